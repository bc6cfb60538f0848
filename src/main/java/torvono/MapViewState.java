package torvono;

import nordebex.ViewState;

/**
 * Empty method table: no callbacks cross to managed code; only construction and reference tracking
 * do.
 */
public class MapViewState
	extends ViewState
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.MapViewState, Intersoft.Crosslight.UI.Android", MapViewState.class, __md_methods);
	}


	public MapViewState ()
	{
		super ();
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == MapViewState.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapViewState, Intersoft.Crosslight.UI.Android", "", this, new java.lang.Object[] {  });
	}


	private java.util.ArrayList refList;

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept; each add holds one more strong reference until the next clear.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
