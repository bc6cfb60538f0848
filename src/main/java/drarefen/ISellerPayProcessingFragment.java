/*
 * Registers this class with the Mono runtime when it loads and activates one managed peer per
 * instance; objects passed in stay strongly reachable in a list until they are cleared.
 */
package drarefen;

public class ISellerPayProcessingFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		// Pairs the managed type string with this class before any constructor can run.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPayProcessingFragment, iSellerExpress.Android", ISellerPayProcessingFragment.class, __md_methods);
	}

	public ISellerPayProcessingFragment ()
	{
		super ();
		// Activation runs only when this is the concrete class being built, which avoids a
		// duplicate peer.
		if (getClass () == ISellerPayProcessingFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPayProcessingFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
