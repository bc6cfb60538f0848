/*
 * Java peer of a managed fragment with no bound methods. It registers its type on class load,
 * activates the managed object when built, and keeps references the runtime adds.
 */
package drarefen;

public class PhoneInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PhoneInputFragment, iSellerExpress.Android", PhoneInputFragment.class, __md_methods);
	}


	public PhoneInputFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PhoneInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PhoneInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
	 * Clearing empties the list but keeps it allocated for later additions.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
