/*
 * Java peer for a managed Ethernet connection that extends PeripheralConnection and exposes no
 * bound methods.
 */
package norbeto;

public class EthernetConnection
	extends norbeto.PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", EthernetConnection.class, __md_methods);
	}


	public EthernetConnection ()
	{
		super ();
		// When a DirectEthernetConnection is built, its super() call reaches here with getClass()
		// returning the subclass, so this Activate is skipped and only the subclass constructor
		// activates.
		if (getClass () == EthernetConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.EthernetConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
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
