/*
 * Java-side peer of a managed fragment type: the static block registers the class with the Mono
 * runtime, and the constructor activates the matching managed object.
 */
package drarefen;

public class CorruptDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// An empty method list means this class declares no overrides that forward into managed
		// code through native methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CorruptDialogFragment, iSellerExpress.Android", CorruptDialogFragment.class, __md_methods);
	}


	public CorruptDialogFragment ()
	{
		super ();
		if (getClass () == CorruptDialogFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CorruptDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
