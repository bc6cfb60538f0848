/*
 * Ties this class to a managed peer in the Mono runtime: the class registers itself when loaded,
 * the constructor activates the peer, and a list holds Java objects that are handed to it.
 */
package drarefen;

public class ISellerPayFailedFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		// Runs once when the class loads, before any instance exists, and binds the managed type
		// name to this Java class.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPayFailedFragment, iSellerExpress.Android", ISellerPayFailedFragment.class, __md_methods);
	}

	public ISellerPayFailedFragment ()
	{
		super ();
		// Only the exact class activates here, so a subclass builds a single peer under its own
		// name.
		if (getClass () == ISellerPayFailedFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPayFailedFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
