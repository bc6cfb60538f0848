/*
 * Forwards the reader's Bluetooth connection events to managed code: connect failed, connect
 * succeeded and disconnected. The static block registers three no-argument native methods, the
 * constructor activates the managed peer, and each public method calls its native counterpart.
 */
package mono.mr5.sdk.lib.interfaces;


public class ConnectStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.ConnectStateListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBluetoothConnectFailed:()V:GetOnBluetoothConnectFailedHandler:Mr5.Sdk.Lib.Interfaces.IConnectStateListenerInvoker, MR5Binding\n" +
			"n_onBluetoothConnectSuccess:()V:GetOnBluetoothConnectSuccessHandler:Mr5.Sdk.Lib.Interfaces.IConnectStateListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDisconnected:()V:GetOnBluetoothDisconnectedHandler:Mr5.Sdk.Lib.Interfaces.IConnectStateListenerInvoker, MR5Binding\n";
		// Must run before any instance exists so that the three ()V natives are bound when a
		// connection event arrives.
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.IConnectStateListenerImplementor, MR5Binding", ConnectStateListenerImplementor.class, __md_methods);
	}


	public ConnectStateListenerImplementor ()
	{
		super ();
		// The exact-class check leaves activation to subclasses.
		if (getClass () == ConnectStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.IConnectStateListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}


	public void onBluetoothConnectFailed ()
	{
		n_onBluetoothConnectFailed ();
	}

	private native void n_onBluetoothConnectFailed ();


	public void onBluetoothConnectSuccess ()
	{
		n_onBluetoothConnectSuccess ();
	}

	private native void n_onBluetoothConnectSuccess ();


	public void onBluetoothDisconnected ()
	{
		n_onBluetoothDisconnected ();
	}

	private native void n_onBluetoothDisconnected ();

	/**
	 * Lazily created holder of strong references, emptied only by monodroidClearReferences.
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
