/*
 * Makes instances of this class usable from the Mono runtime: the class is registered at load
 * time, each instance gets a managed peer, and the references the runtime adds are held in a list.
 */
package drarefen;

public class ISellerPaySignatureFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPaySignatureFragment, iSellerExpress.Android", ISellerPaySignatureFragment.class, __md_methods);
	}

	public ISellerPaySignatureFragment ()
	{
		super ();
		// A subclass fails this test and relies on its own constructor to activate, so only one
		// peer exists.
		if (getClass () == ISellerPaySignatureFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPaySignatureFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Holding the object here keeps it from Java garbage collection while this instance lives.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
