/*
 * Registers this fragment class with the Mono runtime when it loads, and activates its managed
 * peer on construction.
 */
package drarefen;

public class FindCustomerDisplayFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindCustomerDisplayFragment, iSellerExpress.Android", FindCustomerDisplayFragment.class, __md_methods);
	}


	public FindCustomerDisplayFragment ()
	{
		super ();
		if (getClass () == FindCustomerDisplayFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindCustomerDisplayFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

	/**
	 * Objects added through monodroidAddReference stay reachable from this peer until
	 * monodroidClearReferences empties the list. The list is built lazily, so a peer that never
	 * receives a reference allocates none.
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
