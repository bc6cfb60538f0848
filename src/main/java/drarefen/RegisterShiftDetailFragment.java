/*
 * Registers a fragment whose onResume is forwarded to managed code, binding n_onResume through the
 * method list at class load, and activates the managed peer on construction.
 */
package drarefen;

import java.util.ArrayList;

public class RegisterShiftDetailFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry names a native method, its JNI signature and a managed handler, ended by a
	 * newline; here only onResume is bound.
	 */
	public static final String __md_methods = 
		"n_onResume:()V:GetOnResumeHandler\n" +
		"";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RegisterShiftDetailFragment, iSellerExpress.Android", RegisterShiftDetailFragment.class, __md_methods);
	}

	public RegisterShiftDetailFragment ()
	{
		super ();
		if (getClass () == RegisterShiftDetailFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RegisterShiftDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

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
