/*
 * Registers this searchable list fragment with the Mono runtime at class load, and creates the
 * managed peer when an instance of exactly this class is built.
 */
package drarefen;

public class CustomerListFragment
	extends cynorex.SearchableRecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CustomerListFragment, iSellerExpress.Android", CustomerListFragment.class, __md_methods);
	}


	public CustomerListFragment ()
	{
		super ();
		if (getClass () == CustomerListFragment.class) {
			// The empty signature string and empty argument array select the managed constructor
			// with no parameters, matching this Java constructor.
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CustomerListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
