/*
 * The static block registers this Java class and the constructor activates the matching managed
 * fragment, while the reference methods keep Java objects reachable for the runtime's garbage
 * collector.
 */
package drarefen;

import java.util.ArrayList;

public class QueueOrderTypeListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	/**
	 * Null until the first monodroidAddReference call, which is why both reference methods check
	 * it.
	 */
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.QueueOrderTypeListFragment, iSellerExpress.Android", QueueOrderTypeListFragment.class, __md_methods);
	}

	public QueueOrderTypeListFragment ()
	{
		super ();
		if (getClass () == QueueOrderTypeListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.QueueOrderTypeListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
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
