/*
 * Java peer for a managed fragment over cynorex.RecyclerViewFragment_1 that hands options-menu
 * preparation and item selection to managed code. The static block registers both overrides with
 * their native handlers, and the constructor activates the managed object. Each override calls its
 * native counterpart directly.
 */
package drarefen;

public class TransactionFragment
	extends cynorex.RecyclerViewFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.TransactionFragment, iSellerExpress.Android", TransactionFragment.class, __md_methods);
	}


	public TransactionFragment ()
	{
		super ();
		if (getClass () == TransactionFragment.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.TransactionFragment, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onPrepareOptionsMenu (android.view.Menu p0)
	{
		n_onPrepareOptionsMenu (p0);
	}

	private native void n_onPrepareOptionsMenu (android.view.Menu p0);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem p0)
	{
		// The boolean comes straight from managed code, so whether the menu event counts as
		// handled is decided there.
		return n_onOptionsItemSelected (p0);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem p0);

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
