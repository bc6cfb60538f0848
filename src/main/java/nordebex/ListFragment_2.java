/*
 * Abstract Java peer over ListFragment_1, registered with the Mono runtime with no native methods;
 * because it is abstract, it is instantiated only through subclasses.
 */
package nordebex;

public abstract class ListFragment_2
	extends nordebex.ListFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.ListFragment`2, Intersoft.Crosslight.Android", ListFragment_2.class, __md_methods);
	}


	public ListFragment_2 ()
	{
		super ();
		// This is never true for an abstract class, since getClass returns the concrete subclass;
		// that subclass handles activation.
		if (getClass () == ListFragment_2.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.ListFragment`2, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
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
