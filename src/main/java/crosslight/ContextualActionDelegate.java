/*
 * Java peer of a managed contextual-action delegate, derived directly from Object. It carries no
 * Java behaviour of its own: it registers with the Mono runtime, activates its managed counterpart
 * and holds references for it.
 */
package crosslight;

// The managed name follows its subclass's library.
public class ContextualActionDelegate
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.ContextualActionDelegate, Intersoft.Crosslight.Android.v7", ContextualActionDelegate.class, __md_methods);
	}


	public ContextualActionDelegate ()
	{
		super ();
		// Activation uses the parameterless managed constructor, as the empty signature string
		// shows, and is skipped for subclasses.
		if (getClass () == ContextualActionDelegate.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.ContextualActionDelegate, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Stays null until the managed side adds its first reference.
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
