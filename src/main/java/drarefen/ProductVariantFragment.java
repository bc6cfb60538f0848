/*
 * Registers this fragment with the Mono runtime when the class loads and, on construction, creates
 * its managed counterpart with no arguments.
 */
package drarefen;

import java.util.ArrayList;

public class ProductVariantFragment
	extends cynorex.GridViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductVariantFragment, iSellerExpress.Android", ProductVariantFragment.class, __md_methods);
	}

	public ProductVariantFragment ()
	{
		super ();
		if (getClass () == ProductVariantFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductVariantFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is built on the first added reference; entries are only ever removed all at
		// once, and duplicates and null are kept as given.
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
