/*
 * Forwards the light box close request from Java to a managed handler. The class registers its
 * single native method when it loads and ties each new instance to a managed peer. closeLightBox
 * has no arguments and simply calls into native code.
 */
package mono.io.intercom.android.sdk.lightbox;

public class LightBoxListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.lightbox.LightBoxListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_closeLightBox:()V:GetCloseLightBoxHandler:IO.Intercom.Android.Sdk.Lightbox.ILightBoxListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Lightbox.ILightBoxListenerImplementor, IntercomSdkBase51AarBinding", LightBoxListenerImplementor.class, __md_methods);
	}


	public LightBoxListenerImplementor ()
	{
		super ();
		// The exact-class check leaves activation to subclasses, which bind to their own managed
		// type.
		if (getClass () == LightBoxListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Lightbox.ILightBoxListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void closeLightBox ()
	{
		n_closeLightBox ();
	}

	private native void n_closeLightBox ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * This does nothing if no reference was ever added, because the list is only created on the
	 * first add.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
