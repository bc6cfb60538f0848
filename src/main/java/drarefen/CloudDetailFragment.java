/*
 * Java peer for a managed fragment built on cynorex.Fragment_1: class loading registers it with
 * the runtime, and the constructor activates the managed instance.
 */
package drarefen;

public class CloudDetailFragment
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty method table: no Java override is forwarded to managed code.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.CloudDetailFragment, iSellerExpress.Android", CloudDetailFragment.class, __md_methods);
	}


	public CloudDetailFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == CloudDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.CloudDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Null until the first add, then holds references handed in by the runtime.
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
