/*
 * Java peer for a managed fragment, registered with the Mono runtime on class load and activated
 * on construction, with a reference list for the collection bridge.
 */
package drarefen;

import java.util.ArrayList;

public class PromotionListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		// Runs once per class load, before any constructor, so the type is known to the runtime
		// before activation.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PromotionListFragment, iSellerExpress.Android", PromotionListFragment.class, __md_methods);
	}

	public PromotionListFragment ()
	{
		super ();
		if (getClass () == PromotionListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PromotionListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
