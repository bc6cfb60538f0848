/*
 * Java peer of a managed list fragment. The static block registers it with the Mono runtime, and
 * construction pairs it with its managed object; it overrides no Java methods itself.
 */
package drarefen;

public class SQLSaveErrorDataDetailFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SQLSaveErrorDataDetailFragment, iSellerExpress.Android", SQLSaveErrorDataDetailFragment.class, __md_methods);
	}

	/**
	 * Objects passed to monodroidAddReference stay strongly reachable from this instance until
	 * monodroidClearReferences empties the list, which is created on the first add.
	 */
	private java.util.ArrayList refList;
	public SQLSaveErrorDataDetailFragment ()
	{
		super ();
		if (getClass () == SQLSaveErrorDataDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SQLSaveErrorDataDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
