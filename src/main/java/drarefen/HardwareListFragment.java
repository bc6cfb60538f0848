/*
 * List fragment peer extending RecyclerViewFragment_1 whose enter transition is supplied by
 * managed code. Registration binds n_getEnterTransition on class load, and the constructor
 * activates the managed object.
 */
package drarefen;

public class HardwareListFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// This single entry pairs n_getEnterTransition and its JNI signature, taking no arguments
		// and returning an Object, with its managed handler name.
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.HardwareListFragment, iSellerExpress.Android", HardwareListFragment.class, __md_methods);
	}


	public HardwareListFragment ()
	{
		super ();
		if (getClass () == HardwareListFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.HardwareListFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
	}


	@Override
	public java.lang.Object getEnterTransition ()
	{
		// The override forwards to the native method, so the transition object is produced by
		// managed code rather than by the inherited Java implementation.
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
