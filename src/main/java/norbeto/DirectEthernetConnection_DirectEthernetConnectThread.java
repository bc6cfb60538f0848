/*
 * Thread peer for the direct Ethernet connect step: class loading registers it with the Mono
 * runtime, a constructor activates the managed object, and run is inherited from
 * EthernetConnection_EthernetConnectThread, which forwards it to native code.
 */
package norbeto;

public class DirectEthernetConnection_DirectEthernetConnectThread
	extends norbeto.EthernetConnection_EthernetConnectThread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because run is already bound by the parent's registration.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.DirectEthernetConnection+DirectEthernetConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", DirectEthernetConnection_DirectEthernetConnectThread.class, __md_methods);
	}


	public DirectEthernetConnection_DirectEthernetConnectThread ()
	{
		super ();
		if (getClass () == DirectEthernetConnection_DirectEthernetConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.DirectEthernetConnection+DirectEthernetConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The second Activate string names the managed constructor's parameter type, which must match
	 * the single runnable in the argument array.
	 */
	public DirectEthernetConnection_DirectEthernetConnectThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == DirectEthernetConnection_DirectEthernetConnectThread.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.DirectEthernetConnection+DirectEthernetConnectThread, Intersoft.Crosslight.Services.Connectivity.Peripheral.Android", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}

	/**
	 * Strong references held for the managed peer; the list is created on the first add, so an
	 * object that never gets a reference carries no list.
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
