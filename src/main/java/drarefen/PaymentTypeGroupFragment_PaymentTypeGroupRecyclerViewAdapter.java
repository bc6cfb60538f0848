/*
 * Java peer of a managed RecyclerView adapter whose onCreateViewHolder is implemented in managed
 * code. The static block registers the type and binds that native method when the class loads. The
 * constructor activates the managed adapter, and the reference list keeps objects the runtime
 * pairs with this peer reachable.
 */
package drarefen;

public class PaymentTypeGroupFragment_PaymentTypeGroupRecyclerViewAdapter
	extends cynorex.RecyclerViewAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment+PaymentTypeGroupRecyclerViewAdapter, iSellerExpress.Android", PaymentTypeGroupFragment_PaymentTypeGroupRecyclerViewAdapter.class, __md_methods);
	}


	public PaymentTypeGroupFragment_PaymentTypeGroupRecyclerViewAdapter ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PaymentTypeGroupFragment_PaymentTypeGroupRecyclerViewAdapter.class)
			mono.android.TypeManager.Activate ("iSellerExpress.Android.Fragments.PaymentTypeGroupFragment+PaymentTypeGroupRecyclerViewAdapter, iSellerExpress.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// Whatever view holder the managed handler builds is returned unchanged to the caller.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native android.support.v7.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);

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
