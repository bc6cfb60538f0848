/*
 * Java peer of a managed fragment derived from FindHardwareFragment_1. Loading the class registers
 * it with the Mono runtime, and construction activates the managed object with no arguments.
 */
package drarefen;

public class FindCardReaderFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty method string means no Java method of this class is bound to managed code, so
		// every call runs the inherited Java implementation.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindCardReaderFragment, iSellerExpress.Android", FindCardReaderFragment.class, __md_methods);
	}


	public FindCardReaderFragment ()
	{
		super ();
		if (getClass () == FindCardReaderFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindCardReaderFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
