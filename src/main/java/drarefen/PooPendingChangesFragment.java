/*
 * Java peer of a managed fragment that binds no methods. The class registers its managed type when
 * loaded and activates the managed object on construction. It keeps a reference list for the
 * runtime.
 */
package drarefen;

public class PooPendingChangesFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PooPendingChangesFragment, iSellerExpress.Android", PooPendingChangesFragment.class, __md_methods);
	}


	public PooPendingChangesFragment ()
	{
		// The managed object is activated after super() returns, so the Java superclass is fully
		// constructed first.
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PooPendingChangesFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PooPendingChangesFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
