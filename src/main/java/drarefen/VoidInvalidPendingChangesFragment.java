/*
 * Java peer of a managed fragment over cynorex.RecyclerViewFragment_1. The static block registers
 * the class with the Mono runtime before any instance exists, and each directly built instance
 * activates its managed object.
 */
package drarefen;

public class VoidInvalidPendingChangesFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.VoidInvalidPendingChangesFragment, iSellerExpress.Android", VoidInvalidPendingChangesFragment.class, __md_methods);
	}


	public VoidInvalidPendingChangesFragment ()
	{
		super ();
		if (getClass () == VoidInvalidPendingChangesFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.VoidInvalidPendingChangesFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// First use creates the list; later calls append, keeping duplicates and insertion order.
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
