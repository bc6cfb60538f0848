/*
 * Passes the SDK home screen's five click callbacks to a managed .NET peer. The static block
 * registers every native method with the Mono runtime before any instance exists. The constructor
 * then activates the peer, and each public handler calls the matching native method with its
 * argument unchanged. Only onConversationClicked carries data; the rest signal just the click.
 */
package mono.io.intercom.android.sdk.homescreen;

public class HomeClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.homescreen.HomeClickListener
{
	public static final String __md_methods;
	static {
		// Each entry pairs a native method with its JNI signature, handler getter and invoker
		// type; only the conversation entry has a non-void parameter list.
		__md_methods = 
			"n_onCloseClicked:()V:GetOnCloseClickedHandler:IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onConversationClicked:(Lio/intercom/android/sdk/models/Conversation;)V:GetOnConversationClicked_Lio_intercom_android_sdk_models_Conversation_Handler:IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onNewConversationClicked:()V:GetOnNewConversationClickedHandler:IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onReloadClicked:()V:GetOnReloadClickedHandler:IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onSeePreviousClicked:()V:GetOnSeePreviousClickedHandler:IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerImplementor, IntercomSdkBase51AarBinding", HomeClickListenerImplementor.class, __md_methods);
	}


	public HomeClickListenerImplementor ()
	{
		super ();
		if (getClass () == HomeClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Homescreen.IHomeClickListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onCloseClicked ()
	{
		n_onCloseClicked ();
	}

	private native void n_onCloseClicked ();


	/**
	 * The conversation reference goes to native code as is, with no null check here.
	 */
	public void onConversationClicked (io.intercom.android.sdk.models.Conversation conversation)
	{
		n_onConversationClicked (conversation);
	}

	private native void n_onConversationClicked (io.intercom.android.sdk.models.Conversation conversation);


	public void onNewConversationClicked ()
	{
		n_onNewConversationClicked ();
	}

	private native void n_onNewConversationClicked ();


	public void onReloadClicked ()
	{
		n_onReloadClicked ();
	}

	private native void n_onReloadClicked ();


	public void onSeePreviousClicked ()
	{
		n_onSeePreviousClicked ();
	}

	private native void n_onSeePreviousClicked ();

	/**
	 * monodroidAddReference and monodroidClearReferences share this list; clearing empties it but
	 * keeps the instance for reuse.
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
