/*
 * Forwards send-button visibility animation requests, as a boolean, from Java to a managed
 * listener implementation. Class initialization registers the native method, construction
 * activates the managed peer, and the reference list keeps Java objects reachable for that peer.
 */
package mono.com.intercom.composer.watcher;

public class OnSendButtonStateChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.intercom.composer.watcher.OnSendButtonStateChangedListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// (Z)V is the JNI form of a method that takes one boolean and returns void.
		__md_methods = 
			"n_animateSendButtonVisibility:(Z)V:GetAnimateSendButtonVisibility_ZHandler:Com.Intercom.Composer.Watcher.IOnSendButtonStateChangedListenerInvoker, AndroidComposerAarBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Intercom.Composer.Watcher.IOnSendButtonStateChangedListenerImplementor, AndroidComposerAarBinding", OnSendButtonStateChangedListenerImplementor.class, __md_methods);
	}


	public OnSendButtonStateChangedListenerImplementor ()
	{
		super ();
		if (getClass () == OnSendButtonStateChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Intercom.Composer.Watcher.IOnSendButtonStateChangedListenerImplementor, AndroidComposerAarBinding", "", this, new java.lang.Object[] {  });
	}


	public void animateSendButtonVisibility (boolean p0)
	{
		n_animateSendButtonVisibility (p0);
	}

	private native void n_animateSendButtonVisibility (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// References build up, duplicates included, until monodroidClearReferences empties the
		// list.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
