/*
 * List view that also acts as a swipe-to-refresh listener, sending both its layout passes and its
 * refresh requests into managed code. The static block registers the two forwarded methods. The
 * constructors build the superclass first and then activate the managed peer. Because it
 * implements OnRefreshListener, the view can be handed to a SwipeRefreshLayout as its listener.
 */
package lanlalix;

// lanlalix.RecyclerView was derived from Android.Support.V7.Widget.RecyclerView
public class RecyclerView
	extends android.support.v7.widget.RecyclerView
	implements
		mono.android.IGCUserPeer,
		android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
	/**
	 * The onRefresh entry has a fourth field naming the invoker type for the interface method.
	 * onLayout overrides a class method and has no such field.
	 */
	public static final String __md_methods = "n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\nn_onRefresh:()V:GetOnRefreshHandler:Android.Support.V4.Widget.SwipeRefreshLayout/IOnRefreshListenerInvoker, Xamarin.Android.Support.Core.UI\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView, Intersoft.Crosslight.Android.v7", RecyclerView.class, __md_methods);
	}


	public RecyclerView (android.content.Context context)
	{
		super (context);
		// Activation happens only for this exact class, after the superclass constructor has
		// returned.
		if (getClass () == RecyclerView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public RecyclerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == RecyclerView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public RecyclerView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == RecyclerView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// This override does not call super, so the inherited placement of children happens only
		// if the managed handler invokes it.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);


	@Override
	public void onRefresh ()
	{
		// Runs when a SwipeRefreshLayout that has this view set as its listener reports a refresh.
		// The Java side adds no logic of its own.
		n_onRefresh ();
	}

	private native void n_onRefresh ();

	/**
	 * Keeps objects added from the managed side reachable. The list is null until the first add
	 * and is emptied, not released, on clear.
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
