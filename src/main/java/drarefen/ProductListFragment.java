/*
 * Java peer of a managed product list fragment: each Android lifecycle and options-menu callback
 * here is a one-line forward to a native method that the Mono runtime binds to managed code using
 * the table in __md_methods. Android calls onCreate, onCreateView, onViewCreated, onResume and
 * onPause in that order, and calls the options-menu callbacks when the menu is built, prepared or
 * tapped, so all of this fragment's logic runs on the managed side. The reference list keeps Java
 * objects alive for the managed peer.
 */
package drarefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cynorex.SearchableRecyclerViewFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ProductListFragment
	extends SearchableRecyclerViewFragment_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry is a native method name, its JNI signature and a managed
		// handler getter, separated by colons; there is one entry per forwarded callback, eight in
		// all.
		__md_methods = 
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n" +
			"n_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\n" +
			"";
		// Running in the class initializer means the native methods are bound before any instance
		// can call them.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductListFragment, iSellerExpress.Android", ProductListFragment.class, __md_methods);
	}


	public ProductListFragment ()
	{
		super ();
		if (getClass () == ProductListFragment.class)
			TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductListFragment, iSellerExpress.Android", "", this, new Object[] {  });
	}


	public void onViewCreated (View view, Bundle bundle)
	{
		n_onViewCreated (view, bundle);
	}

	private native void n_onViewCreated (View view, Bundle bundle);


	public View onCreateView (LayoutInflater inflater, ViewGroup group, Bundle bundle)
	{
		// The returned View is whatever the managed handler produces, and it becomes the
		// fragment's root view.
		return n_onCreateView (inflater, group, bundle);
	}

	private native View n_onCreateView (LayoutInflater inflater, ViewGroup group, Bundle bundle);


	public void onCreate (Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (Bundle bundle);


	public boolean onOptionsItemSelected (MenuItem item)
	{
		// The managed handler's boolean is returned unchanged; Android treats true as the item
		// having been consumed.
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (MenuItem item);


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	public void onPrepareOptionsMenu (Menu menu)
	{
		n_onPrepareOptionsMenu (menu);
	}

	private native void n_onPrepareOptionsMenu (Menu menu);


	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
	{
		n_onCreateOptionsMenu (menu, inflater);
	}

	private native void n_onCreateOptionsMenu (Menu menu, MenuInflater inflater);

	private ArrayList refList;
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
