package drarefen;

/**
 * Registers this class with the Mono runtime when it loads, creates a managed peer in the
 * constructor, and keeps the objects the runtime adds in a list field.
 */
public class LoyaltyPointInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.LoyaltyPointInputFragment, iSellerExpress.Android", LoyaltyPointInputFragment.class, __md_methods);
	}

	public LoyaltyPointInputFragment ()
	{
		super ();
		// Subclasses skip this step, so each instance ends up with exactly one activated peer.
		if (getClass () == LoyaltyPointInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.LoyaltyPointInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created on the first add and grows by one entry per call.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
