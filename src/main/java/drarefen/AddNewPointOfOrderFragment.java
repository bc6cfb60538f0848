/*
 * Java peer for a managed fragment built on AddNewHardwareFragment_1: loading the class registers
 * it with the runtime, and the no-argument constructor activates the managed instance.
 */
package drarefen;

public class AddNewPointOfOrderFragment
	extends drarefen.AddNewHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so no Java method of this class is routed to a managed handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AddNewPointOfOrderFragment, iSellerExpress.Android", AddNewPointOfOrderFragment.class, __md_methods);
	}


	public AddNewPointOfOrderFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AddNewPointOfOrderFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AddNewPointOfOrderFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds references handed in by the runtime, keeping them reachable; created on the first add
	 * only.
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
