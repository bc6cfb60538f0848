/*
 * Java peer of a managed support-library fragment and the superclass of the other fragment peers
 * in this package. It adds no Java behaviour, only registration, activation of its managed
 * counterpart and a reference list.
 */
package cynorex;

public class Fragment_1
	extends android.support.v4.app.Fragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Fragment`1, Intersoft.Crosslight.Android.v7", Fragment_1.class, __md_methods);
	}


	public Fragment_1 ()
	{
		super ();
		// Subclasses fail this check, so each one activates only its own managed type.
		if (getClass () == Fragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Fragment`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
