package drarefen;

/**
 * Makes this class usable from the Mono runtime: it registers its managed type name at load,
 * activates a peer for each direct instance, and retains added references until they are cleared.
 */
public class MakeAdjustmentFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.MakeAdjustmentFragment, iSellerExpress.Android", MakeAdjustmentFragment.class, __md_methods);
	}

	public MakeAdjustmentFragment ()
	{
		super ();
		// The exact-class condition avoids activating twice when a subclass is constructed.
		if (getClass () == MakeAdjustmentFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.MakeAdjustmentFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		// A call before any add leaves the list null and does nothing.
		if (refList != null)
			refList.clear ();
	}
}
