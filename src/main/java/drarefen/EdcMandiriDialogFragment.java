/*
 * Java peer for a managed fragment: the static registration maps it to its managed type on the
 * Mono runtime, and the constructor activates that peer.
 */
package drarefen;

public class EdcMandiriDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.EdcMandiriDialogFragment, iSellerExpress.Android", EdcMandiriDialogFragment.class, __md_methods);
	}


	public EdcMandiriDialogFragment ()
	{
		// super() runs first, so the base class finishes its own construction before the managed
		// peer is activated.
		super ();
		if (getClass () == EdcMandiriDialogFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.EdcMandiriDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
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
