/*
 * Recycler adapter peer whose two abstract adapter methods are answered by managed code. Each Java
 * override calls a native method that the registration string binds to a managed handler, so
 * binding and item counts come from the managed side.
 */
package cynorex;

public abstract class RecyclerViewAdapter
	extends android.support.v7.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line lists a native method, its JNI signature and the managed handler's name; the
		// list ends with an empty string.
		__md_methods = 
			"n_onBindViewHolder:(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroid_support_v7_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.RecyclerViewAdapter, Intersoft.Crosslight.Android.v7", RecyclerViewAdapter.class, __md_methods);
	}


	public RecyclerViewAdapter ()
	{
		super ();
		if (getClass () == RecyclerViewAdapter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.RecyclerViewAdapter, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
	{
		// The native method is bound at registration, so registration must have run before a
		// RecyclerView binds any holder.
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position);


	@Override
	public int getItemCount ()
	{
		// The count comes from the managed side on each call, with no Java caching.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();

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
