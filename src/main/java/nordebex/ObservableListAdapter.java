/*
 * BaseAdapter whose count, item, item id and view lookups are all answered by managed code: each
 * override calls a native n_ method that the runtime binds using the list registered below.
 */
package nordebex;

public class ObservableListAdapter
	extends android.widget.BaseAdapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One line per native method: its name, JNI signature and managed handler; for example
		// (I)J says n_getItemId takes an int and returns a long, so changing a native declaration
		// means changing its line here too.
		__md_methods = 
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.ObservableListAdapter, Intersoft.Crosslight.Android", ObservableListAdapter.class, __md_methods);
	}


	public ObservableListAdapter ()
	{
		super ();
		if (getClass () == ObservableListAdapter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.ObservableListAdapter, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public int getCount ()
	{
		// Nothing is cached on the Java side; every call crosses into managed code.
		return n_getCount ();
	}

	private native int n_getCount ();


	@Override
	public java.lang.Object getItem (int position)
	{
		return n_getItem (position);
	}

	private native java.lang.Object n_getItem (int position);


	@Override
	public long getItemId (int position)
	{
		return n_getItemId (position);
	}

	private native long n_getItemId (int position);


	@Override
	public android.view.View getView (int position, android.view.View convertView, android.view.ViewGroup parent)
	{
		// convertView, a recycled row or null, and parent reach managed code unchanged.
		return n_getView (position, convertView, parent);
	}

	private native android.view.View n_getView (int position, android.view.View convertView, android.view.ViewGroup parent);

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
