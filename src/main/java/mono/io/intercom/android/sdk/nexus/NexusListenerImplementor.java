/*
 * Relays the four callbacks of a Java event listener (an incoming event, a connect, a failed
 * connect and a shutdown) to one managed implementation. The static block registers all four
 * native methods in a single table when the class loads. The constructor activates the managed
 * peer, and each public callback just calls its matching native method. The Java code does not
 * filter events, order calls or keep state between them; it only holds the attached references.
 */
package mono.io.intercom.android.sdk.nexus;

public class NexusListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.nexus.NexusListener
{
	public static final String __md_methods;
	static {
		// There is one line per native method below, four in all. Each line names the method, its
		// JNI signature, the handler getter and the invoker type that the runtime binds.
		__md_methods = 
			"n_notifyEvent:(Lio/intercom/android/sdk/nexus/NexusEvent;)V:GetNotifyEvent_Lio_intercom_android_sdk_nexus_NexusEvent_Handler:IO.Intercom.Android.Sdk.Nexus.INexusListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onConnect:()V:GetOnConnectHandler:IO.Intercom.Android.Sdk.Nexus.INexusListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onConnectFailed:()V:GetOnConnectFailedHandler:IO.Intercom.Android.Sdk.Nexus.INexusListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onShutdown:()V:GetOnShutdownHandler:IO.Intercom.Android.Sdk.Nexus.INexusListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Nexus.INexusListenerImplementor, IntercomSdkBase51AarBinding", NexusListenerImplementor.class, __md_methods);
	}


	public NexusListenerImplementor ()
	{
		super ();
		// A subclass skips activation here so that its own constructor can create the matching
		// managed peer.
		if (getClass () == NexusListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Nexus.INexusListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void notifyEvent (io.intercom.android.sdk.nexus.NexusEvent event)
	{
		n_notifyEvent (event);
	}

	private native void n_notifyEvent (io.intercom.android.sdk.nexus.NexusEvent event);


	public void onConnect ()
	{
		n_onConnect ();
	}

	private native void n_onConnect ();


	public void onConnectFailed ()
	{
		n_onConnectFailed ();
	}

	private native void n_onConnectFailed ();


	public void onShutdown ()
	{
		n_onShutdown ();
	}

	private native void n_onShutdown ();

	/**
	 * Keeps objects from the managed side reachable from Java. The list is created on the first
	 * add and is emptied, not removed, by monodroidClearReferences.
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
