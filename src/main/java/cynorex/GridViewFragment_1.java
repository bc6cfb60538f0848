/*
 * Grid fragment peer derived from Fragment_1. Loading the class binds it to its managed type, and
 * constructing it creates that managed object once.
 */
package cynorex;

public class GridViewFragment_1
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.GridViewFragment`1, Intersoft.Crosslight.Android.v7", GridViewFragment_1.class, __md_methods);
	}


	public GridViewFragment_1 ()
	{
		super ();
		// The super call runs first, and Fragment_1 skips its own activation because getClass is
		// this class, so only this managed type is created.
		if (getClass () == GridViewFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.GridViewFragment`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
