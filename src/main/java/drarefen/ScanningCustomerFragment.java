/*
 * Java peer of a managed barcode-scanner fragment. Registration at class load and activation in
 * the constructor link each direct instance to one managed object, with no extra Java overrides.
 */
package drarefen;

public class ScanningCustomerFragment
	extends crc6400a5b9c3e117849c.BarcodeScannerFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ScanningCustomerFragment, iSellerExpress.Android", ScanningCustomerFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public ScanningCustomerFragment ()
	{
		super ();
		if (getClass () == ScanningCustomerFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ScanningCustomerFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing because the list is still null; after a clear,
		// later adds go into the same list.
		if (refList != null)
			refList.clear ();
	}
}
