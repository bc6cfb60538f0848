/*
 * Java peer for a printer connection type built on UsbConnection. Loading the class registers it
 * with the mono.android runtime, and the default constructor activates its managed object.
 */
package norbeto;

public class CustomPrinterConnection
	extends norbeto.UsbConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.CustomPrinterConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", CustomPrinterConnection.class, __md_methods);
	}


	public CustomPrinterConnection ()
	{
		super ();
		// A subclass instance fails this exact-class test and activates itself in its own
		// constructor.
		if (getClass () == CustomPrinterConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.CustomPrinterConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The first reference creates the list; later ones append, duplicates included.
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
