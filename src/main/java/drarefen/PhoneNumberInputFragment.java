/*
 * Java peer of a managed fragment: registration at class load, activation of the managed object in
 * the constructor, and a reference list filled and emptied by the runtime.
 */
package drarefen;

public class PhoneNumberInputFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * With an empty string this class binds no native methods; its other Java behaviour is
	 * inherited from the superclass.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PhoneNumberInputFragment, iSellerExpress.Android", PhoneNumberInputFragment.class, __md_methods);
	}


	public PhoneNumberInputFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PhoneNumberInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PhoneNumberInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
