package drarefen;

/**
 * Extends LogsDiagnosticFragmentBase_1 and adds nothing but its own registration, activation under
 * its own type name, and reference list, so the menu hook it inherits still reaches native code.
 */
public class LogsDiagnosticFragment
	extends drarefen.LogsDiagnosticFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.LogsDiagnosticFragment, iSellerExpress.Android", LogsDiagnosticFragment.class, __md_methods);
	}

	public LogsDiagnosticFragment ()
	{
		super ();
		// Building this class first runs the base constructor, where getClass() is not the base
		// class, so activation is skipped there, and this check performs the only activation.
		if (getClass () == LogsDiagnosticFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.LogsDiagnosticFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
