/*
 * Java peer of a managed split fragment that binds no methods. It registers its managed type when
 * loaded and activates the managed object on construction. It also keeps a list of references
 * supplied by the runtime.
 */
package drarefen;

public class PendingChangesMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PendingChangesMasterDetailFragment, iSellerExpress.Android", PendingChangesMasterDetailFragment.class, __md_methods);
	}


	public PendingChangesMasterDetailFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PendingChangesMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PendingChangesMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
