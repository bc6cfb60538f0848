/*
 * Java peer of a managed split-view fragment. Class loading registers it with the Mono runtime and
 * the constructor activates its managed peer. A list created on first use holds the objects passed
 * to monodroidAddReference.
 */
package drarefen;

public class SQLSaveErrorDataMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SQLSaveErrorDataMasterDetailFragment, iSellerExpress.Android", SQLSaveErrorDataMasterDetailFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SQLSaveErrorDataMasterDetailFragment ()
	{
		super ();
		// Activation runs here only for a direct instance; a subclass is left to activate its own
		// managed type.
		if (getClass () == SQLSaveErrorDataMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SQLSaveErrorDataMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
