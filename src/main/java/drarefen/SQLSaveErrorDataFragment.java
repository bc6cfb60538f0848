/*
 * Java peer of a managed list fragment. The static block registers it with the Mono runtime, and
 * the constructor activates the matching managed object with no arguments.
 */
package drarefen;

public class SQLSaveErrorDataFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The method table is empty, so this class declares no native callbacks of its own.
	 */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SQLSaveErrorDataFragment, iSellerExpress.Android", SQLSaveErrorDataFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SQLSaveErrorDataFragment ()
	{
		super ();
		if (getClass () == SQLSaveErrorDataFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SQLSaveErrorDataFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
