/*
 * Java peer for the thread that runs once the serial connection is open. It also serves as the USB
 * read callback, so both the thread body and incoming data pass to native methods bound to the
 * registered managed type. Both entries are registered at class load, before any instance exists.
 * Construction activates the managed object for this exact class, and refList keeps objects added
 * from the managed side reachable.
 */
package dravoto;

import iSeller.UsbSerial.UsbSerialInterface;

public class UsbSerialConnection_UsbSerialConnectedThread
	extends norbeto.PeripheralConnection_PeripheralConnectedThread
	implements
		mono.android.IGCUserPeer,
		UsbSerialInterface.UsbReadCallback
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"n_onReceivedData:([B)V:GetOnReceivedData_arrayBHandler:ISeller.UsbSerial.IUsbSerialInterfaceUsbReadCallbackInvoker, Binding.UsbSerial\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection+UsbSerialConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", UsbSerialConnection_UsbSerialConnectedThread.class, __md_methods);
	}


	public UsbSerialConnection_UsbSerialConnectedThread ()
	{
		super ();
		// A subclass instance fails this check and is activated by its own constructor with its
		// own type name.
		if (getClass () == UsbSerialConnection_UsbSerialConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection+UsbSerialConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	public UsbSerialConnection_UsbSerialConnectedThread (java.lang.Runnable p0)
	{
		super (p0);
		if (getClass () == UsbSerialConnection_UsbSerialConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection+UsbSerialConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void run ()
	{
		n_run ();
	}

	private native void n_run ();


	@Override
	public void onReceivedData (byte[] p0)
	{
		// Each received chunk is forwarded as-is to the managed handler; this class keeps no
		// buffer of its own.
		n_onReceivedData (p0);
	}

	private native void n_onReceivedData (byte[] p0);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add only.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing, since the list was never created.
		if (refList != null)
			refList.clear ();
	}
}
