/*
 * Java peer of a managed fragment: class loading registers the managed type, construction
 * activates the managed object, and a private list holds references for the runtime.
 */
package drarefen;

public class PeripheralListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs once, when the class is initialized, so the mapping to the managed type exists
		// before the first constructor call.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PeripheralListFragment, iSellerExpress.Android", PeripheralListFragment.class, __md_methods);
	}


	public PeripheralListFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PeripheralListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PeripheralListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
