/*
 * Java-side peer that ties a USB connection subclass to its registered managed type in the
 * mono.android runtime. Loading the class registers the type, construction activates the managed
 * object, and refList keeps Java objects reachable on the managed side's behalf.
 */
package dravoto;


public class PersistentUsbConnection
	extends norbeto.UsbConnection
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.PersistentUsbConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", PersistentUsbConnection.class, __md_methods);
	}


	public PersistentUsbConnection ()
	{
		super ();
		// This is true only when this exact class is being built; a subclass constructor sees its
		// own class here and activates itself, so each object is activated once.
		if (getClass () == PersistentUsbConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.PersistentUsbConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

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
