/*
 * Lets managed .NET code receive the SDK's reaction callbacks: the static initializer registers
 * the native method with the Mono runtime, the constructor binds a managed peer, and
 * onReactionSelected hands the reaction straight to native n_onReactionSelected.
 */
package mono.io.intercom.android.sdk.conversation;

public class ReactionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.conversation.ReactionListener
{
	public static final String __md_methods;
	static {
		// One newline-terminated entry per native method, with its fields split by colons: method
		// name, JNI signature, handler getter and managed invoker type.
		__md_methods = 
			"n_onReactionSelected:(Lio/intercom/android/sdk/models/Reaction;)V:GetOnReactionSelected_Lio_intercom_android_sdk_models_Reaction_Handler:IO.Intercom.Android.Sdk.Conversation.IReactionListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Conversation.IReactionListenerImplementor, IntercomSdkBase51AarBinding", ReactionListenerImplementor.class, __md_methods);
	}


	public ReactionListenerImplementor ()
	{
		super ();
		// Skips activation for subclasses so that they can bind their own managed type instead.
		if (getClass () == ReactionListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Conversation.IReactionListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onReactionSelected (io.intercom.android.sdk.models.Reaction reaction)
	{
		n_onReactionSelected (reaction);
	}

	private native void n_onReactionSelected (io.intercom.android.sdk.models.Reaction reaction);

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
