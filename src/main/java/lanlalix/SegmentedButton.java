/*
 * Radio button whose layout pass and both button-drawable setters are handled in managed code. The
 * static block registers three native methods, two of which are overloads of setButtonDrawable
 * told apart by their JNI signatures. The constructors call the matching superclass constructor
 * and then activate the managed peer, and refList holds references added by the managed side.
 */
package lanlalix;

// lanlalix.SegmentedButton was derived from Android.Widget.RadioButton
public class SegmentedButton
	extends android.widget.RadioButton
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Both setButtonDrawable entries share a native name. Their signatures,
	 * (Landroid/graphics/drawable/Drawable;)V and (I)V, decide which handler each one binds to.
	 */
	public static final String __md_methods = "n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\nn_setButtonDrawable:(Landroid/graphics/drawable/Drawable;)V:GetSetButtonDrawable_Landroid_graphics_drawable_Drawable_Handler\nn_setButtonDrawable:(I)V:GetSetButtonDrawable_IHandler\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.SegmentedButton, Intersoft.Crosslight.Android.v7", SegmentedButton.class, __md_methods);
	}


	public SegmentedButton (android.content.Context context)
	{
		super (context);
		// Activation is skipped when a subclass is being constructed, so the subclass can activate
		// its own managed type.
		if (getClass () == SegmentedButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SegmentedButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SegmentedButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SegmentedButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SegmentedButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SegmentedButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SegmentedButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SegmentedButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// super.onLayout is not called on this side, so the inherited layout work runs only if the
		// managed handler calls it.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);


	@Override
	public void setButtonDrawable (android.graphics.drawable.Drawable drawable)
	{
		// The Drawable overload is routed to the Drawable-signature binding, and the override does
		// not call super.
		n_setButtonDrawable (drawable);
	}

	private native void n_setButtonDrawable (android.graphics.drawable.Drawable drawable);


	@Override
	public void setButtonDrawable (int resId)
	{
		// resId is a drawable resource identifier, routed to the (I)V binding rather than the
		// Drawable one.
		n_setButtonDrawable (resId);
	}

	private native void n_setButtonDrawable (int resId);

	/**
	 * Keeps objects passed in from the managed side reachable from this button until
	 * monodroidClearReferences empties the list.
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
