/*
 * Java peer for a Bluetooth connection type built on PeripheralConnection. Loading the class
 * registers it with the mono.android runtime, and the default constructor activates its managed
 * object.
 */
package norbeto;

public class BluetoothConnection
	extends norbeto.PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothConnection.class, __md_methods);
	}


	public BluetoothConnection ()
	{
		super ();
		// Activation is skipped while a subclass is being constructed, which leaves it to that
		// subclass's own check.
		if (getClass () == BluetoothConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each call appends, so the same object can be held more than once.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
