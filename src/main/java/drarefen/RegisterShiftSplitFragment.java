/*
 * Registers the fragment class with the Mono runtime, activates its managed peer in the
 * constructor, and keeps a list of references that the runtime adds and clears.
 */
package drarefen;

import java.util.ArrayList;

public class RegisterShiftSplitFragment
	extends cynorex.SplitFragment_2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RegisterShiftSplitFragment, iSellerExpress.Android", RegisterShiftSplitFragment.class, __md_methods);
	}

	public RegisterShiftSplitFragment ()
	{
		super ();
		if (getClass () == RegisterShiftSplitFragment.class) {
			// Runs only for this exact class, and the empty signature means the managed
			// parameterless constructor is used.
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RegisterShiftSplitFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
