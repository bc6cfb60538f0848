/*
 * Java-side fragment tied to a managed type: registration happens in the static block, activation
 * in the constructor, and the reference list holds Java objects the runtime asks to keep alive.
 */
package drarefen;

import java.util.ArrayList;

public class RegisterShiftActivityFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";
	private ArrayList refList;
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.RegisterShiftActivityFragment, iSellerExpress.Android", RegisterShiftActivityFragment.class, __md_methods);
	}

	public RegisterShiftActivityFragment ()
	{
		super ();
		if (getClass () == RegisterShiftActivityFragment.class) {
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.RegisterShiftActivityFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		// Creating the list on demand means an instance that never receives a reference allocates
		// nothing.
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
