/*
 * Java peer of a managed list fragment. Registration at class load and activation in the
 * constructor connect it to its managed object, and it declares no native methods.
 */
package drarefen;

public class SyncInfoDetailFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SyncInfoDetailFragment, iSellerExpress.Android", SyncInfoDetailFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SyncInfoDetailFragment ()
	{
		super ();
		if (getClass () == SyncInfoDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SyncInfoDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Appends without checking for duplicates or null, creating the list on the first call.
	 */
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
