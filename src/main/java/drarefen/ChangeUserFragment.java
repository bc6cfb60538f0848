/*
 * Java peer for a managed fragment built on cynorex.GridViewFragment_1 that forwards onResume and
 * onPause to managed code; class loading registers both mappings, and the constructor activates
 * the managed instance.
 */
package drarefen;

public class ChangeUserFragment
	extends cynorex.GridViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Two entries, each naming the native method, its ()V signature and its handler, one per line.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"";
		// Binds this Java peer and its overridden methods to the managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ChangeUserFragment, iSellerExpress.Android", ChangeUserFragment.class, __md_methods);
	}


	public ChangeUserFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == ChangeUserFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ChangeUserFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Delegates entirely to native n_onResume.
	 */
	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	/**
	 * Delegates entirely to native n_onPause, matching the second registered entry.
	 */
	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	/**
	 * Created on the first add; clearing leaves an empty list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
