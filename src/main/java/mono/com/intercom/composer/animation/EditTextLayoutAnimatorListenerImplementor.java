/*
 * Forwards the end of the edit-text layout animation from Java to a managed peer. The static block
 * registers the single native method before any instance exists, and the constructor activates the
 * peer. The reference list then holds the objects the peer needs kept reachable.
 */
package mono.com.intercom.composer.animation;

public class EditTextLayoutAnimatorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.intercom.composer.animation.EditTextLayoutAnimatorListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onEditTextLayoutAnimationEnd:(Lcom/intercom/composer/animation/AnimationStatus;)V:GetOnEditTextLayoutAnimationEnd_Lcom_intercom_composer_animation_AnimationStatus_Handler:Com.Intercom.Composer.Animation.IEditTextLayoutAnimatorListenerInvoker, AndroidComposerAarBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Intercom.Composer.Animation.IEditTextLayoutAnimatorListenerImplementor, AndroidComposerAarBinding", EditTextLayoutAnimatorListenerImplementor.class, __md_methods);
	}


	public EditTextLayoutAnimatorListenerImplementor ()
	{
		super ();
		// Because of this exact-class test, a subclass instance never reaches the Activate call
		// from this constructor.
		if (getClass () == EditTextLayoutAnimatorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Intercom.Composer.Animation.IEditTextLayoutAnimatorListenerImplementor, AndroidComposerAarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onEditTextLayoutAnimationEnd (com.intercom.composer.animation.AnimationStatus p0)
	{
		n_onEditTextLayoutAnimationEnd (p0);
	}

	private native void n_onEditTextLayoutAnimationEnd (com.intercom.composer.animation.AnimationStatus p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, so a listener that never stores one
		// allocates no list.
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
