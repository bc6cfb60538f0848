/*
 * Java peer of a second managed barcode-scanner fragment, built the same way. The static block
 * registers the class with the Mono runtime and the constructor activates the managed object.
 */
package drarefen;

public class ScanningProductFragment
	extends crc6400a5b9c3e117849c.BarcodeScannerFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ScanningProductFragment, iSellerExpress.Android", ScanningProductFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public ScanningProductFragment ()
	{
		super ();
		// The managed object is activated with an empty signature string and an empty argument
		// array.
		if (getClass () == ScanningProductFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ScanningProductFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
