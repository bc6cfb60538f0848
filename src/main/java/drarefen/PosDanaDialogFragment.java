/*
 * Java peer of a managed fragment with no bound methods. Loading the class registers the managed
 * type, construction activates the managed object, and the runtime adds and clears references
 * through the list.
 */
package drarefen;

public class PosDanaDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PosDanaDialogFragment, iSellerExpress.Android", PosDanaDialogFragment.class, __md_methods);
	}


	public PosDanaDialogFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PosDanaDialogFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PosDanaDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
