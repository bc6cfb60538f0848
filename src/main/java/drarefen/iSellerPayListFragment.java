/*
 * Recycler-list fragment peer over cynorex.RecyclerViewFragment_1 that registers an
 * application-level managed type and binds no native methods. The constructor activates the
 * managed object only for exact instances, and referenced objects are kept until cleared.
 */
package drarefen;

public class iSellerPayListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.iSellerPayListFragment, iSellerExpress.Android", iSellerPayListFragment.class, __md_methods);
	}


	public iSellerPayListFragment ()
	{
		super ();
		if (getClass () == iSellerPayListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.iSellerPayListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Clearing before any add does nothing; otherwise the list is emptied but kept allocated
		// for later adds.
		if (refList != null)
			refList.clear ();
	}
}
