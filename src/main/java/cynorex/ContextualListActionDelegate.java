/*
 * Peer class over crosslight.ContextualActionDelegate that registers a managed type but binds no
 * native methods. Its no-argument constructor activates the managed object only when this exact
 * class is instantiated. A lazily created list keeps the objects handed over through
 * monodroidAddReference reachable.
 */
package cynorex;

public class ContextualListActionDelegate
	extends crosslight.ContextualActionDelegate
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.ContextualListActionDelegate, Intersoft.Crosslight.Android.v7", ContextualListActionDelegate.class, __md_methods);
	}


	public ContextualListActionDelegate ()
	{
		super ();
		// The test compares exact classes, so a subclass instance skips this activation and
		// performs its own.
		if (getClass () == ContextualListActionDelegate.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.ContextualListActionDelegate, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
