/*
 * Java peer of a managed form fragment. The static block registers it with the Mono runtime, and
 * the constructor activates the managed object without arguments.
 */
package drarefen;

public class StoreCreditInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.StoreCreditInputFragment, iSellerExpress.Android", StoreCreditInputFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public StoreCreditInputFragment ()
	{
		super ();
		if (getClass () == StoreCreditInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.StoreCreditInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated; if nothing was ever added, the list is
	 * null and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
