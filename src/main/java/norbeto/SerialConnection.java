/*
 * Java peer for a managed serial connection, a direct PeripheralConnection subclass that registers
 * no bound methods.
 */
package norbeto;

public class SerialConnection
	extends norbeto.PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.SerialConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", SerialConnection.class, __md_methods);
	}


	public SerialConnection ()
	{
		super ();
		// Example: new SerialConnection() runs PeripheralConnection's constructor first, whose
		// exact-class check fails, then activates here once.
		if (getClass () == SerialConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.SerialConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Backs the two monodroid methods; stays null until the first add.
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
