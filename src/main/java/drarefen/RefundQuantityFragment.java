/*
 * Java peer whose class load registers it with the Mono runtime and whose constructor creates the
 * managed fragment; added references stay strongly held until cleared.
 */
package drarefen;

import java.util.ArrayList;

public class RefundQuantityFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * An empty list registers no native method bindings for this class.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RefundQuantityFragment, iSellerExpress.Android", RefundQuantityFragment.class, __md_methods);
	}

	public RefundQuantityFragment ()
	{
		super ();
		if (getClass () == RefundQuantityFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RefundQuantityFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
