/*
 * Java-side peer of a managed fragment: it registers its managed type when the class loads,
 * activates the managed object on construction, and holds the Java references the runtime asks it
 * to keep.
 */
package drarefen;

public class PaymentMasterDetailFragment
	extends cynorex.SplitFragment_2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty method list means no Java method of this class is routed to managed code.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PaymentMasterDetailFragment, iSellerExpress.Android", PaymentMasterDetailFragment.class, __md_methods);
	}


	public PaymentMasterDetailFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentMasterDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
