/*
 * Java peer for a managed fragment built on cynorex.GridViewFragment_1: class loading registers it
 * with the runtime, and the constructor activates the managed instance.
 */
package drarefen;

public class ChooseHardwareFragment
	extends cynorex.GridViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * No entries, so no overridden method routes to a managed handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ChooseHardwareFragment, iSellerExpress.Android", ChooseHardwareFragment.class, __md_methods);
	}


	public ChooseHardwareFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == ChooseHardwareFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ChooseHardwareFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Allocated on the first add; clearing before any add is a no-op.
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
