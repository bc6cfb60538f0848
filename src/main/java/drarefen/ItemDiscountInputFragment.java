package drarefen;

/**
 * Registers this class with the Mono runtime, activates its managed peer when an instance is
 * built, and holds the objects given to monodroidAddReference in a lazily created list.
 */
public class ItemDiscountInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ItemDiscountInputFragment, iSellerExpress.Android", ItemDiscountInputFragment.class, __md_methods);
	}

	public ItemDiscountInputFragment ()
	{
		super ();
		// The getClass() test keeps a subclass from getting a second peer activation.
		if (getClass () == ItemDiscountInputFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ItemDiscountInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// null and duplicates are accepted, because the list is appended to without checks.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
