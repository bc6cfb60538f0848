/*
 * Message handler peer whose handleMessage work runs in managed code. Each Android Message
 * delivered to it goes to the native n_handleMessage registered in the static block. It extends
 * PeripheralConnectionHandler, and its four constructors cover a no-argument form, a Callback, a
 * Looper and a PeripheralConnection. Each constructor activates the managed object with a
 * signature that names the argument types.
 */
package norbeto;

public class BT380Connection_a
	extends norbeto.PeripheralConnectionHandler
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry holds three colon-separated parts: the native method name, the JNI signature
		// (one Message argument, void return) and the managed connector used to bind it.
		__md_methods = 
			"n_handleMessage:(Landroid/os/Message;)V:GetHandleMessage_Landroid_os_Message_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BT380Connection_a.class, __md_methods);
	}


	public BT380Connection_a ()
	{
		super ();
		if (getClass () == BT380Connection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	public BT380Connection_a (android.os.Handler.Callback callback)
	{
		super (callback);
		if (getClass () == BT380Connection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Android.OS.Handler+ICallback, Mono.Android", this, new java.lang.Object[] { callback });
	}


	public BT380Connection_a (android.os.Looper looper)
	{
		super (looper);
		if (getClass () == BT380Connection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Android.OS.Looper, Mono.Android", this, new java.lang.Object[] { looper });
	}


	/**
	 * The connection goes only to the managed constructor; the Java superclass is built through
	 * its no-argument constructor.
	 */
	public BT380Connection_a (norbeto.PeripheralConnection connection)
	{
		super ();
		// A subclass instance fails this test, so its own constructor must do the activation with
		// its own type name.
		if (getClass () == BT380Connection_a.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection+a, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", this, new java.lang.Object[] { connection });
	}


	@Override
	public void handleMessage (android.os.Message message)
	{
		// Hands the Message unchanged to managed code and adds no Java-side logic.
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
