/*
 * Registers a Java class for a managed fragment and, on construction, activates its managed
 * object; no Java method here is handed to managed code.
 */
package drarefen;

public class PaymentTypeGroupFragment
	extends cynorex.GridViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment, iSellerExpress.Android", PaymentTypeGroupFragment.class, __md_methods);
	}


	public PaymentTypeGroupFragment ()
	{
		// Activation then passes an empty signature and no arguments, which selects the managed
		// parameterless constructor.
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentTypeGroupFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
