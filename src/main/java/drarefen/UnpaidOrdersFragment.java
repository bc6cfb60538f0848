/*
 * Ties a cynorex.RecyclerViewFragment_1 subclass to its managed type, with runtime registration
 * happening once per class and activation once per directly constructed instance.
 */
package drarefen;

public class UnpaidOrdersFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.UnpaidOrdersFragment, iSellerExpress.Android", UnpaidOrdersFragment.class, __md_methods);
	}


	public UnpaidOrdersFragment ()
	{
		super ();
		if (getClass () == UnpaidOrdersFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.UnpaidOrdersFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds Java objects on behalf of the managed peer so they are not collected while it still
	 * uses them.
	 */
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
