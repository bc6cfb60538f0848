/*
 * Connects this class to its managed counterpart: a static block registers the type, the
 * no-argument constructor activates a peer with no arguments, and a reference list keeps passed
 * objects reachable.
 */
package drarefen;

public class ISellerPayInstructionFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ISellerPayInstructionFragment, iSellerExpress.Android", ISellerPayInstructionFragment.class, __md_methods);
	}

	public ISellerPayInstructionFragment ()
	{
		super ();
		// super() has already run, so the base class's own check has skipped activation for this
		// subclass.
		if (getClass () == ISellerPayInstructionFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ISellerPayInstructionFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		// Does nothing if no reference was ever added; otherwise it empties the list and keeps it
		// allocated.
		if (refList != null)
			refList.clear ();
	}
}
