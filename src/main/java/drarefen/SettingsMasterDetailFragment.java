package drarefen;

/**
 * Java peer of a managed split-view fragment. The class is registered with the Mono runtime at
 * load time, and direct construction activates its managed object.
 */
public class SettingsMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SettingsMasterDetailFragment, iSellerExpress.Android", SettingsMasterDetailFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SettingsMasterDetailFragment ()
	{
		super ();
		if (getClass () == SettingsMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SettingsMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The list is created lazily, and every added object stays reachable from this fragment until
	 * monodroidClearReferences runs.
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
