/*
 * Java peer of a managed fragment. The static block registers the type with an empty method list,
 * the constructor activates the managed object, and two callbacks add to or empty a private
 * reference list.
 */
package drarefen;

public class PendingChangesListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PendingChangesListFragment, iSellerExpress.Android", PendingChangesListFragment.class, __md_methods);
	}


	public PendingChangesListFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PendingChangesListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PendingChangesListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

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
		// Skipping a null list lets clearing run before any reference was added, without failing.
		if (refList != null)
			refList.clear ();
	}
}
