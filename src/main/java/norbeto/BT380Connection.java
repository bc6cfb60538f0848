/*
 * Java peer built on SocketCHSConnection and registered with the mono.android runtime under its
 * own managed type name; BT310Connection extends it.
 */
package norbeto;

public class BT380Connection
	extends norbeto.SocketCHSConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BT380Connection.class, __md_methods);
	}


	public BT380Connection ()
	{
		super ();
		// When a BT310Connection is built, getClass() returns BT310Connection here, so activation
		// is left to that subclass's constructor and runs once.
		if (getClass () == BT380Connection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT380Connection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Created on the first monodroidAddReference call; until then, clearing does nothing.
	 */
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
