/*
 * Activity peer extending NfcActivity_1 that hands two lifecycle callbacks to managed code.
 * Loading the class registers the onCreate and onResume bindings with the Mono runtime, and
 * construction activates the managed object. Android then calls onCreate before onResume, and each
 * call passes straight to its native method.
 */
package drarefen;

public class GiftCardInputActivity
	extends drarefen.NfcActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// There are two entries, one per forwarded callback. Each entry's JNI signature must match
		// its native method, or binding fails.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.GiftCardInputActivity, iSellerExpress.Android", GiftCardInputActivity.class, __md_methods);
	}


	public GiftCardInputActivity ()
	{
		super ();
		if (getClass () == GiftCardInputActivity.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.GiftCardInputActivity, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		// The bundle is handed over unchanged. Android passes null here when the activity starts
		// without saved state.
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onResume ()
	{
		// onResume forwards with no arguments. Android calls it after onCreate and again on every
		// return to the foreground.
		n_onResume ();
	}

	private native void n_onResume ();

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
