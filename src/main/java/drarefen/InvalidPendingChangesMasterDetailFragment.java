package drarefen;

/**
 * Extends cynorex.SplitFragment_1 and hooks this class into the Mono runtime: registration at
 * class load, activation of a managed peer on construction, and a reference list that is filled
 * and cleared through the two monodroid methods.
 */
public class InvalidPendingChangesMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.InvalidPendingChangesMasterDetailFragment, iSellerExpress.Android", InvalidPendingChangesMasterDetailFragment.class, __md_methods);
	}

	public InvalidPendingChangesMasterDetailFragment ()
	{
		super ();
		// super() runs first, and activation follows only if no subclass is being built.
		if (getClass () == InvalidPendingChangesMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.InvalidPendingChangesMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The strong reference stored here keeps obj reachable from Java until the list is
		// cleared.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
