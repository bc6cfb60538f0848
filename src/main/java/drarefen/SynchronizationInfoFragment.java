/*
 * Java peer of a managed list fragment whose onPrepareOptionsMenu callback is handed to native
 * code. The static block registers that method with the Mono runtime when the class loads.
 */
package drarefen;

public class SynchronizationInfoFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The single entry pairs the native method name with its JNI signature, which takes an
	 * android.view.Menu and returns void, and with the handler name the runtime binds to it.
	 */
	public static final String __md_methods = 
		"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n" +
		"";
	static {
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.SynchronizationInfoFragment, iSellerExpress.Android", SynchronizationInfoFragment.class, __md_methods);
	}

	private java.util.ArrayList refList;
	public SynchronizationInfoFragment ()
	{
		super ();
		if (getClass () == SynchronizationInfoFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.SynchronizationInfoFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The Java override only forwards the menu to n_onPrepareOptionsMenu, so all menu preparation
	 * runs in the registered native handler.
	 */
	public void onPrepareOptionsMenu (android.view.Menu p0)
	{
		n_onPrepareOptionsMenu (p0);
	}

	private native void n_onPrepareOptionsMenu (android.view.Menu p0);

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
