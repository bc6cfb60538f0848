/*
 * Radio group whose enabled state, post-inflation setup and saved-state handling are all answered
 * by managed code. Registration binds five native methods, and each override forwards to exactly
 * one of them. The two constructors build the superclass first and then activate the managed peer,
 * and refList holds references added from the managed side.
 */
package lanlalix;

// lanlalix.SegmentedGroup was derived from Android.Widget.RadioGroup
public class SegmentedGroup
	extends android.widget.RadioGroup
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Five entries: a getter and a setter for enabled, the inflation hook, and the pair for saving
	 * and restoring state.
	 */
	public static final String __md_methods = "n_isEnabled:()Z:GetIsEnabledHandler\nn_setEnabled:(Z)V:GetSetEnabled_ZHandler\nn_onFinishInflate:()V:GetOnFinishInflateHandler\nn_onSaveInstanceState:()Landroid/os/Parcelable;:GetOnSaveInstanceStateHandler\nn_onRestoreInstanceState:(Landroid/os/Parcelable;)V:GetOnRestoreInstanceState_Landroid_os_Parcelable_Handler\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.SegmentedGroup, Intersoft.Crosslight.Android.v7", SegmentedGroup.class, __md_methods);
	}


	@Override
	public boolean isEnabled ()
	{
		// The result comes only from the managed handler, and the inherited enabled flag is not
		// read here.
		return n_isEnabled ();
	}

	private native boolean n_isEnabled ();


	@Override
	public void setEnabled (boolean enabled)
	{
		// super.setEnabled is not called on this side, so the inherited flag changes only if the
		// managed handler sets it.
		n_setEnabled (enabled);
	}

	private native void n_setEnabled (boolean enabled);


	@Override
	public void onFinishInflate ()
	{
		// Runs after inflation has added the group's children from XML, so the managed handler can
		// see them.
		n_onFinishInflate ();
	}

	private native void n_onFinishInflate ();


	@Override
	public android.os.Parcelable onSaveInstanceState ()
	{
		// The Parcelable returned here is the one later passed to onRestoreInstanceState, so both
		// managed handlers must agree on its contents.
		return n_onSaveInstanceState ();
	}

	private native android.os.Parcelable n_onSaveInstanceState ();


	@Override
	public void onRestoreInstanceState (android.os.Parcelable state)
	{
		n_onRestoreInstanceState (state);
	}

	private native void n_onRestoreInstanceState (android.os.Parcelable state);


	public SegmentedGroup (android.content.Context context)
	{
		super (context);
		// Only two constructors exist, so this group offers no variant that takes defStyleAttr.
		if (getClass () == SegmentedGroup.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SegmentedGroup, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SegmentedGroup (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SegmentedGroup.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SegmentedGroup, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	/**
	 * Null until the first add. Clearing leaves an empty list in place.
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
