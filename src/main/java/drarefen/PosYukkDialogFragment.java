/*
 * Registers the managed dialog fragment type with the Mono runtime and activates a managed
 * instance when this class is constructed directly; it has no Java overrides of its own.
 */
package drarefen;

import cynorex.Fragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PosYukkDialogFragment
	extends Fragment_1
	implements
		IGCUserPeer
{



	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PosYukkDialogFragment, iSellerExpress.Android", PosYukkDialogFragment.class, __md_methods);
	}


	public PosYukkDialogFragment ()
	{
		super ();
		if (getClass () == PosYukkDialogFragment.class)
			TypeManager.Activate ("iSellerExpress.Android.Fragments.PosYukkDialogFragment, iSellerExpress.Android", "", this, new Object[] {  });
	}

	private ArrayList refList;
	public void monodroidAddReference (Object obj)
	{
		// The list is allocated lazily, so peers that never receive a reference carry no list.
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
