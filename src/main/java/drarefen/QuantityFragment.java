/*
 * Registers the fragment class with the Mono runtime and creates its managed peer whenever this
 * exact class is constructed.
 */
package drarefen;

import java.util.ArrayList;

public class QuantityFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.QuantityFragment, iSellerExpress.Android", QuantityFragment.class, __md_methods);
	}

	public QuantityFragment ()
	{
		super ();
		if (getClass () == QuantityFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.QuantityFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each call appends, so an object added twice is held twice until monodroidClearReferences
		// empties the list.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
