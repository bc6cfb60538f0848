/*
 * Java peer for the managed SocketCHSConnection type; it registers no bound methods and gets its
 * Java behavior from BluetoothConnection.
 */
package norbeto;

/**
 * This extends norbeto.BluetoothConnection rather than PeripheralConnection.
 */
public class SocketCHSConnection
	extends norbeto.BluetoothConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.SocketCHSConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", SocketCHSConnection.class, __md_methods);
	}


	public SocketCHSConnection ()
	{
		super ();
		// Activation comes after super() has returned, so the inherited Java state is set up
		// before the managed object is created.
		if (getClass () == SocketCHSConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.SocketCHSConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Before any add the list is null and this call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
