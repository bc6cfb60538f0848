/*
 * Registers this hardware-finder fragment with the Mono runtime and activates its managed
 * counterpart from the no-argument constructor.
 */
package drarefen;

public class FindPrinterFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration runs once, at class initialization, before any constructor. The managed
		// type is therefore known by the time Activate is called.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindPrinterFragment, iSellerExpress.Android", FindPrinterFragment.class, __md_methods);
	}


	public FindPrinterFragment ()
	{
		super ();
		if (getClass () == FindPrinterFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindPrinterFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
