/*
 * Java peer for a managed fragment under FindHardwareFragment_1. The static block registers the
 * type, and the constructor activates the matching managed object.
 */
package drarefen;

public class FindNfcCardReaderFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindNfcCardReaderFragment, iSellerExpress.Android", FindNfcCardReaderFragment.class, __md_methods);
	}


	public FindNfcCardReaderFragment ()
	{
		super ();
		// Comparing the exact runtime class, rather than using instanceof, keeps a subclass from
		// being activated under this fragment's managed name.
		if (getClass () == FindNfcCardReaderFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindNfcCardReaderFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
