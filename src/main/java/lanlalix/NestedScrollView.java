/*
 * Scroll container that passes every scroll-position change to managed code and otherwise keeps
 * its inherited scrolling behaviour. The static block registers the class and its one forwarded
 * method before any instance exists. Each of the three constructors runs the matching superclass
 * constructor and then activates the managed peer with the same arguments, and refList holds
 * references added from the managed side.
 */
package lanlalix;

// lanlalix.NestedScrollView was derived from Android.Support.V4.Widget.NestedScrollView
public class NestedScrollView
	extends android.support.v4.widget.NestedScrollView
	implements
		mono.android.IGCUserPeer
{
	/**
	 * One entry whose JNI signature (IIII)V matches the four int arguments of onScrollChanged.
	 */
	public static final String __md_methods = "n_onScrollChanged:(IIII)V:GetOnScrollChanged_IIIIHandler\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.NestedScrollView, Intersoft.Crosslight.Android.v7", NestedScrollView.class, __md_methods);
	}


	@Override
	public void onScrollChanged (int l, int t, int oldl, int oldt)
	{
		// This override does not call super, so anything the superclass would do here happens only
		// if the managed handler calls it.
		n_onScrollChanged (l, t, oldl, oldt);
	}

	private native void n_onScrollChanged (int l, int t, int oldl, int oldt);


	public NestedScrollView (android.content.Context context)
	{
		super (context);
		// Activation runs only after the superclass constructor has finished, and only for this
		// exact class. A subclass activates its own managed type instead.
		if (getClass () == NestedScrollView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.NestedScrollView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public NestedScrollView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == NestedScrollView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.NestedScrollView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public NestedScrollView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three colon-separated parameter types match context, attrs and defStyleAttr in order,
		// with System.Int32 carrying the style attribute.
		if (getClass () == NestedScrollView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.NestedScrollView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * The list is created on the first add. Clearing it empties it without releasing it, and
	 * clearing before any add does nothing.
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
