/*
 * Ties a Java fragment to a managed type: class loading registers it with the Mono runtime,
 * construction activates the managed peer, and a reference list keeps Java objects alive for the
 * runtime's collector.
 */
package drarefen;

import java.util.ArrayList;

public class ProductOrderTypeListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductOrderTypeListFragment, iSellerExpress.Android", ProductOrderTypeListFragment.class, __md_methods);
	}

	public ProductOrderTypeListFragment ()
	{
		super ();
		// Activation runs only when this exact class is instantiated, so a subclass's constructor
		// activates its own type instead.
		if (getClass () == ProductOrderTypeListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductOrderTypeListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
