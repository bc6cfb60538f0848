/*
 * Drawing surface whose painting, touch handling, drawable state and state saving are all done by
 * a managed peer. Each of the five overrides forwards to a native method registered in the static
 * block and returns its result unchanged. The Java side keeps no fields, so any state shared
 * between touches and painting lives on the managed side. The Parcelable returned from
 * onSaveInstanceState is what Android later gives back to onRestoreInstanceState.
 */
package torvono;

import crc640e6a2f6845125368.ViewBase;

public class SignatureCanvasView
	extends ViewBase
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateDrawableState:(I)[I:GetOnCreateDrawableState_IHandler\n" +
			"n_onSaveInstanceState:()Landroid/os/Parcelable;:GetOnSaveInstanceStateHandler\n" +
			"n_onRestoreInstanceState:(Landroid/os/Parcelable;)V:GetOnRestoreInstanceState_Landroid_os_Parcelable_Handler\n" +
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the handlers of its native methods
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.SignatureCanvasView, Intersoft.Crosslight.UI.Android", SignatureCanvasView.class, __md_methods);
	}


	public SignatureCanvasView (android.content.Context context)
	{
		super (context);
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == SignatureCanvasView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SignatureCanvasView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public SignatureCanvasView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SignatureCanvasView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SignatureCanvasView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	/**
	 * defStyle is passed both to the base view and, boxed as an Int32, to the managed constructor.
	 */
	public SignatureCanvasView (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == SignatureCanvasView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SignatureCanvasView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	/**
	 * extraSpace is the number of extra slots the caller wants in the returned state array; the
	 * native side builds and returns the array.
	 */
	@Override
	public int[] onCreateDrawableState (int extraSpace)
	{
		return n_onCreateDrawableState (extraSpace);
	}

	private native int[] n_onCreateDrawableState (int extraSpace);


	@Override
	public android.os.Parcelable onSaveInstanceState ()
	{
		return n_onSaveInstanceState ();
	}

	private native android.os.Parcelable n_onSaveInstanceState ();


	@Override
	public void onRestoreInstanceState (android.os.Parcelable state)
	{
		n_onRestoreInstanceState (state);
	}

	private native void n_onRestoreInstanceState (android.os.Parcelable state);


	/**
	 * Android calls this each time the view is redrawn after invalidation; the Java side draws
	 * nothing itself.
	 */
	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	/**
	 * The returned boolean tells Android whether the event was consumed; returning false for a
	 * down event means the view gets no further events of that gesture.
	 */
	@Override
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);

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
