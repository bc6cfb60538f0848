/*
 * Peer that binds a serial connection over USB to its managed counterpart. The static block
 * registers the type once at class load, the constructor activates it, and refList holds the
 * references that the managed side adds.
 */
package dravoto;


public class UsbSerialConnection
	extends norbeto.PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", UsbSerialConnection.class, __md_methods);
	}


	public UsbSerialConnection ()
	{
		super ();
		// When a pelnetec subclass is built, getClass() returns that subclass, so activation is
		// left to the subclass constructor, which runs after this one.
		if (getClass () == UsbSerialConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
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
