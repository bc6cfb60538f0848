/*
 * Java peer for a managed fragment built on cynorex.RecyclerViewFragment_1: class loading
 * registers it with the runtime, and the no-argument constructor activates the managed side.
 */
package drarefen;

public class CollectionListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so no Java method is routed to a managed handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CollectionListFragment, iSellerExpress.Android", CollectionListFragment.class, __md_methods);
	}


	public CollectionListFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == CollectionListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CollectionListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Keeps runtime-supplied objects reachable; allocated lazily on the first add.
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
