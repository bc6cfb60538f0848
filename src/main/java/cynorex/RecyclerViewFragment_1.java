/*
 * Recycler fragment peer derived from Fragment_1 and superclass of
 * SearchableRecyclerViewFragment_1. It registers its managed type when loaded and activates it
 * only when this exact class is built.
 */
package cynorex;

public class RecyclerViewFragment_1
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.RecyclerViewFragment`1, Intersoft.Crosslight.Android.v7", RecyclerViewFragment_1.class, __md_methods);
	}


	public RecyclerViewFragment_1 ()
	{
		super ();
		// When a subclass is built, this check fails and the subclass activates its own type
		// instead.
		if (getClass () == RecyclerViewFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.RecyclerViewFragment`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
		if (refList != null)
			refList.clear ();
	}
}
