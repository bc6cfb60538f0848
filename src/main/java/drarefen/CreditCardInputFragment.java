/*
 * Registers this form fragment with the Mono runtime when the class loads and, on construction,
 * asks the runtime to create its managed peer with no arguments.
 */
package drarefen;

public class CreditCardInputFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CreditCardInputFragment, iSellerExpress.Android", CreditCardInputFragment.class, __md_methods);
	}


	public CreditCardInputFragment ()
	{
		super ();
		if (getClass () == CreditCardInputFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CreditCardInputFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Created lazily on the first added reference; while it holds an object, that object stays
	 * reachable from this fragment.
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
