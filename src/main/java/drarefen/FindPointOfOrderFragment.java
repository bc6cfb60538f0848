/*
 * Fragment peer that registers its managed type with the Mono runtime on class load and activates
 * the managed object when constructed directly.
 */
package drarefen;

public class FindPointOfOrderFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindPointOfOrderFragment, iSellerExpress.Android", FindPointOfOrderFragment.class, __md_methods);
	}


	public FindPointOfOrderFragment ()
	{
		super ();
		if (getClass () == FindPointOfOrderFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindPointOfOrderFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

	private java.util.ArrayList refList;

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	/**
	 * Clearing empties the list but keeps it allocated. A call made before any reference was added
	 * does nothing, because refList is still null.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
