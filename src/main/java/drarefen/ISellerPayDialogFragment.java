/*
 * Java peer of a managed fragment extending Fragment_1. Loading the class registers it with the
 * Mono runtime, and construction activates the managed object.
 */
package drarefen;

public class ISellerPayDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPayDialogFragment, iSellerExpress.Android", ISellerPayDialogFragment.class, __md_methods);
	}


	public ISellerPayDialogFragment ()
	{
		super ();
		if (getClass () == ISellerPayDialogFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPayDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
		// A list that was never created is skipped. Otherwise its entries are removed, and the
		// emptied list is reused by later adds.
		if (refList != null)
			refList.clear ();
	}
}
