/*
 * Registers this form fragment's Java class with the Mono runtime under its managed type name, and
 * activates the managed peer for each direct instance.
 */
package drarefen;

public class EmailInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.EmailInputFragment, iSellerExpress.Android", EmailInputFragment.class, __md_methods);
	}


	public EmailInputFragment ()
	{
		super ();
		if (getClass () == EmailInputFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.EmailInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Starts null and is created by the first monodroidAddReference call, so instances with no
	 * references allocate no list.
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
