/*
 * Abstract Thread peer whose run forwards to managed code through n_run;
 * EthernetConnection_EthernetConnectThread extends it and repeats the same forwarding for its own
 * managed type.
 */
package norbeto;

public abstract class PeripheralConnection_PeripheralConnectThread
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
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+PeripheralConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", PeripheralConnection_PeripheralConnectThread.class, __md_methods);
	}


	public PeripheralConnection_PeripheralConnectThread ()
	{
		super ();
		if (getClass () == PeripheralConnection_PeripheralConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+PeripheralConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Thread keeps the runnable, but run is overridden here, so Thread's default body does not run
	 * it; the managed constructor also receives it.
	 */
	public PeripheralConnection_PeripheralConnectThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == PeripheralConnection_PeripheralConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+PeripheralConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	public void run ()
	{
		n_run ();
	}

	/**
	 * Declared native; the runtime links it to the managed handler named in the registration
	 * string, so renaming it also requires changing that string.
	 */
	private native void n_run ();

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
