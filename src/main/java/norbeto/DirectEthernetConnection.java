/*
 * Java-side peer of a managed Ethernet connection type; it registers no callable methods of its
 * own, so the managed type and inherited classes carry its behavior.
 */
package norbeto;

public class DirectEthernetConnection
	extends norbeto.EthernetConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.DirectEthernetConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", DirectEthernetConnection.class, __md_methods);
	}


	public DirectEthernetConnection ()
	{
		super ();
		// Only an object whose runtime class is exactly this one activates here; a subclass
		// instance skips it and activates its own managed type.
		if (getClass () == DirectEthernetConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.DirectEthernetConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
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
