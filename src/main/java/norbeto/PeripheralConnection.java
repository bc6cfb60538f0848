/*
 * Abstract root of the connection peers: it holds the registration and reference-keeping pattern
 * that each subclass repeats for its own managed type.
 */
package norbeto;

public abstract class PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Loading a subclass initializes this class first, so this registration runs before the
		// subclass's own.
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", PeripheralConnection.class, __md_methods);
	}


	public PeripheralConnection ()
	{
		super ();
		if (getClass () == PeripheralConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Private to this class; subclasses override the two monodroid methods and keep their own
	 * lists.
	 */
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
