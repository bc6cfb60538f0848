/*
 * Thread peer whose run() body lives in managed code: when the thread runs, run() calls the native
 * n_run that the static block registers with the mono.android runtime. It extends
 * PeripheralConnection_PeripheralConnectThread and offers a default and a Runnable constructor.
 * Each one activates the managed object only for this exact class.
 */
package norbeto;

public class BluetoothConnection_BluetoothConnectThread
	extends norbeto.PeripheralConnection_PeripheralConnectThread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection+BluetoothConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothConnection_BluetoothConnectThread.class, __md_methods);
	}


	public BluetoothConnection_BluetoothConnectThread ()
	{
		super ();
		if (getClass () == BluetoothConnection_BluetoothConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection+BluetoothConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The Runnable goes both to the superclass constructor and, typed as Java.Lang.IRunnable, to
	 * the managed constructor.
	 */
	public BluetoothConnection_BluetoothConnectThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == BluetoothConnection_BluetoothConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothConnection+BluetoothConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	@Override
	public void run ()
	{
		// This method does not call the Runnable itself; only n_run runs.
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
