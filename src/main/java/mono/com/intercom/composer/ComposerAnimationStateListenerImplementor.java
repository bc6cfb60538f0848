/*
 * Lets a managed Mono for Android object act as the composer's animation-state listener. Static
 * initialization registers both native callbacks, the constructor activates the managed peer, and
 * each interface method passes its argument straight to its registered native counterpart, so the
 * Java side keeps no listener state of its own.
 */
package mono.com.intercom.composer;

public class ComposerAnimationStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.intercom.composer.ComposerAnimationStateListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry names a native method, its JNI signature, a handler
		// getter, and an invoker type with its assembly. The entries must match the native
		// declarations below.
		__md_methods = 
			"n_onAnimationStateChanged:(Lcom/intercom/composer/animation/AnimationStatus;)V:GetOnAnimationStateChanged_Lcom_intercom_composer_animation_AnimationStatus_Handler:Com.Intercom.Composer.IComposerAnimationStateListenerInvoker, AndroidComposerAarBinding\n" +
			"n_setSendButtonVisibility:(I)V:GetSetSendButtonVisibility_IHandler:Com.Intercom.Composer.IComposerAnimationStateListenerInvoker, AndroidComposerAarBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Intercom.Composer.IComposerAnimationStateListenerImplementor, AndroidComposerAarBinding", ComposerAnimationStateListenerImplementor.class, __md_methods);
	}


	public ComposerAnimationStateListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class activates here, using an empty signature and no
		// arguments to match this constructor; a subclass instance skips the call.
		if (getClass () == ComposerAnimationStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Intercom.Composer.IComposerAnimationStateListenerImplementor, AndroidComposerAarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onAnimationStateChanged (com.intercom.composer.animation.AnimationStatus p0)
	{
		n_onAnimationStateChanged (p0);
	}

	private native void n_onAnimationStateChanged (com.intercom.composer.animation.AnimationStatus p0);


	public void setSendButtonVisibility (int p0)
	{
		n_setSendButtonVisibility (p0);
	}

	private native void n_setSendButtonVisibility (int p0);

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
