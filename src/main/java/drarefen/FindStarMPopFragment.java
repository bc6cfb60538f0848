/*
 * Fragment peer tied to a managed type. The static initializer registers it with the Mono runtime,
 * and the constructor activates the managed instance.
 */
package drarefen;

public class FindStarMPopFragment
	extends drarefen.FindHardwareFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FindStarMPopFragment, iSellerExpress.Android", FindStarMPopFragment.class, __md_methods);
	}


	public FindStarMPopFragment ()
	{
		// The base constructors run their own class checks first. Those checks fail for this type,
		// so only the activation below takes effect.
		super ();
		if (getClass () == FindStarMPopFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FindStarMPopFragment, iSellerExpress.Android", "", this, new java.lang.Object[]  { });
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
