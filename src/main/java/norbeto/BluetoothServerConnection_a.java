/*
 * Android Handler subclass whose message handling runs in managed code: handleMessage forwards
 * each Message to the native n_handleMessage registered for this class. It provides Handler's
 * no-argument, Callback and Looper constructors, plus one that takes the owning
 * BluetoothServerConnection. Each constructor activates the managed object with a signature string
 * naming its argument types.
 */
package norbeto;

public class BluetoothServerConnection_a
	extends android.os.Handler
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// A colon-separated entry: the native name, the JNI signature for one android.os.Message
		// argument with a void return, then the managed connector that binds it.
		__md_methods = 
			"n_handleMessage:(Landroid/os/Message;)V:GetHandleMessage_Landroid_os_Message_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BluetoothServerConnection_a.class, __md_methods);
	}


	public BluetoothServerConnection_a ()
	{
		super ();
		if (getClass () == BluetoothServerConnection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public BluetoothServerConnection_a (android.os.Handler.Callback callback)
	{
		super (callback);
		if (getClass () == BluetoothServerConnection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Android.OS.Handler+ICallback, Mono.Android", this, new java.lang.Object[] { callback });
	}


	/**
	 * Passing a Looper makes Handler deliver messages on that Looper's thread rather than the
	 * constructing thread's.
	 */
	public BluetoothServerConnection_a (android.os.Looper looper)
	{
		super (looper);
		if (getClass () == BluetoothServerConnection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Android.OS.Looper, Mono.Android", this, new java.lang.Object[] { looper });
	}


	public BluetoothServerConnection_a (norbeto.BluetoothServerConnection connection)
	{
		// Handler's no-argument form binds to the constructing thread's Looper, so this
		// constructor must run on a thread that has one. The connection is passed only to the
		// managed side.
		super ();
		if (getClass () == BluetoothServerConnection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BluetoothServerConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", this, new java.lang.Object[] { connection });
	}


	@Override
	public void handleMessage (android.os.Message message)
	{
		// Runs on the Handler's Looper thread, so the managed handler runs there as well.
		n_handleMessage (message);
	}

	private native void n_handleMessage (android.os.Message message);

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
