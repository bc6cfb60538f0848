/*
 * Registers this class with the Mono runtime and activates a managed peer in the constructor,
 * while a lazily created list holds objects passed by monodroidAddReference.
 */
package drarefen;

public class ISellerPaySuccesfullFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		// Executes once at class initialisation, so registration precedes every instance.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPaySuccesfullFragment, iSellerExpress.Android", ISellerPaySuccesfullFragment.class, __md_methods);
	}

	public ISellerPaySuccesfullFragment ()
	{
		super ();
		// When a subclass is constructed this check is false, so that subclass performs the single
		// activation itself.
		if (getClass () == ISellerPaySuccesfullFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPaySuccesfullFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
