/*
 * Wraps the support-library CardView in a managed peer. Each of the three constructors passes its
 * arguments to the matching superclass constructor. It then activates the managed object, using a
 * signature string that names one managed parameter type for each argument.
 */
package cynorex;

public class CardView
	extends android.support.v7.widget.CardView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// No native methods are bound, so every view callback keeps the superclass behavior.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.CardView, Intersoft.Crosslight.Android.v7", CardView.class, __md_methods);
	}


	public CardView (android.content.Context context)
	{
		super (context);
		if (getClass () == CardView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.CardView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public CardView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CardView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.CardView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public CardView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CardView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.CardView, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily and accepts duplicates and null, because it only holds references
	 * and does not look them up.
	 */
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
