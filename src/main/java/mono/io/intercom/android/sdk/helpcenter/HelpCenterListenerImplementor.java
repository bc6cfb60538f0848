/*
 * Relays the help center's web view load-finished callback to a managed .NET object. Its one
 * native method is registered when the class loads, and a managed peer is bound in the
 * constructor.
 */
package mono.io.intercom.android.sdk.helpcenter;

public class HelpCenterListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.helpcenter.HelpCenterListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onWebViewFinishedLoad:()V:GetOnWebViewFinishedLoadHandler:IO.Intercom.Android.Sdk.Helpcenter.IHelpCenterListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Helpcenter.IHelpCenterListenerImplementor, IntercomSdkBase51AarBinding", HelpCenterListenerImplementor.class, __md_methods);
	}


	public HelpCenterListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates here; a subclass is left to bind its
		// own peer.
		if (getClass () == HelpCenterListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Helpcenter.IHelpCenterListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onWebViewFinishedLoad ()
	{
		n_onWebViewFinishedLoad ();
	}

	private native void n_onWebViewFinishedLoad ();

	/**
	 * A lazily created list that holds referenced objects for the garbage collector.
	 */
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
