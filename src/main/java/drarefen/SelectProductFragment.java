/*
 * Java peer of a managed searchable list fragment. It registers itself with the Mono runtime and
 * activates its managed counterpart when it is constructed directly.
 */
package drarefen;

public class SelectProductFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * No native methods are listed, so registration binds the class to its managed type without
	 * adding Java overrides.
	 */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SelectProductFragment, iSellerExpress.Android", SelectProductFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SelectProductFragment ()
	{
		super ();
		if (getClass () == SelectProductFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SelectProductFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
