/*
 * Java peer of a managed form fragment whose enter transition comes from managed code.
 * Registration passes one method entry, and the getEnterTransition override forwards through the
 * native stub bound from that entry.
 */
package drarefen;

public class DiagnosticGeneralSettingsFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry is the native name, JNI signature and handler name separated by colons and
		// ended by a newline; "()Ljava/lang/Object;" means no arguments and an Object result.
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.DiagnosticGeneralSettingsFragment, iSellerExpress.Android", DiagnosticGeneralSettingsFragment.class, __md_methods);
	}


	public DiagnosticGeneralSettingsFragment ()
	{
		super ();
		if (getClass () == DiagnosticGeneralSettingsFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.DiagnosticGeneralSettingsFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public java.lang.Object getEnterTransition ()
	{
		return n_getEnterTransition ();
	}

	private native java.lang.Object n_getEnterTransition ();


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
