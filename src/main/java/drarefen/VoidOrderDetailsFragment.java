/*
 * Fragment peer over cynorex.Fragment_1 that registers an application-level managed type and binds
 * no native methods. The constructor activates the managed object only for exact instances, and
 * referenced objects are held until cleared.
 */
package drarefen;

public class VoidOrderDetailsFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.VoidOrderDetailsFragment, iSellerExpress.Android", VoidOrderDetailsFragment.class, __md_methods);
	}


	public VoidOrderDetailsFragment ()
	{
		super ();
		if (getClass () == VoidOrderDetailsFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.VoidOrderDetailsFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Clearing before any add does nothing; after adds, the list is emptied but kept.
		if (refList != null)
			refList.clear ();
	}
}
