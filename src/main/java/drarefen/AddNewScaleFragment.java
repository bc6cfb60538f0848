/*
 * Java peer for a managed fragment built on AddNewHardwareFragment_1: class loading registers it
 * with the runtime, and the constructor activates the managed instance.
 */
package drarefen;

public class AddNewScaleFragment
	extends drarefen.AddNewHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * No entries, so this class forwards no overridden methods to managed handlers.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AddNewScaleFragment, iSellerExpress.Android", AddNewScaleFragment.class, __md_methods);
	}


	public AddNewScaleFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AddNewScaleFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AddNewScaleFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Keeps runtime-supplied objects reachable from this peer until monodroidClearReferences
	 * empties it.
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
