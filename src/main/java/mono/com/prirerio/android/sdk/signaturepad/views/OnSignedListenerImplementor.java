/*
 * Lets a managed implementation receive the signature pad's three events: start of signing, a
 * completed signature, and clear. The static block registers all three native methods in one
 * string, and the constructor activates the managed peer. Each interface method just calls its
 * native counterpart, with no Java-side state and no required order.
 */
package mono.com.prirerio.android.sdk.signaturepad.views;

public class OnSignedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.prirerio.android.sdk.signaturepad.views.OnSignedListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// There are three entries, one per native method. Adding a listener method needs a new
		// entry here as well as a native declaration.
		__md_methods = 
			"n_onClear:()V:GetOnClearHandler:Com.Prirerio.Android.Sdk.Signaturepad.Views.IOnSignedListenerInvoker, PrirerioBinding\n" +
			"n_onSigned:()V:GetOnSignedHandler:Com.Prirerio.Android.Sdk.Signaturepad.Views.IOnSignedListenerInvoker, PrirerioBinding\n" +
			"n_onStartSigning:()V:GetOnStartSigningHandler:Com.Prirerio.Android.Sdk.Signaturepad.Views.IOnSignedListenerInvoker, PrirerioBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Prirerio.Android.Sdk.Signaturepad.Views.IOnSignedListenerImplementor, PrirerioBinding", OnSignedListenerImplementor.class, __md_methods);
	}


	public OnSignedListenerImplementor ()
	{
		super ();
		// Activate runs only when the instance's class is exactly this one.
		if (getClass () == OnSignedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Prirerio.Android.Sdk.Signaturepad.Views.IOnSignedListenerImplementor, PrirerioBinding", "", this, new java.lang.Object[] {  });
	}


	public void onClear ()
	{
		n_onClear ();
	}

	private native void n_onClear ();


	public void onSigned ()
	{
		n_onSigned ();
	}

	private native void n_onSigned ();


	public void onStartSigning ()
	{
		n_onStartSigning ();
	}

	private native void n_onStartSigning ();

	private java.util.ArrayList refList;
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
