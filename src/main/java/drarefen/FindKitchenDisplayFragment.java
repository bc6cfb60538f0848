/*
 * Fragment peer bound to a managed type. The class is registered with the Mono runtime on load,
 * and each direct instance activates its managed counterpart.
 */
package drarefen;

public class FindKitchenDisplayFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindKitchenDisplayFragment, iSellerExpress.Android", FindKitchenDisplayFragment.class, __md_methods);
	}


	public FindKitchenDisplayFragment ()
	{
		super ();
		if (getClass () == FindKitchenDisplayFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindKitchenDisplayFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

	private java.util.ArrayList refList;

	/**
	 * The first call creates the list and later calls append to it. Duplicates are kept, because
	 * an ArrayList does not check for them.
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
