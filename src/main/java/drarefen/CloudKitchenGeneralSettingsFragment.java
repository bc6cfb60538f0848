/*
 * Java peer for a managed fragment built on cynorex.FormFragment_1 whose enter transition comes
 * from managed code; class loading registers that mapping, and the constructor activates the
 * managed instance.
 */
package drarefen;

public class CloudKitchenGeneralSettingsFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * One entry: n_getEnterTransition takes no arguments and returns java.lang.Object, bound to
	 * the named handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"";
		// Binds this Java peer and its overridden methods to the managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CloudKitchenGeneralSettingsFragment, iSellerExpress.Android", CloudKitchenGeneralSettingsFragment.class, __md_methods);
	}


	public CloudKitchenGeneralSettingsFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == CloudKitchenGeneralSettingsFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CloudKitchenGeneralSettingsFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Returns whatever native n_getEnterTransition yields, unchanged; the Java side computes no
	 * transition itself.
	 */
	@Override
	public java.lang.Object getEnterTransition ()
	{
		return n_getEnterTransition ();
	}

	private native java.lang.Object n_getEnterTransition ();


	/**
	 * Allocated on the first add; clearing empties it but keeps the list.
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
