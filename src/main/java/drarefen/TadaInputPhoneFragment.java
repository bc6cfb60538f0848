/*
 * Pairs a cynorex.Fragment_1 subclass with its managed type through runtime registration at class
 * load and activation in the constructor, and holds references the managed side requests in a
 * lazily built list.
 */
package drarefen;

public class TadaInputPhoneFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TadaInputPhoneFragment, iSellerExpress.Android", TadaInputPhoneFragment.class, __md_methods);
	}


	public TadaInputPhoneFragment ()
	{
		super ();
		// super() runs first, so the base fragment constructor has finished before the managed
		// object is attached to this instance.
		if (getClass () == TadaInputPhoneFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TadaInputPhoneFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
