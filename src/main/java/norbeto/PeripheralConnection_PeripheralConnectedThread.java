/*
 * Abstract Thread peer for work after a connection is made;
 * EthernetConnection_EthernetConnectedThread extends it, and run here crosses into managed code
 * through n_run.
 */
package norbeto;

public abstract class PeripheralConnection_PeripheralConnectedThread
	extends java.lang.Thread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry: the name n_run, the JVM signature ()V for no arguments and a void result, and
		// the handler name.
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+PeripheralConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", PeripheralConnection_PeripheralConnectedThread.class, __md_methods);
	}


	public PeripheralConnection_PeripheralConnectedThread ()
	{
		super ();
		if (getClass () == PeripheralConnection_PeripheralConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+PeripheralConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public PeripheralConnection_PeripheralConnectedThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == PeripheralConnection_PeripheralConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+PeripheralConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	/**
	 * Runs on the new thread after start(); calling run directly instead would execute the managed
	 * work on the caller's thread.
	 */
	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

	/**
	 * Lazily built list of strong references the managed peer asks Java to keep alive; clearing
	 * lets them be collected if nothing else holds them.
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
