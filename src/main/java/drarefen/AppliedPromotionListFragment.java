/*
 * Java peer for a managed fragment built on cynorex.SearchableRecyclerViewFragment_1: class
 * loading registers it with the runtime, and the no-argument constructor activates the managed
 * instance.
 */
package drarefen;

public class AppliedPromotionListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty method table: no Java overrides are forwarded to managed code.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AppliedPromotionListFragment, iSellerExpress.Android", AppliedPromotionListFragment.class, __md_methods);
	}


	public AppliedPromotionListFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AppliedPromotionListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AppliedPromotionListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds references handed in by the runtime until cleared; stays null until the first add.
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
