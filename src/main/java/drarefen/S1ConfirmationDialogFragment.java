/*
 * Java side of a managed fragment: the class registers itself on load, activates the managed
 * object when built as this exact type, and stores runtime references until cleared.
 */
package drarefen;

import java.util.ArrayList;

public class S1ConfirmationDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so registration binds no native methods for this class.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.S1ConfirmationDialogFragment, iSellerExpress.Android", S1ConfirmationDialogFragment.class, __md_methods);
	}

	public S1ConfirmationDialogFragment ()
	{
		super ();
		if (getClass () == S1ConfirmationDialogFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.S1ConfirmationDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
