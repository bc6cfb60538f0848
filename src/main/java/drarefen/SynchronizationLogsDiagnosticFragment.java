/*
 * Connects a Java fragment derived from LogsDiagnosticFragmentBase_1 to a managed peer in the Mono
 * runtime. The static block registers the class, the constructor activates the managed object, and
 * the reference list holds Java objects that the peer must keep reachable.
 */
package drarefen;

public class SynchronizationLogsDiagnosticFragment
	extends LogsDiagnosticFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SynchronizationLogsDiagnosticFragment, iSellerExpress.Android", SynchronizationLogsDiagnosticFragment.class, __md_methods);
	}


	public SynchronizationLogsDiagnosticFragment ()
	{
		super ();
		// Checking the exact class lets a subclass skip this activation and bind its own managed
		// type.
		if (getClass () == SynchronizationLogsDiagnosticFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SynchronizationLogsDiagnosticFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
