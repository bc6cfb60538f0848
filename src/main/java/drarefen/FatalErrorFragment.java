/*
 * Java peer of a managed fragment: class loading registers it with the Mono runtime, and the
 * constructor creates the managed object paired with it.
 */
package drarefen;

public class FatalErrorFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration runs once, when the class is initialized, before any constructor of this
		// class can run.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FatalErrorFragment, iSellerExpress.Android", FatalErrorFragment.class, __md_methods);
	}


	public FatalErrorFragment ()
	{
		super ();
		if (getClass () == FatalErrorFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FatalErrorFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
