/*
 * Registers this cynorex.Fragment_1 subclass with the Mono runtime and, on construction, activates
 * its managed counterpart so calls can cross between Java and managed code.
 */
package drarefen;

public class TadaConfirmationFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs when the class is first initialized, so the mapping to the managed type exists
		// before the constructor below can execute.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TadaConfirmationFragment, iSellerExpress.Android", TadaConfirmationFragment.class, __md_methods);
	}


	public TadaConfirmationFragment ()
	{
		super ();
		if (getClass () == TadaConfirmationFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TadaConfirmationFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
