/*
 * Android filter whose three filtering steps are all carried out by a managed peer. Each override
 * passes its arguments to a native method registered in the static block and returns that method's
 * result unchanged. Android's Filter runs performFiltering on a worker thread, then calls
 * publishResults on the main thread with the same constraint and the results it produced. The
 * managed side sees the calls in that order.
 */
package torvono;

public class SearchableListAdapterFilter
	extends android.widget.Filter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_convertResultToString:(Ljava/lang/Object;)Ljava/lang/CharSequence;:GetConvertResultToString_Ljava_lang_Object_Handler\n" +
			"n_performFiltering:(Ljava/lang/CharSequence;)Landroid/widget/Filter$FilterResults;:GetPerformFiltering_Ljava_lang_CharSequence_Handler\n" +
			"n_publishResults:(Ljava/lang/CharSequence;Landroid/widget/Filter$FilterResults;)V:GetPublishResults_Ljava_lang_CharSequence_Landroid_widget_Filter_FilterResults_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the handlers of its native methods
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.SearchableListAdapter+a, Intersoft.Crosslight.UI.Android", SearchableListAdapterFilter.class, __md_methods);
	}


	public SearchableListAdapterFilter ()
	{
		super ();
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == SearchableListAdapterFilter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SearchableListAdapter+a, Intersoft.Crosslight.UI.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The adapter is handed only to the managed constructor; the base filter is built with no
	 * arguments.
	 */
	public SearchableListAdapterFilter (SearchableListAdapter adapter)
	{
		super ();
		if (getClass () == SearchableListAdapterFilter.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SearchableListAdapter+a, Intersoft.Crosslight.UI.Android", "Intersoft.Crosslight.UI.Android.SearchableListAdapter, Intersoft.Crosslight.UI.Android", this, new java.lang.Object[] { adapter });
	}


	/**
	 * Turns a filtered value into the text Filter uses for it, as in an auto-complete field; the
	 * conversion is done natively.
	 */
	@Override
	public java.lang.CharSequence convertResultToString (java.lang.Object resultValue)
	{
		return n_convertResultToString (resultValue);
	}

	private native java.lang.CharSequence n_convertResultToString (java.lang.Object resultValue);


	/**
	 * The native result goes back to the base Filter as is and becomes the results object later
	 * given to publishResults.
	 */
	@Override
	public android.widget.Filter.FilterResults performFiltering (java.lang.CharSequence constraint)
	{
		return n_performFiltering (constraint);
	}

	private native android.widget.Filter.FilterResults n_performFiltering (java.lang.CharSequence constraint);


	@Override
	public void publishResults (java.lang.CharSequence constraint, android.widget.Filter.FilterResults results)
	{
		n_publishResults (constraint, results);
	}

	private native void n_publishResults (java.lang.CharSequence constraint, android.widget.Filter.FilterResults results);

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
