/*
 * Java peer of a managed form fragment. Class loading registers it with the Mono runtime and
 * direct construction activates its managed object, with no Java overrides added.
 */
package drarefen;

public class SynchronizationLogDetailFragment
	extends cynorex.FormFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SynchronizationLogDetailFragment, iSellerExpress.Android", SynchronizationLogDetailFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SynchronizationLogDetailFragment ()
	{
		super ();
		if (getClass () == SynchronizationLogDetailFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SynchronizationLogDetailFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The list is created on the first add and keeps each added object, duplicates included, until
	 * monodroidClearReferences empties it.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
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
