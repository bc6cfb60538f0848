/*
 * Java peer of a managed fragment whose getEnterTransition result comes from managed code. The
 * static block binds that native method before any instance exists, and the reference list keeps
 * runtime-held objects reachable.
 */
package drarefen;

public class PaymentSettingsFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry reads name:JNI signature:handler, so ()Ljava/lang/Object; means no arguments
		// and an Object result.
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PaymentSettingsFragment, iSellerExpress.Android", PaymentSettingsFragment.class, __md_methods);
	}


	public PaymentSettingsFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentSettingsFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentSettingsFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public java.lang.Object getEnterTransition ()
	{
		return n_getEnterTransition ();
	}

	private native java.lang.Object n_getEnterTransition ();

	/**
	 * Created on the first added reference, so a peer that never holds one allocates no list.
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
