/*
 * Binds a cynorex.FormFragment_1 subclass to its managed implementation through registration in
 * the static block, activation per instance, and a reference list for the garbage-collection
 * bridge.
 */
package drarefen;

public class TaxInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TaxInputFragment, iSellerExpress.Android", TaxInputFragment.class, __md_methods);
	}


	public TaxInputFragment ()
	{
		super ();
		// A subclass instance fails this equality test, which leaves activation to that subclass's
		// own constructor check.
		if (getClass () == TaxInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TaxInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
