/*
 * Registers a Java class for a managed fragment and activates its managed peer on construction.
 * The reference list keeps objects alive on the Java side between the runtime's add and clear
 * calls.
 */
package drarefen;

public class PendingChangesFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PendingChangesFragment, iSellerExpress.Android", PendingChangesFragment.class, __md_methods);
	}


	public PendingChangesFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PendingChangesFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PendingChangesFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Because the list is created lazily, a peer that is never given a reference never
		// allocates one.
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
