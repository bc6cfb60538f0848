/*
 * Subclass of FindHardwareFragment_1 that binds itself to a managed type. The static block
 * registers it, and the no-argument constructor activates the managed instance.
 */
package drarefen;

public class FindEdcFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindEdcFragment, iSellerExpress.Android", FindEdcFragment.class, __md_methods);
	}


	public FindEdcFragment ()
	{
		super ();
		// Activation passes an empty signature string and an empty argument array, matching the
		// parameterless constructor.
		if (getClass () == FindEdcFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindEdcFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
