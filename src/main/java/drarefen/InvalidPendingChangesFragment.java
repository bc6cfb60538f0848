package drarefen;

/**
 * Registers with the Mono runtime at load time and activates a managed peer in its constructor; a
 * list field keeps objects added by the runtime alive.
 */
public class InvalidPendingChangesFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.InvalidPendingChangesFragment, iSellerExpress.Android", InvalidPendingChangesFragment.class, __md_methods);
	}

	public InvalidPendingChangesFragment ()
	{
		super ();
		// Only the exact class activates here; a subclass leaves this to its own constructor.
		if (getClass () == InvalidPendingChangesFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.InvalidPendingChangesFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		// If nothing was ever added the list is still null, and the call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
