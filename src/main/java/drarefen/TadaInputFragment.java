/*
 * Java side of a managed form fragment extending cynorex.FormFragment_1. The class is registered
 * once, each instance is activated in the constructor, and references from the managed peer are
 * pinned in a list.
 */
package drarefen;

public class TadaInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TadaInputFragment, iSellerExpress.Android", TadaInputFragment.class, __md_methods);
	}


	public TadaInputFragment ()
	{
		super ();
		if (getClass () == TadaInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TadaInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Clearing rather than nulling keeps the list for later adds; a null list means nothing
		// was ever added.
		if (refList != null)
			refList.clear ();
	}
}
