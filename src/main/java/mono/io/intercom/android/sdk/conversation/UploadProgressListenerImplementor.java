/*
 * Forwards the SDK's upload progress callbacks to a managed .NET peer. The static block registers
 * the three native methods, and each public callback calls its native counterpart with the same
 * argument and nothing else. Any ordering of start, notice and stop calls is left to the caller
 * and the managed side.
 */
package mono.io.intercom.android.sdk.conversation;

public class UploadProgressListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.conversation.UploadProgressListener
{
	public static final String __md_methods;
	static {
		// The B in (B)V is the JNI code for byte, matching uploadNotice; the other two entries
		// take no arguments.
		__md_methods = 
			"n_uploadNotice:(B)V:GetUploadNotice_BHandler:IO.Intercom.Android.Sdk.Conversation.IUploadProgressListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_uploadStarted:()V:GetUploadStartedHandler:IO.Intercom.Android.Sdk.Conversation.IUploadProgressListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_uploadStopped:()V:GetUploadStoppedHandler:IO.Intercom.Android.Sdk.Conversation.IUploadProgressListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Conversation.IUploadProgressListenerImplementor, IntercomSdkBase51AarBinding", UploadProgressListenerImplementor.class, __md_methods);
	}


	public UploadProgressListenerImplementor ()
	{
		super ();
		if (getClass () == UploadProgressListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Conversation.IUploadProgressListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The byte is forwarded unchanged, so any value from -128 to 127 reaches native code as is.
	 */
	public void uploadNotice (byte notice)
	{
		n_uploadNotice (notice);
	}

	private native void n_uploadNotice (byte notice);


	public void uploadStarted ()
	{
		n_uploadStarted ();
	}

	private native void n_uploadStarted ();


	public void uploadStopped ()
	{
		n_uploadStopped ();
	}

	private native void n_uploadStopped ();

	/**
	 * Keeps Java objects referenced from the managed side reachable. It is created on the first
	 * add and only emptied, never set back to null, when cleared.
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
