/*
 * Registers this ViewState subclass with the Mono runtime, listing no native methods, and pairs
 * each Java instance with a managed object created in the constructor; refList retains the objects
 * handed to it.
 */
package nordebex;

public class FragmentViewState
	extends nordebex.ViewState
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.FragmentViewState, Intersoft.Crosslight.Android", FragmentViewState.class, __md_methods);
	}


	public FragmentViewState ()
	{
		super ();
		if (getClass () == FragmentViewState.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.FragmentViewState, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so an instance that never gets a reference keeps it
		// null.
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
