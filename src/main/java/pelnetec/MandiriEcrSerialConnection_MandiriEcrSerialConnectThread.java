/*
 * Connect thread for the payment-side serial connection. It registers n_run under its own type at
 * class load, so run() reaches this class's managed override rather than the parent's.
 * Construction activates the managed object only for this exact class. refList holds references
 * the managed side adds, keeping them reachable while this peer is reachable.
 */
package pelnetec;


public class MandiriEcrSerialConnection_MandiriEcrSerialConnectThread
	extends dravoto.UsbSerialConnection_UsbSerialConnectThread
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection+MandiriEcrSerialConnectThread, Intersoft.Crosslight.Services.Payment.Android", MandiriEcrSerialConnection_MandiriEcrSerialConnectThread.class, __md_methods);
	}


	public MandiriEcrSerialConnection_MandiriEcrSerialConnectThread ()
	{
		super ();
		if (getClass () == MandiriEcrSerialConnection_MandiriEcrSerialConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection+MandiriEcrSerialConnectThread, Intersoft.Crosslight.Services.Payment.Android", "", this, new java.lang.Object[] {  });
	}

	public MandiriEcrSerialConnection_MandiriEcrSerialConnectThread (java.lang.Runnable p0)
	{
		super (p0);
		// The runnable goes both to the parent constructor and, with its type signature, to the
		// managed constructor chosen during activation.
		if (getClass () == MandiriEcrSerialConnection_MandiriEcrSerialConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection+MandiriEcrSerialConnectThread, Intersoft.Crosslight.Services.Payment.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void run ()
	{
		// The parent's run() calls the parent's private n_run, which is bound to the parent's
		// managed type. Overriding here routes the thread body to the native method registered for
		// this class instead.
		n_run ();
	}

	private native void n_run ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use and grows with every add until cleared.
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
