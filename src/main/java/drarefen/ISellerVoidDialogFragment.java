/*
 * Unlike its neighbours, this class extends cynorex.Fragment_1; it registers with the Mono
 * runtime, activates a peer on construction, and keeps added references in a list.
 */
package drarefen;

public class ISellerVoidDialogFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerVoidDialogFragment, iSellerExpress.Android", ISellerVoidDialogFragment.class, __md_methods);
	}

	public ISellerVoidDialogFragment ()
	{
		super ();
		// The peer is activated only for this exact class, so a subclass does not create a second
		// one.
		if (getClass () == ISellerVoidDialogFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerVoidDialogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Entries pile up until monodroidClearReferences runs; nothing removes single items.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
