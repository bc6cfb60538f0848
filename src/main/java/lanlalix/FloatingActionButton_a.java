/*
 * Animator listener whose end-of-animation callback is handled in managed code. The static block
 * binds the class to its managed counterpart, either constructor activates the managed peer, and
 * onAnimationEnd passes each call into that peer through a native method.
 */
package lanlalix;

// lanlalix.FloatingActionButton_a was derived from Android.Animation.AnimatorListenerAdapter
public class FloatingActionButton_a
	extends android.animation.AnimatorListenerAdapter
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry gives the native method name, its JNI signature and the managed handler getter
	 * that resolves it. Entries are separated by newlines.
	 */
	public static final String __md_methods = "n_onAnimationEnd:(Landroid/animation/Animator;)V:GetOnAnimationEnd_Landroid_animation_Animator_Handler\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton+a, Intersoft.Crosslight.Android.v7", FloatingActionButton_a.class, __md_methods);
	}


	public FloatingActionButton_a ()
	{
		super ();
		// The class check skips activation while a subclass is being built, so that the subclass's
		// own constructor activates its own managed type.
		if (getClass () == FloatingActionButton_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton+a, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	public FloatingActionButton_a (lanlalix.FloatingActionButton button, float value)
	{
		super ();
		// The signature lists the managed button type and then System.Single, in the same order as
		// button and value in the argument array.
		if (getClass () == FloatingActionButton_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton+a, Intersoft.Crosslight.Android.v7", "Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton, Intersoft.Crosslight.Android.v7:System.Single, mscorlib", this, new java.lang.Object[] { button, value });
	}


	@Override
	public void onAnimationEnd (android.animation.Animator animation)
	{
		n_onAnimationEnd (animation);
	}

	private native void n_onAnimationEnd (android.animation.Animator animation);

	/**
	 * Keeps objects passed to monodroidAddReference reachable from this listener. It stays null
	 * until the first add, so clearing before any add does nothing.
	 */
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
