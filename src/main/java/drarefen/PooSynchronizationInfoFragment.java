/*
 * Java peer of a managed fragment whose onPrepareOptionsMenu is handled in managed code. The
 * static block binds n_onPrepareOptionsMenu when the class loads. The constructor activates the
 * managed object, and the reference list keeps runtime-held objects reachable.
 */
package drarefen;

public class PooSynchronizationInfoFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PooSynchronizationInfoFragment, iSellerExpress.Android", PooSynchronizationInfoFragment.class, __md_methods);
	}


	public PooSynchronizationInfoFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PooSynchronizationInfoFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PooSynchronizationInfoFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onPrepareOptionsMenu (android.view.Menu menu)
	{
		// Menu changes are made by the managed handler; this override adds no Java logic and does
		// not call the superclass method.
		n_onPrepareOptionsMenu (menu);
	}

	private native void n_onPrepareOptionsMenu (android.view.Menu menu);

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
