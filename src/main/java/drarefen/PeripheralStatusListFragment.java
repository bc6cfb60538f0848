/*
 * Registers this Java class for a managed fragment, activates the managed object on construction,
 * and holds references given by the runtime until it clears them.
 */
package drarefen;

public class PeripheralStatusListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PeripheralStatusListFragment, iSellerExpress.Android", PeripheralStatusListFragment.class, __md_methods);
	}


	public PeripheralStatusListFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PeripheralStatusListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PeripheralStatusListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Objects are appended as given; the list does not check whether obj is already held, so
		// the same object can appear twice.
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
