/*
 * Abstract base for the Find…Fragment peers, itself extending RecyclerViewFragment_1. It registers
 * its own managed name with the Mono runtime and keeps its own reference list.
 */
package drarefen;

public abstract class FindHardwareFragment_1
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Java initializes a superclass before its subclass, so this registration always precedes
		// the registration of any subclass shown here.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindHardwareFragment`1, iSellerExpress.Android", FindHardwareFragment_1.class, __md_methods);
	}


	public FindHardwareFragment_1 ()
	{
		super ();
		if (getClass () == FindHardwareFragment_1.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindHardwareFragment`1, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
