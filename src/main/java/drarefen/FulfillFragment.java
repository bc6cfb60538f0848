/*
 * Java peer of a managed fragment that extends RecyclerViewFragment_1 directly. It is registered
 * on class load and activated on construction.
 */
package drarefen;

public class FulfillFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * With no entries in this list, the runtime binds no native callbacks for this class.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FulfillFragment, iSellerExpress.Android", FulfillFragment.class, __md_methods);
	}


	public FulfillFragment ()
	{
		super ();
		if (getClass () == FulfillFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FulfillFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

	private java.util.ArrayList refList;

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
