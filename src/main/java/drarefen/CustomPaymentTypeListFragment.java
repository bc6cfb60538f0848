/*
 * Java peer of a managed list fragment: it registers with the Mono runtime when loaded, activates
 * its managed object when constructed, and can hold Java references for it.
 */
package drarefen;

public class CustomPaymentTypeListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CustomPaymentTypeListFragment, iSellerExpress.Android", CustomPaymentTypeListFragment.class, __md_methods);
	}


	public CustomPaymentTypeListFragment ()
	{
		super ();
		if (getClass () == CustomPaymentTypeListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CustomPaymentTypeListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Objects added here stay reachable as long as this fragment is, until
	 * monodroidClearReferences empties the list.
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
