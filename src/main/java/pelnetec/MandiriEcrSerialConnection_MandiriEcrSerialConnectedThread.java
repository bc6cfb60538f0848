/*
 * Connected-thread peer for the payment-side connection. It registers no methods of its own, so
 * run() and onReceivedData() are inherited and reach the natives registered for the parent class.
 * Construction activates this class's managed type, and refList keeps objects added from the
 * managed side reachable.
 */
package pelnetec;


public class MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread
	extends dravoto.UsbSerialConnection_UsbSerialConnectedThread
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection+MandiriEcrSerialConnectedThread, Intersoft.Crosslight.Services.Payment.Android", MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread.class, __md_methods);
	}


	public MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread ()
	{
		super ();
		// The parent constructor has already run, and its own check failed for this class, so this
		// is the only activation.
		if (getClass () == MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection+MandiriEcrSerialConnectedThread, Intersoft.Crosslight.Services.Payment.Android", "", this, new java.lang.Object[] {  });
	}

	public MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread (java.lang.Runnable p0)
	{
		super (p0);
		// This activates the managed constructor that takes a runnable, passing p0 through.
		if (getClass () == MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection+MandiriEcrSerialConnectedThread, Intersoft.Crosslight.Services.Payment.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList keeps duplicates, so adding the same object twice stores it twice until the
		// list is cleared.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// This drops every held reference at once but keeps the emptied list for later adds.
		if (refList != null)
			refList.clear ();
	}
}
