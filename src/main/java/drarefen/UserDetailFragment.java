/*
 * Connects a cynorex.FormFragment_1 subclass to a managed type and lets managed code supply the
 * fragment's enter transition through a native method registered in the static block.
 */
package drarefen;

public class UserDetailFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.UserDetailFragment, iSellerExpress.Android", UserDetailFragment.class, __md_methods);
	}


	public UserDetailFragment ()
	{
		super ();
		if (getClass () == UserDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.UserDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public java.lang.Object getEnterTransition ()
	{
		// The object returned by the managed handler is passed to the caller unchanged, so a null
		// from managed code reaches the framework as null.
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
