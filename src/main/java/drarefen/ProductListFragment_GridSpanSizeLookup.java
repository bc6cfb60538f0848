/*
 * Java peer of a managed GridLayoutManager.SpanSizeLookup: the grid asks getSpanSize for each
 * adapter position, and the call is forwarded to managed code, which decides how many columns that
 * item occupies.
 */
package drarefen;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ProductListFragment_GridSpanSizeLookup
	extends GridLayoutManager.SpanSizeLookup
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getSpanSize:(I)I:GetGetSpanSize_IHandler\n" +
			"";
		// The managed name uses '+' to denote a type nested in ProductListFragment.
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductListFragment+GridSpanSizeLookup, iSellerExpress.Android", ProductListFragment_GridSpanSizeLookup.class, __md_methods);
	}


	public ProductListFragment_GridSpanSizeLookup ()
	{
		super ();
		if (getClass () == ProductListFragment_GridSpanSizeLookup.class)
			TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductListFragment+GridSpanSizeLookup, iSellerExpress.Android", "", this, new Object[] {  });
	}


	public ProductListFragment_GridSpanSizeLookup (RecyclerView view, int spanCount)
	{
		super ();
		// The signature string lists the managed parameter types separated by ':' in the same
		// order as the argument array, so the managed constructor taking the RecyclerView and the
		// span count is chosen.
		if (getClass () == ProductListFragment_GridSpanSizeLookup.class)
			TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductListFragment+GridSpanSizeLookup, iSellerExpress.Android", "Android.Support.V7.Widget.RecyclerView, Xamarin.Android.Support.v7.RecyclerView:System.Int32, mscorlib", this, new Object[] { view, spanCount });
	}


	public int getSpanSize (int position)
	{
		// Position is the adapter index; the span count is returned exactly as the managed handler
		// computes it.
		return n_getSpanSize (position);
	}

	private native int n_getSpanSize (int position);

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
