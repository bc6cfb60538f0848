/*
 * Form fragment peer whose enter transition comes from managed code. The class registers its one
 * bound method with the Mono runtime, construction activates the managed object, and
 * getEnterTransition returns whatever the managed handler yields.
 */
package drarefen;

public class GeneralSettingsFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives a native method name, its JNI signature and a
		// handler name, separated by colons. Here, n_getEnterTransition takes no arguments and
		// returns an Object.
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.GeneralSettingsFragment, iSellerExpress.Android", GeneralSettingsFragment.class, __md_methods);
	}


	public GeneralSettingsFragment ()
	{
		super ();
		if (getClass () == GeneralSettingsFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.GeneralSettingsFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}


	@Override
	public java.lang.Object getEnterTransition ()
	{
		// The result comes straight from the native call. Static registration has already bound
		// n_getEnterTransition before any instance exists.
		return n_getEnterTransition ();
	}

	private native java.lang.Object n_getEnterTransition ();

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
