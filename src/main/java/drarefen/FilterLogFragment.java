/*
 * Form fragment registered with the Mono runtime at class load. Constructing it directly activates
 * the managed peer, and a private list keeps Java objects reachable for it.
 */
package drarefen;

public class FilterLogFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.FilterLogFragment, iSellerExpress.Android", FilterLogFragment.class, __md_methods);
	}


	public FilterLogFragment ()
	{
		super ();
		if (getClass () == FilterLogFragment.class) {
			// Activation uses no constructor signature and no arguments, matching this
			// parameterless Java constructor.
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.FilterLogFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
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
