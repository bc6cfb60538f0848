/*
 * Recycler-list fragment peer over cynorex.RecyclerViewFragment_1. It registers an
 * application-level managed type without native methods, so list behavior comes from the
 * superclass. The constructor activates the managed object only for exact instances. Handed-over
 * objects are kept reachable until cleared.
 */
package drarefen;

public class VoidOrderDetailPendingChangesListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.VoidOrderDetailPendingChangesListFragment, iSellerExpress.Android", VoidOrderDetailPendingChangesListFragment.class, __md_methods);
	}


	public VoidOrderDetailPendingChangesListFragment ()
	{
		super ();
		// A subclass instance fails this exact-class test and leaves activation to its own
		// constructor.
		if (getClass () == VoidOrderDetailPendingChangesListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.VoidOrderDetailPendingChangesListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first use, so an instance that never receives a reference allocates no list.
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
