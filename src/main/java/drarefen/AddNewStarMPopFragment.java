/*
 * Java peer for a managed fragment built on AddNewHardwareFragment_1: the static block registers
 * the class with the runtime, and the constructor activates the managed instance.
 */
package drarefen;

public class AddNewStarMPopFragment
	extends drarefen.AddNewHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, meaning no Java overrides are bound to managed handlers.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AddNewStarMPopFragment, iSellerExpress.Android", AddNewStarMPopFragment.class, __md_methods);
	}


	public AddNewStarMPopFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AddNewStarMPopFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AddNewStarMPopFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Allocated lazily on the first add; clearing before any add does nothing.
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
