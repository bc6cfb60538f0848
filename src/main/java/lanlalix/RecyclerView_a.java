/*
 * Scroll listener for a recycler view that reports scroll-state changes and scroll distances to
 * managed code. The static block registers both forwarded callbacks. The constructor taking a
 * lanlalix.RecyclerView passes that view to the managed peer's constructor, while the no-argument
 * constructor activates the parameterless managed constructor.
 */
package lanlalix;

// lanlalix.RecyclerView_a was derived from Android.Support.V7.Widget.RecyclerView.OnScrollListener
public class RecyclerView_a
	extends android.support.v7.widget.RecyclerView.OnScrollListener
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The two JNI signatures must match the parameter lists of onScrollStateChanged and onScrolled
	 * below for the native bindings to resolve.
	 */
	public static final String __md_methods = "n_onScrollStateChanged:(Landroid/support/v7/widget/RecyclerView;I)V:GetOnScrollStateChanged_Landroid_support_v7_widget_RecyclerView_IHandler\nn_onScrolled:(Landroid/support/v7/widget/RecyclerView;II)V:GetOnScrolled_Landroid_support_v7_widget_RecyclerView_IIHandler\n";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView+a, Intersoft.Crosslight.Android.v7", RecyclerView_a.class, __md_methods);
	}


	public RecyclerView_a ()
	{
		super ();
		if (getClass () == RecyclerView_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView+a, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	public RecyclerView_a (lanlalix.RecyclerView recyclerView)
	{
		super ();
		// The managed signature names only the owning recycler view, so that view is handed to the
		// peer at construction time.
		if (getClass () == RecyclerView_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.RecyclerView+a, Intersoft.Crosslight.Android.v7", "Intersoft.Crosslight.Android.v7.Controls.RecyclerView, Intersoft.Crosslight.Android.v7", this, new java.lang.Object[] { recyclerView });
	}


	@Override
	public void onScrollStateChanged (android.support.v7.widget.RecyclerView recyclerView, int newState)
	{
		// newState is the recycler view's scroll-state constant and is passed through unchanged.
		n_onScrollStateChanged (recyclerView, newState);
	}

	private native void n_onScrollStateChanged (android.support.v7.widget.RecyclerView recyclerView, int newState);


	@Override
	public void onScrolled (android.support.v7.widget.RecyclerView recyclerView, int dx, int dy)
	{
		// dx and dy are the horizontal and vertical scroll amounts since the previous callback,
		// forwarded as received.
		n_onScrolled (recyclerView, dx, dy);
	}

	private native void n_onScrolled (android.support.v7.widget.RecyclerView recyclerView, int dx, int dy);

	/**
	 * Lazily created holder for references added from the managed side. Clearing empties it but
	 * keeps the list.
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
