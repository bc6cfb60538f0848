/*
 * Registers this subclass of cynorex.RecyclerViewFragment_1 with the Mono runtime, activates its
 * managed peer during construction, and holds handed-over Java objects in a list.
 */
package drarefen;

public class ISelleyPayListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISelleyPayListFragment, iSellerExpress.Android", ISelleyPayListFragment.class, __md_methods);
	}

	public ISelleyPayListFragment ()
	{
		super ();
		// Subclasses skip this step and activate under their own type name.
		if (getClass () == ISelleyPayListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISelleyPayListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is allocated lazily on the first call; each call adds one entry, including null
		// or repeated objects.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
