/*
 * Java peer of a managed form fragment built on cynorex.FormFragment_1, registered with the Mono
 * runtime at class load and activated per instance.
 */
package drarefen;

public class UltraVoucherInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.UltraVoucherInputFragment, iSellerExpress.Android", UltraVoucherInputFragment.class, __md_methods);
	}


	public UltraVoucherInputFragment ()
	{
		super ();
		if (getClass () == UltraVoucherInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.UltraVoucherInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means refList is null until monodroidAddReference first runs, which is why
		// the clear method tests for null.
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
