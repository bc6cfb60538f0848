/*
 * Java side of a managed fragment: class loading registers it, the constructor activates the
 * managed peer, and references handed over by the runtime are held in a list until cleared.
 */
package drarefen;

import java.util.ArrayList;

public class ProductViewSelectionFragment
	extends cynorex.GridViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductViewSelectionFragment, iSellerExpress.Android", ProductViewSelectionFragment.class, __md_methods);
	}

	public ProductViewSelectionFragment ()
	{
		super ();
		if (getClass () == ProductViewSelectionFragment.class) {
			// The empty signature string and empty argument array select the managed parameterless
			// constructor.
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductViewSelectionFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
