/*
 * Mono runtime peer for a cynorex.Fragment_1 subclass, with class registration, constructor-time
 * activation of the managed object and a list of references kept alive for it.
 */
package drarefen;

public class UserPinInputFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.UserPinInputFragment, iSellerExpress.Android", UserPinInputFragment.class, __md_methods);
	}


	public UserPinInputFragment ()
	{
		super ();
		if (getClass () == UserPinInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.UserPinInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the pinned references so the Java collector may reclaim them; a list that was never
	 * created is left as null.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
