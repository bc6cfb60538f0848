/*
 * Binds this cynorex.RecyclerViewFragment_1 subclass to a managed peer: the static block registers
 * the type name, the constructor activates the peer when this is the concrete class, and the two
 * reference methods fill and empty a list.
 */
package drarefen;

public class InvalidOrderDetailPendingChangesListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		// Registration happens once per class load, not once per instance.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.InvalidOrderDetailPendingChangesListFragment, iSellerExpress.Android", InvalidOrderDetailPendingChangesListFragment.class, __md_methods);
	}

	public InvalidOrderDetailPendingChangesListFragment ()
	{
		super ();
		// This avoids double activation because a subclass's constructor passes through here with
		// a different getClass().
		if (getClass () == InvalidOrderDetailPendingChangesListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.InvalidOrderDetailPendingChangesListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
