/*
 * Links this list fragment to a managed type on the Mono runtime through class-load registration
 * and constructor activation, and keeps Java references on its behalf.
 */
package drarefen;

public class DiagnosticFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty here, so no overridden method of this class calls into managed code through a native
	 * stub.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.DiagnosticFragment, iSellerExpress.Android", DiagnosticFragment.class, __md_methods);
	}


	public DiagnosticFragment ()
	{
		super ();
		if (getClass () == DiagnosticFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.DiagnosticFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
