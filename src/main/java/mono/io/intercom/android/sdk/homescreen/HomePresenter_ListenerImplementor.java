/*
 * Forwards HomePresenter's item-changed notifications, each with a list position, to a managed
 * .NET peer. The peer's native method is registered with the Mono runtime when the class loads.
 */
package mono.io.intercom.android.sdk.homescreen;

public class HomePresenter_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.homescreen.HomePresenter.Listener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_notifyItemChanged:(I)V:GetNotifyItemChanged_IHandler:IO.Intercom.Android.Sdk.Homescreen.HomePresenter/IListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		// The + in the managed name marks a type nested in HomePresenter, mirroring the Java
		// nested interface HomePresenter.Listener.
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Homescreen.HomePresenter+IListenerImplementor, IntercomSdkBase51AarBinding", HomePresenter_ListenerImplementor.class, __md_methods);
	}


	public HomePresenter_ListenerImplementor ()
	{
		super ();
		if (getClass () == HomePresenter_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Homescreen.HomePresenter+IListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Any int, including negative or out-of-range positions, is passed on without a check.
	 */
	public void notifyItemChanged (int position)
	{
		n_notifyItemChanged (position);
	}

	private native void n_notifyItemChanged (int position);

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
