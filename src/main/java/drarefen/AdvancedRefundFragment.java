/*
 * Java peer for a managed fragment built on cynorex.RecyclerViewFragment_1: class loading
 * registers it with the runtime, and the constructor activates the managed instance.
 */
package drarefen;

public class AdvancedRefundFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * No method entries, so nothing here routes to a managed handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AdvancedRefundFragment, iSellerExpress.Android", AdvancedRefundFragment.class, __md_methods);
	}


	public AdvancedRefundFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AdvancedRefundFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AdvancedRefundFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Null until the first add; monodroidClearReferences empties it without discarding it.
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
