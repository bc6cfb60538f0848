/*
 * Java peer of a managed form fragment. It registers with the Mono runtime on class load and
 * activates its managed object on direct construction.
 */
package drarefen;

public class SplitItemFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SplitItemFragment, iSellerExpress.Android", SplitItemFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SplitItemFragment ()
	{
		super ();
		// Activation is skipped when a subclass is being built, since that subclass activates its
		// own managed type.
		if (getClass () == SplitItemFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SplitItemFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
