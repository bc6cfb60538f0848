/*
 * Registers a cynorex.RecyclerViewFragment_1 subclass with the Mono runtime and activates its
 * managed peer when an instance of exactly this class is constructed.
 */
package drarefen;

public class UserSettingFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.UserSettingFragment, iSellerExpress.Android", UserSettingFragment.class, __md_methods);
	}


	public UserSettingFragment ()
	{
		super ();
		if (getClass () == UserSettingFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.UserSettingFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Grows with every monodroidAddReference call and shrinks only on clear; no single entry is
	 * ever removed.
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
