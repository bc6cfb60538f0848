/*
 * Connects this form fragment to its managed type on the Mono runtime. The static block registers
 * the pairing, and each new instance activates the managed peer.
 */
package drarefen;

public class CustomPaymentInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CustomPaymentInputFragment, iSellerExpress.Android", CustomPaymentInputFragment.class, __md_methods);
	}


	public CustomPaymentInputFragment ()
	{
		super ();
		// Instances of a subclass fail this comparison, which leaves activation to the subclass
		// constructor with its own type name.
		if (getClass () == CustomPaymentInputFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CustomPaymentInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
