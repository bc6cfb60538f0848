/*
 * Java peer that links a managed connection type to the mono.android runtime; it takes all
 * connection behaviour from BT380Connection and only registers itself, activates its managed
 * object and holds a reference list.
 */
package norbeto;

public class BT310Connection
	extends norbeto.BT380Connection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT310Connection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", BT310Connection.class, __md_methods);
	}


	public BT310Connection ()
	{
		super ();
		// The exact-class check stops a subclass from being activated as this type. During this
		// super() call, BT380Connection's own check fails, so only this activation runs.
		if (getClass () == BT310Connection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.BT310Connection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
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
