/*
 * Form component peer with no overridden callbacks. The static block registers the class with an
 * empty method list. Each of the three constructors passes its arguments to the base component and
 * then to the managed constructor of the same shape.
 */
package torvono;

import crc643d5537a525709da8.FormComponentBase;

public class RatingBarWidget
	extends FormComponentBase
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.RatingBarWidget, Intersoft.Crosslight.UI.Android", RatingBarWidget.class, __md_methods);
	}


	public RatingBarWidget (android.content.Context context)
	{
		super (context);
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == RatingBarWidget.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.RatingBarWidget, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * This is the constructor Android's layout inflater calls, with attrs carrying the XML
	 * attributes of the element.
	 */
	public RatingBarWidget (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == RatingBarWidget.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.RatingBarWidget, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public RatingBarWidget (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == RatingBarWidget.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.RatingBarWidget, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	/**
	 * Holds strong references on behalf of the runtime, so the listed objects stay reachable while
	 * this peer is; it stays null until the first add.
	 */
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
		// Clearing empties the list but keeps it for later adds.
		if (refList != null)
			refList.clear ();
	}
}
