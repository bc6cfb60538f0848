/*
 * Java peer for a managed fragment extending FindHardwareFragment_1. The class is registered on
 * load, and the managed object is activated on construction.
 */
package drarefen;

public class FindScaleFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindScaleFragment, iSellerExpress.Android", FindScaleFragment.class, __md_methods);
	}


	public FindScaleFragment ()
	{
		super ();
		if (getClass () == FindScaleFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindScaleFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

	/**
	 * Each peer class declares its own private list, so references added through this override are
	 * held here rather than in the base class's list.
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
