/*
 * Java peer for a managed fragment in the hardware-finder family. The static block registers the
 * class with the Mono runtime, and the constructor creates the managed counterpart.
 */
package drarefen;

public class FindBarcodeScannerFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindBarcodeScannerFragment, iSellerExpress.Android", FindBarcodeScannerFragment.class, __md_methods);
	}


	public FindBarcodeScannerFragment ()
	{
		super ();
		// Only an object of exactly this class is activated here. A subclass constructor runs this
		// check too, fails it, and activates under its own name instead.
		if (getClass () == FindBarcodeScannerFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindBarcodeScannerFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
