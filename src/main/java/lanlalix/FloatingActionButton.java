/*
 * Java-side peer for a managed subclass of the support FloatingActionButton that also serves as
 * its own click listener. Class loading registers four methods. Each public override (touch, hide,
 * show, click) passes its arguments to a private native counterpart, whose body is bound through
 * that registration. None of the overrides calls super, so the base button's touch handling and
 * show/hide animation happen only if the native side triggers them. Constructors create the view
 * first and then activate the managed peer.
 */
package lanlalix;

public class FloatingActionButton
	extends android.support.design.widget.FloatingActionButton
	implements
		mono.android.IGCUserPeer,
		android.view.View.OnClickListener
{
	public static final String __md_methods;
	// Registers this Java peer and its overridden methods with the managed runtime type
	static {
		// Each newline-separated entry gives the Java method name, its JNI signature and a handler
		// name. The click entry adds a fourth field naming an interface invoker type, because
		// onClick comes from View.OnClickListener rather than from the view class.
		__md_methods = 
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_hide:()V:GetHideHandler\n" +
			"n_show:()V:GetShowHandler\n" +
			"n_onClick:(Landroid/view/View;)V:GetOnClick_Landroid_view_View_Handler:Android.Views.View/IOnClickListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton, Intersoft.Crosslight.Android.v7", FloatingActionButton.class, __md_methods);
	}


	public FloatingActionButton (android.content.Context context)
	{
		super (context);
		// Activation runs only when the object is exactly this class, so a subclass instance does
		// not get a peer of this type here.
		if (getClass () == FloatingActionButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public FloatingActionButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FloatingActionButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public FloatingActionButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == FloatingActionButton.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButton, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// The native result is returned unchanged as the flag that says whether the event was
		// consumed.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);


	public void hide ()
	{
		n_hide ();
	}

	private native void n_hide ();


	public void show ()
	{
		n_show ();
	}

	private native void n_show ();


	public void onClick (android.view.View view)
	{
		n_onClick (view);
	}

	private native void n_onClick (android.view.View view);

	// Holds references on behalf of the managed peer so they are not collected
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Before the first add this does nothing. Afterwards it empties the list but keeps it
		// allocated.
		if (refList != null)
			refList.clear ();
	}
}
