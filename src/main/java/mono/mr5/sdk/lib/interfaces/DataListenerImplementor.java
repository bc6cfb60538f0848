/*
 * Carries a single argument-free data-received notification from the reader SDK into managed code.
 * The native method is registered when the class loads, and a managed peer is activated on
 * construction.
 */
package mono.mr5.sdk.lib.interfaces;


public class DataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.DataListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDataReceived:()V:GetOnDataReceivedHandler:Mr5.Sdk.Lib.Interfaces.IDataListenerInvoker, MR5Binding\n";
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.IDataListenerImplementor, MR5Binding", DataListenerImplementor.class, __md_methods);
	}


	public DataListenerImplementor ()
	{
		super ();
		if (getClass () == DataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.IDataListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Takes no arguments, matching the ()V signature in the table entry.
	 */
	public void onDataReceived ()
	{
		n_onDataReceived ();
	}

	private native void n_onDataReceived ();

	/**
	 * Keeps added objects reachable until cleared; stays null until the first add.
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
