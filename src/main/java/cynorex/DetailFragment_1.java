/*
 * Fragment peer that extends cynorex.Fragment_1 and registers its own managed type without any
 * native methods. The parameterless constructor activates the managed object only for exact
 * instances of this class. Referenced objects are held in a per-instance list until cleared.
 */
package cynorex;

public class DetailFragment_1
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.DetailFragment`1, Intersoft.Crosslight.Android.v7", DetailFragment_1.class, __md_methods);
	}


	public DetailFragment_1 ()
	{
		super ();
		if (getClass () == DetailFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.DetailFragment`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
