/*
 * Form fragment peer bound to a managed type. The static block registers the class, and the
 * constructor activates the managed counterpart.
 */
package drarefen;

public class GiftCardTopupAmountFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.GiftCardTopupAmountFragment, iSellerExpress.Android", GiftCardTopupAmountFragment.class, __md_methods);
	}


	public GiftCardTopupAmountFragment ()
	{
		super ();
		if (getClass () == GiftCardTopupAmountFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.GiftCardTopupAmountFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

	/**
	 * Holds objects passed to monodroidAddReference so they stay reachable from this peer. The
	 * list starts null and is created on the first add.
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
