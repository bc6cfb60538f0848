/*
 * Pull-to-refresh container that also listens for app bar offset changes. It hands both its layout
 * pass and each offset update to managed code. The static block registers the two forwarded
 * methods. The two constructors run the superclass constructor first and then activate the managed
 * peer, and refList keeps objects added by the managed side reachable from this view.
 */
package lanlalix;

// lanlalix.SwipeRefreshLayout was derived from Android.Support.V4.Widget.SwipeRefreshLayout
public class SwipeRefreshLayout
	extends android.support.v4.widget.SwipeRefreshLayout
	implements
		mono.android.IGCUserPeer,
		android.support.design.widget.AppBarLayout.OnOffsetChangedListener
{
	/**
	 * The onOffsetChanged entry adds an invoker type for the interface listener. onLayout
	 * overrides a class method and needs no such field.
	 */
	public static final String __md_methods = "n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\nn_onOffsetChanged:(Landroid/support/design/widget/AppBarLayout;I)V:GetOnOffsetChanged_Landroid_support_design_widget_AppBarLayout_IHandler:Android.Support.Design.Widget.AppBarLayout/IOnOffsetChangedListenerInvoker, Xamarin.Android.Support.Design\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.SwipeRefreshLayout, Intersoft.Crosslight.Android.v7", SwipeRefreshLayout.class, __md_methods);
	}


	public SwipeRefreshLayout (android.content.Context context)
	{
		super (context);
		// Activation is limited to this exact class, so a subclass's own constructor activates its
		// own managed type.
		if (getClass () == SwipeRefreshLayout.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SwipeRefreshLayout, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SwipeRefreshLayout (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SwipeRefreshLayout.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.SwipeRefreshLayout, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// This override does not call super, so the inherited child layout runs only if the
		// managed handler invokes it.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);


	@Override
	public void onOffsetChanged (android.support.design.widget.AppBarLayout appBarLayout, int verticalOffset)
	{
		// verticalOffset is the app bar's offset in pixels. It is 0 when the bar is fully expanded
		// and grows more negative as the bar collapses.
		n_onOffsetChanged (appBarLayout, verticalOffset);
	}

	private native void n_onOffsetChanged (android.support.design.widget.AppBarLayout appBarLayout, int verticalOffset);

	/**
	 * Created on the first add. Clearing empties the list, and clearing before any add does
	 * nothing.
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
