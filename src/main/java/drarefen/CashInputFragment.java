/*
 * Java peer for a managed fragment built on cynorex.FormFragment_1: class loading registers it
 * with the runtime, and the constructor activates the managed side.
 */
package drarefen;

public class CashInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so no Java override is bound to a managed handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CashInputFragment, iSellerExpress.Android", CashInputFragment.class, __md_methods);
	}


	public CashInputFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == CashInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CashInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Keeps runtime-supplied objects reachable; allocated lazily, emptied by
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
