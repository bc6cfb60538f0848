/*
 * Fragment_1 subclass registered to its own managed list-fragment type, routing no methods.
 */
package nordebex;

public class ListFragment_1
	extends nordebex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.ListFragment`1, Intersoft.Crosslight.Android", ListFragment_1.class, __md_methods);
	}


	public ListFragment_1 ()
	{
		super ();
		// Fragment_1's constructor skipped activation for this class, so each ListFragment_1 is
		// activated once, here.
		if (getClass () == ListFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.ListFragment`1, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Private to this class: references added to a ListFragment_1 go here, leaving Fragment_1's
	 * list unallocated.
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
