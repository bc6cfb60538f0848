/*
 * Java peer for a managed fragment type that extends cynorex.SearchableRecyclerViewFragment_1,
 * with the class registered once and each instance activated and given a list of tracked
 * references.
 */
package drarefen;

public class TableListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TableListFragment, iSellerExpress.Android", TableListFragment.class, __md_methods);
	}


	public TableListFragment ()
	{
		super ();
		if (getClass () == TableListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TableListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, so a peer that never receives one
		// allocates nothing.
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
