/*
 * Java peer for a managed fragment type: loading registers the class, construction creates the
 * managed instance, and the two reference methods manage objects the Java collector must not free.
 */
package drarefen;

import java.util.ArrayList;

public class ProductTypeListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so no Java method of this class is routed to managed code.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductTypeListFragment, iSellerExpress.Android", ProductTypeListFragment.class, __md_methods);
	}

	public ProductTypeListFragment ()
	{
		super ();
		if (getClass () == ProductTypeListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductTypeListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
