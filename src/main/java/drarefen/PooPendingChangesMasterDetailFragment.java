/*
 * Registers a Java class for a managed split fragment and activates its managed object during
 * construction. A private list holds references the runtime adds, until it asks for them to be
 * cleared.
 */
package drarefen;

public class PooPendingChangesMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PooPendingChangesMasterDetailFragment, iSellerExpress.Android", PooPendingChangesMasterDetailFragment.class, __md_methods);
	}


	public PooPendingChangesMasterDetailFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PooPendingChangesMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PooPendingChangesMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Stays null until monodroidAddReference runs, which is why both reference methods check for
	 * null.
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
