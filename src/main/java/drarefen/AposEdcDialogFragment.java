/*
 * Java peer for a managed fragment built on cynorex.Fragment_1: class loading registers it with
 * the runtime, and the no-argument constructor activates the managed side.
 */
package drarefen;

public class AposEdcDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so this class binds no overrides to managed handlers.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AposEdcDialogFragment, iSellerExpress.Android", AposEdcDialogFragment.class, __md_methods);
	}


	public AposEdcDialogFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AposEdcDialogFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AposEdcDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Keeps runtime-supplied references reachable; allocated on first use only.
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
