/*
 * Registers with the Mono runtime at class load and creates a managed peer on construction;
 * objects handed over through monodroidAddReference are held until they are cleared.
 */
package drarefen;

public class ISellerPayInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPayInputFragment, iSellerExpress.Android", ISellerPayInputFragment.class, __md_methods);
	}

	public ISellerPayInputFragment ()
	{
		super ();
		// The exact-class check keeps a subclass constructor from activating a second peer.
		if (getClass () == ISellerPayInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPayInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, and null or duplicate entries are stored as given.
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
