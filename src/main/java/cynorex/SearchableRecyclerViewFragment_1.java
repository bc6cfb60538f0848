/*
 * Searchable recycler fragment peer, two levels below Fragment_1 through RecyclerViewFragment_1.
 * Its constructor chain runs both superclass constructors, and each one skips activation because
 * getClass is this class.
 */
package cynorex;

public class SearchableRecyclerViewFragment_1
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.SearchableRecyclerViewFragment`1, Intersoft.Crosslight.Android.v7", SearchableRecyclerViewFragment_1.class, __md_methods);
	}


	public SearchableRecyclerViewFragment_1 ()
	{
		super ();
		// This is the only activation in the chain, so exactly one managed object is created.
		if (getClass () == SearchableRecyclerViewFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.SearchableRecyclerViewFragment`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds strong references from the managed side until they are cleared.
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
