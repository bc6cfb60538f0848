/*
 * Java peer for a managed fragment built on cynorex.RecyclerViewFragment_1 that forwards onResume
 * to managed code; class loading registers that mapping, and the constructor activates the managed
 * instance.
 */
package drarefen;

public class CartFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry is name, JNI signature and handler, ending in a newline; here n_onResume takes no
	 * arguments and returns void.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		// Binds this Java peer and its overridden methods to the managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CartFragment, iSellerExpress.Android", CartFragment.class, __md_methods);
	}


	public CartFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == CartFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CartFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * All resume work runs in native n_onResume; nothing else happens in Java.
	 */
	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	/**
	 * Null until the first add, then holds runtime-supplied references.
	 */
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
