/*
 * Activity peer whose Java superclass is cynorex.AppCompatActivity_1. Loading the class registers
 * the app's managed activity type, and constructing it activates that type once.
 */
package drarefen;

public class NfcActivity_1
	extends cynorex.AppCompatActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.NfcActivity`1, iSellerExpress.Android", NfcActivity_1.class, __md_methods);
	}


	public NfcActivity_1 ()
	{
		super ();
		// The superclass constructor runs first; this exact-class check then ensures that only
		// this managed type is activated.
		if (getClass () == NfcActivity_1.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.NfcActivity`1, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
