/*
 * Registers this form fragment with the Mono runtime on class load and activates its managed peer
 * when it is constructed directly, holding Java references for it in a list.
 */
package drarefen;

public class DiscountInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.DiscountInputFragment, iSellerExpress.Android", DiscountInputFragment.class, __md_methods);
	}


	public DiscountInputFragment ()
	{
		super ();
		// Comparing the runtime class, rather than using instanceof, is what excludes subclasses
		// here; they activate their own managed type.
		if (getClass () == DiscountInputFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.DiscountInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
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
