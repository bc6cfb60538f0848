/*
 * Form fragment paired with a managed type on the Mono runtime: it registers at class load,
 * activates its peer at construction and keeps a list of retained Java references.
 */
package drarefen;

public class EditQuantityFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.EditQuantityFragment, iSellerExpress.Android", EditQuantityFragment.class, __md_methods);
	}


	public EditQuantityFragment ()
	{
		super ();
		if (getClass () == EditQuantityFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.EditQuantityFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
		// Before any reference has been added the list is null, and this call returns without
		// doing anything.
		if (refList != null)
			refList.clear ();
	}
}
