/*
 * Java peer linking a cynorex.FormFragment_1 subclass with a managed fragment type, registered at
 * class initialization and activated from the constructor.
 */
package drarefen;

public class UserSettingsFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.UserSettingsFragment, iSellerExpress.Android", UserSettingsFragment.class, __md_methods);
	}


	public UserSettingsFragment ()
	{
		super ();
		// Activation goes through TypeManager with the managed type name, so the Java instance and
		// the managed object are paired from construction onward.
		if (getClass () == UserSettingsFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.UserSettingsFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
