/*
 * Pairs this searchable list fragment with a managed type on the Mono runtime. Registration
 * happens once per class load, and activation happens once per direct construction.
 */
package drarefen;

public class CustomerDiscountListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The string names the managed type and its assembly; the class object and the empty
		// method list complete the mapping the runtime is given.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CustomerDiscountListFragment, iSellerExpress.Android", CustomerDiscountListFragment.class, __md_methods);
	}


	public CustomerDiscountListFragment ()
	{
		super ();
		if (getClass () == CustomerDiscountListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CustomerDiscountListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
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
