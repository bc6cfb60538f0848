/*
 * Java peer for the thread that opens the serial connection; its run() hands straight to a native
 * method whose body belongs to the registered managed type. Registration at class load lists n_run
 * so the runtime can bind it. Constructors activate the managed object only for this exact class,
 * and refList pins objects the managed side adds.
 */
package dravoto;


public class UsbSerialConnection_UsbSerialConnectThread
	extends norbeto.PeripheralConnection_PeripheralConnectThread
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry gives the method name, its JNI signature and the handler lookup name, ended
		// by a newline; ()V marks a method with no arguments that returns void.
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection+UsbSerialConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", UsbSerialConnection_UsbSerialConnectThread.class, __md_methods);
	}


	public UsbSerialConnection_UsbSerialConnectThread ()
	{
		super ();
		if (getClass () == UsbSerialConnection_UsbSerialConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection+UsbSerialConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	public UsbSerialConnection_UsbSerialConnectThread (java.lang.Runnable p0)
	{
		super (p0);
		// Passing "Java.Lang.IRunnable, Mono.Android" as the signature picks the managed
		// constructor that takes a runnable, with p0 as its one argument.
		if (getClass () == UsbSerialConnection_UsbSerialConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.UsbSerialConnection+UsbSerialConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void run ()
	{
		// All of the thread's work happens in the managed code behind n_run; this method adds
		// nothing of its own.
		n_run ();
	}

	private native void n_run ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so a peer that is never given a reference carries no list.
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
