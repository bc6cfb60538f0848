/*
 * Ties a Java fragment to a managed type through registration at class load and activation in the
 * constructor, and keeps objects handed over by the runtime strongly referenced.
 */
package drarefen;

import java.util.ArrayList;

public class RejectOnlineOrderDialogFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RejectOnlineOrderDialogFragment, iSellerExpress.Android", RejectOnlineOrderDialogFragment.class, __md_methods);
	}

	public RejectOnlineOrderDialogFragment ()
	{
		super ();
		if (getClass () == RejectOnlineOrderDialogFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RejectOnlineOrderDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Holding each added object here keeps it reachable from this fragment until the list is
		// cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
