/*
 * Java peer of a managed list fragment that passes its onResume and onPause callbacks to native
 * code. The static block registers those two methods with the Mono runtime when the class loads.
 */
package drarefen;

public class SettingsListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry gives the native method name, its JNI signature and the handler name the runtime
	 * binds to it, separated by colons and ended by a newline.
	 */
	public static final String __md_methods = 
		"n_onResume:()V:GetOnResumeHandler\n" +
		"n_onPause:()V:GetOnPauseHandler\n" +
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SettingsListFragment, iSellerExpress.Android", SettingsListFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SettingsListFragment ()
	{
		super ();
		if (getClass () == SettingsListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SettingsListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * This override only forwards to n_onResume, so whatever runs on resume, including any
	 * base-class call, runs in the registered native handler.
	 */
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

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
