/*
 * Passes two argument-free readiness signals, one for the board and one for the SDK, from Java
 * into managed code. The static block binds both natives, the constructor activates the managed
 * peer, and each public method forwards to its own native handler.
 */
package mono.mr5.sdk.lib.interfaces;


public class NextListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.NextListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBoardReadyReceiveNext:()V:GetOnBoardReadyReceiveNextHandler:Mr5.Sdk.Lib.Interfaces.INextListenerInvoker, MR5Binding\n" +
			"n_onSDKReadyReceiveNext:()V:GetOnSDKReadyReceiveNextHandler:Mr5.Sdk.Lib.Interfaces.INextListenerInvoker, MR5Binding\n";
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.INextListenerImplementor, MR5Binding", NextListenerImplementor.class, __md_methods);
	}


	public NextListenerImplementor ()
	{
		super ();
		if (getClass () == NextListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.INextListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Each of the two signals has its own native method and handler getter, so the managed side
	 * can tell the board signal from the SDK signal by which handler runs.
	 */
	public void onBoardReadyReceiveNext ()
	{
		n_onBoardReadyReceiveNext ();
	}

	private native void n_onBoardReadyReceiveNext ();


	public void onSDKReadyReceiveNext ()
	{
		n_onSDKReadyReceiveNext ();
	}

	private native void n_onSDKReadyReceiveNext ();

	/**
	 * Stays null until the first add, and afterwards holds strong references until cleared.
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
