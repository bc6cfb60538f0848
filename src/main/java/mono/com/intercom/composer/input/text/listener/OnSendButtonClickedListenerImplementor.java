/*
 * Routes send-button clicks, with the CharSequence they carry, from Java to a managed
 * implementation of the listener. Registration in the static block binds the native method, and
 * the constructor activates the peer only for exact instances.
 */
package mono.com.intercom.composer.input.text.listener;

public class OnSendButtonClickedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.intercom.composer.input.text.listener.OnSendButtonClickedListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature, which takes one CharSequence and returns void, mirrors
		// n_onSendButtonClicked below.
		__md_methods = 
			"n_onSendButtonClicked:(Ljava/lang/CharSequence;)V:GetOnSendButtonClicked_Ljava_lang_CharSequence_Handler:Com.Intercom.Composer.Input.Text.Listener.IOnSendButtonClickedListenerInvoker, AndroidComposerAarBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Intercom.Composer.Input.Text.Listener.IOnSendButtonClickedListenerImplementor, AndroidComposerAarBinding", OnSendButtonClickedListenerImplementor.class, __md_methods);
	}


	public OnSendButtonClickedListenerImplementor ()
	{
		super ();
		if (getClass () == OnSendButtonClickedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Intercom.Composer.Input.Text.Listener.IOnSendButtonClickedListenerImplementor, AndroidComposerAarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onSendButtonClicked (java.lang.CharSequence p0)
	{
		// The text is passed on with no checks, so a null argument reaches the native method
		// unchanged.
		n_onSendButtonClicked (p0);
	}

	private native void n_onSendButtonClicked (java.lang.CharSequence p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any reference has been added does nothing, because the list is still
		// null.
		if (refList != null)
			refList.clear ();
	}
}
