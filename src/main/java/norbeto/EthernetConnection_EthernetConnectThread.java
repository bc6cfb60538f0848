/*
 * Ethernet connect thread whose run body lives in managed code: start() runs run on the new
 * thread, which calls the native n_run bound at registration.
 */
package norbeto;

public class EthernetConnection_EthernetConnectThread
	extends norbeto.PeripheralConnection_PeripheralConnectThread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is method name, JVM signature and handler name split by colons and ended by a
		// newline; here it is n_run, taking nothing and returning void.
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection+EthernetConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", EthernetConnection_EthernetConnectThread.class, __md_methods);
	}


	public EthernetConnection_EthernetConnectThread ()
	{
		super ();
		if (getClass () == EthernetConnection_EthernetConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection+EthernetConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Passes the runnable both to Thread and to the managed constructor whose parameter type the
	 * second string names.
	 */
	public EthernetConnection_EthernetConnectThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == EthernetConnection_EthernetConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection+EthernetConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

	/**
	 * Each class keeps its own private list; because this class overrides monodroidAddReference,
	 * adds on its instances go to this list, not the parent's.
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
