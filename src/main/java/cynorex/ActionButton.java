/*
 * Bridges an Android button to a managed Mono peer object. The static block registers the managed
 * type and its single native method when the class loads. Each constructor builds the Java view
 * first and then activates the matching managed object. onTouchEvent hands every touch event
 * across the native boundary. Objects passed to monodroidAddReference stay reachable in a
 * per-instance list until monodroidClearReferences empties it.
 */
package cynorex;

public class ActionButton
	extends android.widget.Button
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds a method name, its JNI signature and a handler name, separated by
		// colons and ended by a newline; the trailing empty string only closes the concatenation.
		__md_methods = 
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.ActionButton, Intersoft.Crosslight.Android.v7", ActionButton.class, __md_methods);
	}


	public ActionButton (android.content.Context context)
	{
		super (context);
		// Only an object whose exact class is ActionButton activates here; a subclass instance
		// fails this test and leaves activation to its own constructor, so each object is
		// activated once.
		if (getClass () == ActionButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.ActionButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public ActionButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ActionButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.ActionButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ActionButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ActionButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.ActionButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// The native result is returned unchanged, and super.onTouchEvent is not called from Java.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so an instance that never receives a reference
		// allocates none.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing; otherwise the list is emptied but stays allocated
		// for later adds.
		if (refList != null)
			refList.clear ();
	}
}
