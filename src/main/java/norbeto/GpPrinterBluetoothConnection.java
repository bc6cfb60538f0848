/*
 * Java peer for a managed printer connection over Bluetooth, inheriting everything Java-side from
 * BluetoothConnection and registering no bound methods.
 */
package norbeto;

/**
 * Registration maps this class to its own managed type, apart from its parent BluetoothConnection.
 */
public class GpPrinterBluetoothConnection
	extends norbeto.BluetoothConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.GpPrinterBluetoothConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", GpPrinterBluetoothConnection.class, __md_methods);
	}


	public GpPrinterBluetoothConnection ()
	{
		super ();
		// Activates the managed type only when this exact class is constructed, with an empty
		// constructor signature and no arguments.
		if (getClass () == GpPrinterBluetoothConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.GpPrinterBluetoothConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds strong Java references on behalf of the managed peer until monodroidClearReferences
	 * empties it.
	 */
	private java.util.ArrayList refList;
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
