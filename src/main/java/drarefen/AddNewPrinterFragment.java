/*
 * Java peer for a managed fragment built on AddNewHardwareFragment_1: class loading registers it
 * with the runtime, and the no-argument constructor activates the managed side.
 */
package drarefen;

public class AddNewPrinterFragment
	extends drarefen.AddNewHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty method table: nothing here is routed to managed code.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.AddNewPrinterFragment, iSellerExpress.Android", AddNewPrinterFragment.class, __md_methods);
	}


	public AddNewPrinterFragment ()
	{
		super ();
		// Subclasses activate their own managed instance.
		if (getClass () == AddNewPrinterFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.AddNewPrinterFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Starts null and is allocated on the first monodroidAddReference; clearing empties it but
	 * keeps the list.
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
