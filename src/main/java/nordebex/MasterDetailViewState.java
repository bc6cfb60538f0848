/*
 * Registers this ViewState subclass with the Mono runtime, listing no native methods, and creates
 * its managed peer when the class is constructed directly.
 */
package nordebex;

public class MasterDetailViewState
	extends nordebex.ViewState
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.MasterDetailViewState, Intersoft.Crosslight.Android", MasterDetailViewState.class, __md_methods);
	}


	public MasterDetailViewState ()
	{
		super ();
		if (getClass () == MasterDetailViewState.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.MasterDetailViewState, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Entries stay referenced from Java while this object is reachable, or until
	 * monodroidClearReferences empties the list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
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
