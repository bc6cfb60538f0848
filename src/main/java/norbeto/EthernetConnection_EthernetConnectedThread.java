/*
 * Peer for the thread that serves an established Ethernet connection; its run override hands
 * control to managed code through n_run, after the constructor has activated the managed object.
 */
package norbeto;

public class EthernetConnection_EthernetConnectedThread
	extends norbeto.PeripheralConnection_PeripheralConnectedThread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection+EthernetConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", EthernetConnection_EthernetConnectedThread.class, __md_methods);
	}


	public EthernetConnection_EthernetConnectedThread ()
	{
		super ();
		// Subclasses fail this exact-class check, so each object is activated once, by the
		// constructor of its most-derived class.
		if (getClass () == EthernetConnection_EthernetConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection+EthernetConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public EthernetConnection_EthernetConnectedThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == EthernetConnection_EthernetConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection+EthernetConnectedThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	/**
	 * Runs on the thread started by start(); everything it does is in the managed handler that
	 * registration bound to n_run.
	 */
	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

	/**
	 * Created lazily; clearing empties it but keeps the list for later adds, and duplicate adds
	 * are kept.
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
