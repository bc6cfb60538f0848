/*
 * Java peer for a managed fragment built on cynorex.Fragment_1: class loading registers it with
 * the runtime, and the no-argument constructor activates the managed side.
 */
package drarefen;

public class ChangeUserPinFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty method table, so nothing is forwarded to managed code.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ChangeUserPinFragment, iSellerExpress.Android", ChangeUserPinFragment.class, __md_methods);
	}


	public ChangeUserPinFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == ChangeUserPinFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ChangeUserPinFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds runtime-supplied references so they stay reachable; null until the first add.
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
