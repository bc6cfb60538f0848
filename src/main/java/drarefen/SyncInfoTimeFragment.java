/*
 * Java peer of a managed form fragment. The class registers with the Mono runtime, and direct
 * construction activates its managed counterpart.
 */
package drarefen;

public class SyncInfoTimeFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SyncInfoTimeFragment, iSellerExpress.Android", SyncInfoTimeFragment.class, __md_methods);
	}

	/**
	 * Keeps added objects strongly reachable from this instance until cleared, and stays null
	 * until the first add.
	 */
	private java.util.ArrayList refList;
	public SyncInfoTimeFragment ()
	{
		super ();
		if (getClass () == SyncInfoTimeFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SyncInfoTimeFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
