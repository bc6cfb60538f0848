/*
 * Java peer of a managed searchable list fragment, registered with the Mono runtime when the class
 * loads and tied to its managed object when constructed.
 */
package drarefen;

public class SavedCartFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SavedCartFragment, iSellerExpress.Android", SavedCartFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SavedCartFragment ()
	{
		super ();
		if (getClass () == SavedCartFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SavedCartFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		// Because the list is created on first use, an instance that never receives a reference
		// holds no list; clearing keeps the list so later adds reuse it.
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
