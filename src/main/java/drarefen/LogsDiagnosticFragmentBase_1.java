package drarefen;

/**
 * Extends cynorex.RecyclerViewFragment_1 and routes onPrepareOptionsMenu to native code; the
 * registration string tells the Mono runtime which native method and handler back that override,
 * and subclasses inherit the routing.
 */
public class LogsDiagnosticFragmentBase_1
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each newline-ended entry has colon-separated fields: the native method name, its JNI
	 * signature, and a handler name.
	 */
	public static final String __md_methods = 
		"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n";
	private java.util.ArrayList refList;

	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.LogsDiagnosticFragmentBase`1, iSellerExpress.Android", LogsDiagnosticFragmentBase_1.class, __md_methods);
	}

	public LogsDiagnosticFragmentBase_1 ()
	{
		super ();
		// A subclass such as LogsDiagnosticFragment fails this test here and activates under its
		// own name.
		if (getClass () == LogsDiagnosticFragmentBase_1.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.LogsDiagnosticFragmentBase`1, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * This native method is bound through the registration entry above, not through a Java body.
	 */
	private native void n_onPrepareOptionsMenu (android.view.Menu p0);


	public void onPrepareOptionsMenu (android.view.Menu p0)
	{
		// Passes the menu straight to native code; this method itself never calls the superclass.
		n_onPrepareOptionsMenu (p0);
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
