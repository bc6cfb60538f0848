/*
 * Registers the fragment with the Mono runtime and activates its managed peer in the constructor,
 * skipping activation when a subclass is being built.
 */
package drarefen;

import java.util.ArrayList;

public class S1DialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.S1DialogFragment, iSellerExpress.Android", S1DialogFragment.class, __md_methods);
	}

	public S1DialogFragment ()
	{
		super ();
		if (getClass () == S1DialogFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.S1DialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation, together with the null check in monodroidClearReferences, lets clearing
		// work before any reference has been added.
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
