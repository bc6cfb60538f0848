/*
 * Forwards the fragment's onResume and onPause to managed code through native methods bound at
 * class load, and creates the managed peer when this exact class is constructed.
 */
package drarefen;

import java.util.ArrayList;

public class RegisterShiftFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Lists the two native methods declared below with JNI signature ()V, meaning no arguments and
	 * a void result.
	 */
	public static final String __md_methods = 
		"n_onResume:()V:GetOnResumeHandler\n" +
		"n_onPause:()V:GetOnPauseHandler\n" +
		"";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RegisterShiftFragment, iSellerExpress.Android", RegisterShiftFragment.class, __md_methods);
	}

	public RegisterShiftFragment ()
	{
		super ();
		if (getClass () == RegisterShiftFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RegisterShiftFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

	/**
	 * As with onResume, the whole body is the native call, so any pause handling happens in the
	 * managed handler.
	 */
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();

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
