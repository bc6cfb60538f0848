/*
 * Java peer for a managed fragment built on cynorex.Fragment_1: class loading registers it with
 * the runtime, and the no-argument constructor activates the managed instance.
 */
package drarefen;

public class PrirerioSignatureFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * No entries, so this class forwards no overrides to managed code.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PrirerioSignatureFragment, iSellerExpress.Android", PrirerioSignatureFragment.class, __md_methods);
	}


	public PrirerioSignatureFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == PrirerioSignatureFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PrirerioSignatureFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds references handed in by the runtime; null until the first add, emptied by
	 * monodroidClearReferences.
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
