/*
 * Java peer of a managed list fragment, registered with the Mono runtime when loaded and paired
 * with its managed object when constructed directly.
 */
package drarefen;

public class SyncInfoFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SyncInfoFragment, iSellerExpress.Android", SyncInfoFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SyncInfoFragment ()
	{
		// The exact-class test means only a direct instance activates this managed type.
		super ();
		if (getClass () == SyncInfoFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SyncInfoFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
