/*
 * Connects a Java fragment to a managed type by registering it at class load and activating the
 * managed instance in the constructor, and keeps references supplied by the runtime reachable.
 */
package drarefen;

import java.util.ArrayList;

public class RefundFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RefundFragment, iSellerExpress.Android", RefundFragment.class, __md_methods);
	}

	public RefundFragment ()
	{
		// The superclass is initialized first, so activation sees an already constructed base
		// object.
		super ();
		if (getClass () == RefundFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RefundFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
