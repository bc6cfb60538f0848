/*
 * Form fragment peer over cynorex.FormFragment_1 that registers an application-level managed type
 * without native methods. The parameterless constructor activates the managed object only for
 * exact instances of this class, and a lazily created list keeps handed-over objects reachable.
 */
package drarefen;

public class WhatsappInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.WhatsappInputFragment, iSellerExpress.Android", WhatsappInputFragment.class, __md_methods);
	}


	public WhatsappInputFragment ()
	{
		super ();
		// The empty signature and empty array select the managed constructor that takes no
		// parameters.
		if (getClass () == WhatsappInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.WhatsappInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
