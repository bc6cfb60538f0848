/*
 * Java peer for the managed IcodConnection type, a direct PeripheralConnection subclass with no
 * bound methods.
 */
package norbeto;

public class IcodConnection
	extends norbeto.PeripheralConnection
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs once, when the class is first initialized, tying this Java class to the managed
		// type named in the string.
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.IcodConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", IcodConnection.class, __md_methods);
	}


	public IcodConnection ()
	{
		super ();
		if (getClass () == IcodConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.IcodConnection, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing before the first add, because the list does not exist yet.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
