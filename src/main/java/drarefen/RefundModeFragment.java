/*
 * Registers this fragment with the Mono runtime, activates its managed peer on construction, and
 * keeps a growable list of references that the runtime can add to and clear.
 */
package drarefen;

import java.util.ArrayList;

public class RefundModeFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RefundModeFragment, iSellerExpress.Android", RefundModeFragment.class, __md_methods);
	}

	public RefundModeFragment ()
	{
		super ();
		// Comparing getClass instead of using instanceof keeps subclasses from activating this
		// type.
		if (getClass () == RefundModeFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RefundModeFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
