/*
 * Java peer for a managed fragment built on cynorex.FormFragment_1: class loading registers it
 * with the runtime, and the no-argument constructor activates the managed side.
 */
package drarefen;

public class AdditionalChargeListFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty method table, so no overrides are forwarded to managed code.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AdditionalChargeListFragment, iSellerExpress.Android", AdditionalChargeListFragment.class, __md_methods);
	}


	public AdditionalChargeListFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AdditionalChargeListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AdditionalChargeListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds objects passed in by the runtime so they stay reachable; the list exists only after
	 * the first add.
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
