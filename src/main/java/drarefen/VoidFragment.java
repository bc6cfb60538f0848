/*
 * Binds a cynorex.FormFragment_1 subclass to its managed type through runtime registration and
 * per-instance activation, and tracks references for the cross-runtime garbage collector.
 */
package drarefen;

public class VoidFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.VoidFragment, iSellerExpress.Android", VoidFragment.class, __md_methods);
	}


	public VoidFragment ()
	{
		super ();
		// Skipped for subclasses, which run their own exact-class check and activate their own
		// managed types.
		if (getClass () == VoidFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.VoidFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
