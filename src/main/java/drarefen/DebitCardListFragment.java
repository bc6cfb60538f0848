/*
 * Java peer for a managed list fragment: the static block maps it to its managed type on the Mono
 * runtime, and construction activates that type.
 */
package drarefen;

public class DebitCardListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.DebitCardListFragment, iSellerExpress.Android", DebitCardListFragment.class, __md_methods);
	}


	public DebitCardListFragment ()
	{
		super ();
		if (getClass () == DebitCardListFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.DebitCardListFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	private java.util.ArrayList refList;
	/**
	 * Each call appends, so adding the same object twice stores it twice; the list is built on
	 * first use.
	 */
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
