/*
 * Java peer of a managed form fragment extending FormFragment_1. The class registers with the Mono
 * runtime on load and activates its managed object on construction.
 */
package drarefen;

public class GiftCardInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.GiftCardInputFragment, iSellerExpress.Android", GiftCardInputFragment.class, __md_methods);
	}


	public GiftCardInputFragment ()
	{
		super ();
		// The check matches only direct instances, leaving any subclass to activate itself.
		if (getClass () == GiftCardInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.GiftCardInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}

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
