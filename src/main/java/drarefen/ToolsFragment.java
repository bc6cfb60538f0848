/*
 * Links a cynorex.FormFragment_1 subclass with a managed fragment type so the Mono runtime can
 * create and track its peer.
 */
package drarefen;

public class ToolsFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The first argument names the managed type and assembly to bind, and the class object
		// lets the runtime resolve this Java type against it.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ToolsFragment, iSellerExpress.Android", ToolsFragment.class, __md_methods);
	}


	public ToolsFragment ()
	{
		super ();
		if (getClass () == ToolsFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.ToolsFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
