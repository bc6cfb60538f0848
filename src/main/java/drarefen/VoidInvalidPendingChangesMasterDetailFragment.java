/*
 * Connects a cynorex.SplitFragment_1 subclass with a managed fragment type through registration at
 * class initialization, activation of the managed object in the constructor, and a reference list
 * the managed side fills and clears.
 */
package drarefen;

public class VoidInvalidPendingChangesMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// If this registration throws, class initialization fails and no instance can be created.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.VoidInvalidPendingChangesMasterDetailFragment, iSellerExpress.Android", VoidInvalidPendingChangesMasterDetailFragment.class, __md_methods);
	}


	public VoidInvalidPendingChangesMasterDetailFragment ()
	{
		super ();
		if (getClass () == VoidInvalidPendingChangesMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.VoidInvalidPendingChangesMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
