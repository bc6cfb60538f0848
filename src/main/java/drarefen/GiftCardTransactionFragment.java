/*
 * Java peer of a managed fragment extending Fragment_1. It registers with the Mono runtime on
 * class load and activates the managed instance on construction.
 */
package drarefen;

public class GiftCardTransactionFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty method list binds no callbacks, so every overridable method keeps the
		// behaviour inherited from Fragment_1.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.GiftCardTransactionFragment, iSellerExpress.Android", GiftCardTransactionFragment.class, __md_methods);
	}


	public GiftCardTransactionFragment ()
	{
		super ();
		if (getClass () == GiftCardTransactionFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.GiftCardTransactionFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
