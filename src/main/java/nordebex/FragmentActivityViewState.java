/*
 * Java peer of a managed view-state type: the static block registers the class with the Mono
 * runtime and lists no native methods, the constructor activates the managed object, and refList
 * keeps added Java objects reachable.
 */
package nordebex;

public class FragmentActivityViewState
	extends nordebex.ViewState
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.FragmentActivityViewState, Intersoft.Crosslight.Android", FragmentActivityViewState.class, __md_methods);
	}


	public FragmentActivityViewState ()
	{
		super ();
		// This is false for subclasses, which activate their own managed type instead.
		if (getClass () == FragmentActivityViewState.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.FragmentActivityViewState, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}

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
