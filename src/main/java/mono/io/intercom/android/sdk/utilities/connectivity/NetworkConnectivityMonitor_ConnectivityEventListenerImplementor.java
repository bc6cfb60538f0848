/*
 * Reports network disconnect and reconnect events from the Java connectivity monitor to a managed
 * listener. When the class loads, the static block registers the two native methods under the
 * managed nested listener type. The constructor activates a managed peer for each direct instance.
 * onDisconnect and onReconnect carry no data; each one calls its native method at once.
 */
package mono.io.intercom.android.sdk.utilities.connectivity;

public class NetworkConnectivityMonitor_ConnectivityEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.utilities.connectivity.NetworkConnectivityMonitor.ConnectivityEventListener
{
	public static final String __md_methods;
	static {
		// There are two entries here, one for each callback. Each lists the native name, JNI
		// signature, handler getter and invoker type, separated by colons.
		__md_methods = 
			"n_onDisconnect:()V:GetOnDisconnectHandler:IO.Intercom.Android.Sdk.Utilities.Connectivity.NetworkConnectivityMonitor/IConnectivityEventListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onReconnect:()V:GetOnReconnectHandler:IO.Intercom.Android.Sdk.Utilities.Connectivity.NetworkConnectivityMonitor/IConnectivityEventListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Utilities.Connectivity.NetworkConnectivityMonitor+IConnectivityEventListenerImplementor, IntercomSdkBase51AarBinding", NetworkConnectivityMonitor_ConnectivityEventListenerImplementor.class, __md_methods);
	}


	public NetworkConnectivityMonitor_ConnectivityEventListenerImplementor ()
	{
		super ();
		// The class comparison stops activation for subclasses, so that they can activate their
		// own managed type.
		if (getClass () == NetworkConnectivityMonitor_ConnectivityEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Utilities.Connectivity.NetworkConnectivityMonitor+IConnectivityEventListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onDisconnect ()
	{
		n_onDisconnect ();
	}

	private native void n_onDisconnect ();


	public void onReconnect ()
	{
		n_onReconnect ();
	}

	private native void n_onReconnect ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing an empty or never-created list does nothing. After the clear, the objects are no
	 * longer held by this listener.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
