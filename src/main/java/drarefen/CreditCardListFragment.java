/*
 * Java peer for a managed list fragment: class loading registers the type name with the Mono
 * runtime, and the constructor activates the managed object.
 */
package drarefen;

public class CreditCardListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CreditCardListFragment, iSellerExpress.Android", CreditCardListFragment.class, __md_methods);
	}


	public CreditCardListFragment ()
	{
		super ();
		if (getClass () == CreditCardListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CreditCardListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Clearing empties the list but keeps it for later additions; if nothing was ever added,
		// it is still null and nothing happens.
		if (refList != null)
			refList.clear ();
	}
}
