/*
 * Java peer of a managed dialog fragment. Loading the class registers it with the Mono runtime,
 * and constructing it activates the managed type named in the registration string.
 */
package drarefen;

public class S1StatusDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.S1StatusDialogFragment, iSellerExpress.Android", S1StatusDialogFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public S1StatusDialogFragment ()
	{
		super ();
		// The exact-class check stops a subclass, which registers its own type, from also
		// activating this one when it calls super().
		if (getClass () == S1StatusDialogFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.S1StatusDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
