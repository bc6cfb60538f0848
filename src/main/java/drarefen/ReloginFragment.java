/*
 * Registers the fragment with the Mono runtime at class load and creates the managed peer when
 * exactly this class is constructed; the reference list supports the runtime's collector.
 */
package drarefen;

import java.util.ArrayList;

public class ReloginFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ReloginFragment, iSellerExpress.Android", ReloginFragment.class, __md_methods);
	}

	public ReloginFragment ()
	{
		super ();
		if (getClass () == ReloginFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ReloginFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Only empties the list; the list object itself stays for later additions.
		if (refList != null)
			refList.clear ();
	}
}
