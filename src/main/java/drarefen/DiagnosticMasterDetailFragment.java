/*
 * Ties this split fragment to a managed peer type on the Mono runtime. The class registers when
 * loaded, and each direct construction activates the managed object.
 */
package drarefen;

public class DiagnosticMasterDetailFragment
	extends cynorex.SplitFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.DiagnosticMasterDetailFragment, iSellerExpress.Android", DiagnosticMasterDetailFragment.class, __md_methods);
	}


	public DiagnosticMasterDetailFragment ()
	{
		super ();
		if (getClass () == DiagnosticMasterDetailFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.DiagnosticMasterDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Holds strong references for the managed side; entries stay reachable until
	 * monodroidClearReferences runs or this fragment itself becomes unreachable.
	 */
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
