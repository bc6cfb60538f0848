/*
 * Java peer for a grid span-size lookup whose getSpanSize answer comes from managed code.
 * Registration in the static block binds n_getSpanSize before either constructor can run. Each
 * constructor activates the managed peer only when the object is exactly this class, and the
 * reference list keeps runtime-held objects reachable.
 */
package drarefen;

public class PaymentTypeGroupFragment_GridSpanSizeLookup
	extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getSpanSize:(I)I:GetGetSpanSize_IHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment+GridSpanSizeLookup, iSellerExpress.Android", PaymentTypeGroupFragment_GridSpanSizeLookup.class, __md_methods);
	}


	public PaymentTypeGroupFragment_GridSpanSizeLookup ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentTypeGroupFragment_GridSpanSizeLookup.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment+GridSpanSizeLookup, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * view and spanCount are not given to the Java superclass; they go, in order, to the managed
	 * constructor whose parameter types the colon-separated signature string lists.
	 */
	public PaymentTypeGroupFragment_GridSpanSizeLookup (lanlalix.RecyclerView view, int spanCount)
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentTypeGroupFragment_GridSpanSizeLookup.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment+GridSpanSizeLookup, iSellerExpress.Android", "Intersoft.Crosslight.Android.v7.Controls.RecyclerView, Intersoft.Crosslight.Android.v7:System.Int32, mscorlib", this, new java.lang.Object[] { view, spanCount });
	}


	@Override
	public int getSpanSize (int position)
	{
		return n_getSpanSize (position);
	}

	private native int n_getSpanSize (int position);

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
