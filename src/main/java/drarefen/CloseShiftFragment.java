/*
 * Java peer for a managed fragment built on cynorex.FormFragment_1: class loading registers it
 * with the runtime, and the no-argument constructor activates the managed side.
 */
package drarefen;

public class CloseShiftFragment
	extends cynorex.FormFragment_1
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
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CloseShiftFragment, iSellerExpress.Android", CloseShiftFragment.class, __md_methods);
	}


	public CloseShiftFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == CloseShiftFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CloseShiftFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Keeps runtime-supplied references reachable until monodroidClearReferences empties it.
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
