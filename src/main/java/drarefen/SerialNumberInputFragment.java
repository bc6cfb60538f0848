/*
 * Java peer of a managed list fragment that adds no Java overrides. It only registers with the
 * Mono runtime and activates its managed object on construction.
 */
package drarefen;

public class SerialNumberInputFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SerialNumberInputFragment, iSellerExpress.Android", SerialNumberInputFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SerialNumberInputFragment ()
	{
		super ();
		if (getClass () == SerialNumberInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SerialNumberInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Each call appends, so the same object added twice is held twice until the list is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
