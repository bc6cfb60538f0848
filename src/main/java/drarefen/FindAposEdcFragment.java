/*
 * Java peer of a managed fragment built on FindHardwareFragment_1. It registers with the Mono
 * runtime when loaded and activates its managed type on direct construction.
 */
package drarefen;

public class FindAposEdcFragment
	extends FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindAposEdcFragment, iSellerExpress.Android", FindAposEdcFragment.class, __md_methods);
	}


	public FindAposEdcFragment ()
	{
		super ();
		// When a further subclass is constructed, this check fails and that subclass activates its
		// own type instead.
		if (getClass () == FindAposEdcFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindAposEdcFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
