/*
 * Plain Java object that stands for a managed polyline adapter; it registers no native methods and
 * only activates its managed instance and holds references for the runtime.
 */
package torvono;

public class PolylineAdapter
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.PolylineAdapter, Intersoft.Crosslight.UI.Android", PolylineAdapter.class, __md_methods);
	}


	public PolylineAdapter ()
	{
		super ();
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == PolylineAdapter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.PolylineAdapter, Intersoft.Crosslight.UI.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The view is not kept on the Java side; it is passed only to the managed constructor, whose
	 * parameter is typed as the managed MapView.
	 */
	public PolylineAdapter (MapView view)
	{
		super ();
		if (getClass () == PolylineAdapter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.PolylineAdapter, Intersoft.Crosslight.UI.Android", "Intersoft.Crosslight.UI.Android.MapView, Intersoft.Crosslight.UI.Android", this, new java.lang.Object[] { view });
	}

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
		// Clearing before any add does nothing, because the list is still null.
		if (refList != null)
			refList.clear ();
	}
}
