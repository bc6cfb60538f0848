/*
 * Mono runtime peer for a managed fragment type over cynorex.Fragment_1, following the register,
 * activate and reference-pinning sequence.
 */
package drarefen;

public class TadaRefundFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TadaRefundFragment, iSellerExpress.Android", TadaRefundFragment.class, __md_methods);
	}


	public TadaRefundFragment ()
	{
		super ();
		if (getClass () == TadaRefundFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TadaRefundFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Strong references stored here stay reachable by the Java garbage collector until
	 * monodroidClearReferences empties the list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Adding does not check for duplicates.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
