/*
 * Plain Java peer that extends Object directly, for a Bluetooth server connection type. Its nested
 * handler and three thread peers each take an instance of it in their constructors.
 */
package norbeto;

public class BluetoothServerConnection
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothServerConnection.class, __md_methods);
	}


	public BluetoothServerConnection ()
	{
		super ();
		// Activates the managed object only when this class itself, not a subclass, is
		// constructed.
		if (getClass () == BluetoothServerConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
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
		// Clearing empties the list but keeps it, so later references reuse the same list.
		if (refList != null)
			refList.clear ();
	}
}
