/*
 * Lets Java code deliver TimeoutListener callbacks to a managed implementation. The static block
 * registers the single native method with the Mono Android runtime, and the constructor activates
 * the managed peer for exact instances. onCommandTimeout passes the command string straight to
 * native code. The reference list keeps objects reachable for the peer until it is cleared.
 */
package mono.mr5.sdk.lib.interfaces;

public class TimeoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.TimeoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCommandTimeout:(Ljava/lang/String;)V:GetOnCommandTimeout_Ljava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ITimeoutListenerInvoker, MR5Binding\n" +
			"";
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.ITimeoutListenerImplementor, MR5Binding", TimeoutListenerImplementor.class, __md_methods);
	}
	
	public TimeoutListenerImplementor () {
		super ();
		if (getClass () == TimeoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.ITimeoutListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}
	
	public void onCommandTimeout (java.lang.String command)
	{
		n_onCommandTimeout (command);
	}
	
	private native void n_onCommandTimeout (java.lang.String command);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add; clearing empties it but keeps it.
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
