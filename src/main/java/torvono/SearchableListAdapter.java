package torvono;

import nordebex.ObservableListAdapter;

/**
 * Adapter whose filter comes entirely from managed code through getFilter.
 */
public class SearchableListAdapter
	extends ObservableListAdapter
	implements
		mono.android.IGCUserPeer,
		android.widget.Filterable
{
	public static final String __md_methods;
	static {
		// The handler lives on the managed Filterable invoker, named in the fourth field with its
		// assembly details, since getFilter is an interface method.
		__md_methods = 
			"n_getFilter:()Landroid/widget/Filter;:GetGetFilterHandler:Android.Widget.IFilterableInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		// Binds this Java peer to its managed type and the handlers of its native methods
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.SearchableListAdapter, Intersoft.Crosslight.UI.Android", SearchableListAdapter.class, __md_methods);
	}


	public SearchableListAdapter ()
	{
		super ();
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == SearchableListAdapter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SearchableListAdapter, Intersoft.Crosslight.UI.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public android.widget.Filter getFilter ()
	{
		// Nothing is cached here; every call crosses to the managed handler and returns its result
		// as is.
		return n_getFilter ();
	}

	private native android.widget.Filter n_getFilter ();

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
