/*
 * Java peer of a managed view-state type on a plain Object, registered with no routed methods and
 * activated only when constructed as exactly ViewState.
 */
package nordebex;

public class ViewState
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.ViewState, Intersoft.Crosslight.Android", ViewState.class, __md_methods);
	}


	public ViewState ()
	{
		super ();
		if (getClass () == ViewState.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.ViewState, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add; clearing before any add does nothing, and an
		// object added twice is held twice.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
