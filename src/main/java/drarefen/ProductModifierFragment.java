/*
 * Java peer of a managed fragment built on GridViewFragment_1 with no overrides of its own;
 * loading the class registers it with the Mono runtime, and direct construction activates its
 * managed instance.
 */
package drarefen;

import cynorex.GridViewFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ProductModifierFragment
	extends GridViewFragment_1
	implements
		IGCUserPeer
{



	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductModifierFragment, iSellerExpress.Android", ProductModifierFragment.class, __md_methods);
	}


	public ProductModifierFragment ()
	{
		super ();
		// Skipped for subclasses, because getClass() then names the subclass.
		if (getClass () == ProductModifierFragment.class)
			TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductModifierFragment, iSellerExpress.Android", "", this, new Object[] {  });
	}

	private ArrayList refList;
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
