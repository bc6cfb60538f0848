/*
 * Java peer of a managed list fragment. Registration in the static block and activation in the
 * constructor tie each direct instance to its managed counterpart.
 */
package drarefen;

public class SerialNumberRefundFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SerialNumberRefundFragment, iSellerExpress.Android", SerialNumberRefundFragment.class, __md_methods);
	}

	/**
	 * Holds strong Java references to objects added through monodroidAddReference. It stays null
	 * until the first add, and monodroidClearReferences empties it without discarding it.
	 */
	private java.util.ArrayList refList;
	public SerialNumberRefundFragment ()
	{
		super ();
		if (getClass () == SerialNumberRefundFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SerialNumberRefundFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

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
