/*
 * Java peer of the managed UsbConnection type: loading the class registers it with the Mono
 * runtime, and construction activates the managed instance. It adds nothing over
 * PeripheralConnection beyond the reference list kept for the runtime.
 */
package norbeto;

public class UsbConnection
	extends norbeto.PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty, so no Java method of this class is routed to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.UsbConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", UsbConnection.class, __md_methods);
	}


	public UsbConnection ()
	{
		super ();
		if (getClass () == UsbConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.UsbConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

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
