/*
 * Thread peer built on PeripheralConnection_PeripheralConnectedThread with no run() override of
 * its own, so run() comes from the superclass. It registers the class with the mono.android
 * runtime and activates a managed object from either constructor.
 */
package norbeto;

public class BluetoothConnection_BluetoothConnectedThread
	extends norbeto.PeripheralConnection_PeripheralConnectedThread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection+BluetoothConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothConnection_BluetoothConnectedThread.class, __md_methods);
	}


	public BluetoothConnection_BluetoothConnectedThread ()
	{
		super ();
		if (getClass () == BluetoothConnection_BluetoothConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection+BluetoothConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public BluetoothConnection_BluetoothConnectedThread (java.lang.Runnable runnable)
	{
		super (runnable);
		// The managed constructor receives the same Runnable, named by the signature
		// Java.Lang.IRunnable; a subclass instance skips this call and activates itself.
		if (getClass () == BluetoothConnection_BluetoothConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection+BluetoothConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}

	/**
	 * Holds objects handed over by the runtime so they stay reachable as long as this thread
	 * object does; the list is created on first use.
	 */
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
