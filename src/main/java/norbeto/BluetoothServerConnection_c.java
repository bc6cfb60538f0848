/*
 * Thread peer whose run() body is managed code reached through the native n_run. Its main
 * constructor takes the owning BluetoothServerConnection, an android.bluetooth.BluetoothDevice and
 * a boolean, and passes all three only to the managed object. The Thread itself is built with no
 * Runnable.
 */
package norbeto;

public class BluetoothServerConnection_c
	extends java.lang.Thread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+c, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothServerConnection_c.class, __md_methods);
	}


	public BluetoothServerConnection_c ()
	{
		super ();
		// A subclass fails this check and activates its own managed type instead, so each object
		// is activated once.
		if (getClass () == BluetoothServerConnection_c.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+c, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public BluetoothServerConnection_c (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == BluetoothServerConnection_c.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+c, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	public BluetoothServerConnection_c (norbeto.BluetoothServerConnection connection, android.bluetooth.BluetoothDevice device, boolean flag)
	{
		super ();
		// The three colon-separated types match the three array entries in order: connection,
		// device, then the flag boxed as Boolean.
		if (getClass () == BluetoothServerConnection_c.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+c, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android:Android.Bluetooth.BluetoothDevice, Mono.Android:System.Boolean, mscorlib", this, new java.lang.Object[] { connection, device, flag });
	}


	@Override
	public void run ()
	{
		// Called on the new thread after start(); calling run() directly would instead execute
		// n_run on the caller's thread.
		n_run ();
	}

	private native void n_run ();

	/**
	 * Store, created on first use, for objects the runtime asks this peer to keep reachable.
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
