/*
 * Java peer for a managed fragment with no methods routed to managed code. Loading the class
 * registers the managed type, and constructing it activates the managed object.
 */
package drarefen;

public class PaymentTypeListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PaymentTypeListFragment, iSellerExpress.Android", PaymentTypeListFragment.class, __md_methods);
	}


	public PaymentTypeListFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentTypeListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentTypeListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds strong Java references, so objects the runtime pairs with this peer stay reachable
	 * until monodroidClearReferences empties the list.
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
