/*
 * Ties this Java fragment to a managed peer type on the Mono runtime. Loading the class registers
 * it, construction activates the peer, and a private list keeps Java objects reachable for it.
 */
package drarefen;

public class ConnectionDiagnosticFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ConnectionDiagnosticFragment, iSellerExpress.Android", ConnectionDiagnosticFragment.class, __md_methods);
	}


	public ConnectionDiagnosticFragment ()
	{
		super ();
		// The exact-class check lets a subclass skip this activation and activate its own managed
		// type instead.
		if (getClass () == ConnectionDiagnosticFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ConnectionDiagnosticFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
