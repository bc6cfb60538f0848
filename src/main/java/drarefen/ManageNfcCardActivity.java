package drarefen;

/**
 * Extends drarefen.NfcActivity_1 and sends onCreate and onResume to native methods; both are
 * listed in the registration string, so the Mono runtime binds them when the class loads, while
 * the constructor activates the managed peer.
 */
public class ManageNfcCardActivity
	extends drarefen.NfcActivity_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Two entries, each ending in a newline, map a native method name and its JNI signature to a
	 * handler name.
	 */
	public static final String __md_methods = 
		"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
		"n_onResume:()V:GetOnResumeHandler\n";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ManageNfcCardActivity, iSellerExpress.Android", ManageNfcCardActivity.class, __md_methods);
	}

	public ManageNfcCardActivity ()
	{
		super ();
		// Activates only for this exact class; a subclass does its own activation.
		if (getClass () == ManageNfcCardActivity.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ManageNfcCardActivity, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private native void n_onCreate (android.os.Bundle p0);


	public void onCreate (android.os.Bundle p0)
	{
		// Forwards the saved-state bundle, which may be null, to native code; no Java superclass
		// onCreate is called here.
		n_onCreate (p0);
	}

	private native void n_onResume ();


	public void onResume ()
	{
		// Like onCreate, this forwards to native code without a Java super call.
		n_onResume ();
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
