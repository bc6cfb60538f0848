/*
 * Registers a cynorex.RecyclerViewFragment_1 subclass with the Mono runtime and routes its
 * onResume callback into managed code through one native method. Instances are activated in the
 * constructor.
 */
package drarefen;

public class TransactionStatusFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TransactionStatusFragment, iSellerExpress.Android", TransactionStatusFragment.class, __md_methods);
	}


	public TransactionStatusFragment ()
	{
		super ();
		if (getClass () == TransactionStatusFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TransactionStatusFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onResume ()
	{
		// The Java override does nothing besides this call; all resume handling is delegated to
		// the native method bound to GetOnResumeHandler.
		n_onResume ();
	}

	private native void n_onResume ();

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
