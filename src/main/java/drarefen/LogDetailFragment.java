package drarefen;

/**
 * Binds this class to a managed peer: it is registered when loaded and activated on construction,
 * and objects passed in are retained in a list until cleared.
 */
public class LogDetailFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.LogDetailFragment, iSellerExpress.Android", LogDetailFragment.class, __md_methods);
	}

	public LogDetailFragment ()
	{
		super ();
		// Activation happens here only when this class itself, not a subclass, is being
		// constructed.
		if (getClass () == LogDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.LogDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		// Empties the list but keeps the object, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
