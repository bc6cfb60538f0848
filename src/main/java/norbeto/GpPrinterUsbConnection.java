/*
 * Java peer for a managed printer connection over USB, extending UsbConnection and registering no
 * methods of its own.
 */
package norbeto;

public class GpPrinterUsbConnection
	extends norbeto.UsbConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.GpPrinterUsbConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", GpPrinterUsbConnection.class, __md_methods);
	}


	public GpPrinterUsbConnection ()
	{
		super ();
		// The empty second string selects the managed no-argument constructor, matching the empty
		// argument array.
		if (getClass () == GpPrinterUsbConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.GpPrinterUsbConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList accepts repeats and nulls, so adding the same object twice stores it twice
		// until the list is cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
