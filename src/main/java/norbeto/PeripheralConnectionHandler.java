/*
 * Android Handler whose message handling is done in managed code: a message delivered on the
 * handler's looper thread reaches handleMessage, which forwards it to the native n_handleMessage
 * bound at class registration. Four constructors mirror the Handler ones plus one taking a
 * PeripheralConnection, and each activates the managed object only for this exact class.
 */
package norbeto;

public class PeripheralConnectionHandler
	extends android.os.Handler
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Binds n_handleMessage, taking one android.os.Message and returning void, to its managed
		// handler.
		__md_methods = 
			"n_handleMessage:(Landroid/os/Message;)V:GetHandleMessage_Landroid_os_Message_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", PeripheralConnectionHandler.class, __md_methods);
	}


	public PeripheralConnectionHandler ()
	{
		super ();
		if (getClass () == PeripheralConnectionHandler.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public PeripheralConnectionHandler (android.os.Handler.Callback callback)
	{
		super (callback);
		if (getClass () == PeripheralConnectionHandler.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Android.OS.Handler+ICallback, Mono.Android", this, new java.lang.Object[] { callback });
	}


	/**
	 * Messages are processed on the given looper's thread rather than on the constructing thread.
	 */
	public PeripheralConnectionHandler (android.os.Looper looper)
	{
		super (looper);
		if (getClass () == PeripheralConnectionHandler.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Android.OS.Looper, Mono.Android", this, new java.lang.Object[] { looper });
	}


	/**
	 * The connection goes only to the managed constructor; no Java field keeps it. super() binds
	 * the handler to the calling thread's Looper, so the calling thread must have one or Handler
	 * throws.
	 */
	public PeripheralConnectionHandler (norbeto.PeripheralConnection connection)
	{
		super ();
		if (getClass () == PeripheralConnectionHandler.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", this, new java.lang.Object[] { connection });
	}


	/**
	 * Called on the looper thread for each dispatched message; all handling is on the managed
	 * side.
	 */
	public void handleMessage (android.os.Message message)
	{
		n_handleMessage (message);
	}

	private native void n_handleMessage (android.os.Message message);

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
