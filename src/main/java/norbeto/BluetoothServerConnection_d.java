/*
 * Thread peer that runs managed work through the native n_run. One constructor takes the owning
 * BluetoothServerConnection, an android.bluetooth.BluetoothSocket and a String, and those three
 * reach only the managed object. The Java Thread is created through its no-argument constructor,
 * so the run() override here is the only path into the managed body.
 */
package norbeto;

public class BluetoothServerConnection_d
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
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+d, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothServerConnection_d.class, __md_methods);
	}


	public BluetoothServerConnection_d ()
	{
		super ();
		if (getClass () == BluetoothServerConnection_d.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+d, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public BluetoothServerConnection_d (java.lang.Runnable runnable)
	{
		// In the Runnable form, Thread keeps the Runnable and the managed constructor receives it
		// as Java.Lang.IRunnable.
		super (runnable);
		if (getClass () == BluetoothServerConnection_d.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+d, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	public BluetoothServerConnection_d (norbeto.BluetoothServerConnection connection, android.bluetooth.BluetoothSocket socket, java.lang.String value)
	{
		super ();
		// The signature order is connection, socket, then System.String, matching the Object array
		// that carries the values.
		if (getClass () == BluetoothServerConnection_d.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+d, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android:Android.Bluetooth.BluetoothSocket, Mono.Android:System.String, mscorlib", this, new java.lang.Object[] { connection, socket, value });
	}


	@Override
	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops every held object at once but leaves the list allocated; a null list means nothing was
	 * ever added.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
