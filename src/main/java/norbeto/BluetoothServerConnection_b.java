/*
 * Thread peer whose work runs in managed code: run() calls the native n_run registered in the
 * static block. Besides Thread's no-argument and Runnable forms, it has a constructor that takes
 * the owning BluetoothServerConnection and a boolean and activates the managed object with both.
 */
package norbeto;

public class BluetoothServerConnection_b
	extends java.lang.Thread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Registers n_run with no arguments and a void result, bound through the managed run
		// connector.
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+b, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothServerConnection_b.class, __md_methods);
	}


	public BluetoothServerConnection_b ()
	{
		super ();
		if (getClass () == BluetoothServerConnection_b.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+b, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public BluetoothServerConnection_b (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == BluetoothServerConnection_b.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+b, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	/**
	 * The Thread itself gets no Runnable here. The connection and flag go only to the managed
	 * constructor, and the boolean is autoboxed to Boolean in the argument array.
	 */
	public BluetoothServerConnection_b (norbeto.BluetoothServerConnection connection, boolean flag)
	{
		super ();
		// The signature string lists one managed type per argument, separated by colons, in the
		// same order as the Object array.
		if (getClass () == BluetoothServerConnection_b.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+b, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android:System.Boolean, mscorlib", this, new java.lang.Object[] { connection, flag });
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

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
