/*
 * Links a Java fragment to its managed type, registering it at class load and activating the
 * managed object in the constructor, while a list holds references so they survive Java
 * collection.
 */
package drarefen;

import java.util.ArrayList;

public class PromoPaymentConfirmationFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PromoPaymentConfirmationFragment, iSellerExpress.Android", PromoPaymentConfirmationFragment.class, __md_methods);
	}

	public PromoPaymentConfirmationFragment ()
	{
		super ();
		if (getClass () == PromoPaymentConfirmationFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PromoPaymentConfirmationFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Clearing before any reference was added does nothing; afterwards the same list instance
		// is emptied and reused.
		if (refList != null)
			refList.clear ();
	}
}
