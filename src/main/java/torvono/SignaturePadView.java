/*
 * Frame layout peer that overrides no callbacks. The static block registers it with an empty
 * method list. Its three constructors build the base layout and then activate the managed instance
 * with the same arguments.
 */
package torvono;

import crc640e6a2f6845125368.FrameLayoutBase;

public class SignaturePadView
	extends FrameLayoutBase
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.SignaturePadView, Intersoft.Crosslight.UI.Android", SignaturePadView.class, __md_methods);
	}


	public SignaturePadView (android.content.Context context)
	{
		super (context);
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == SignaturePadView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SignaturePadView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public SignaturePadView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SignaturePadView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SignaturePadView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	/**
	 * With context, attrs and defStyle, the activation signature lists three colon-separated
	 * managed types in that same order, so both sides see the same constructor shape.
	 */
	public SignaturePadView (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == SignaturePadView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.SignaturePadView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	private java.util.ArrayList refList;

	/**
	 * Objects added here stay strongly reachable from this peer until monodroidClearReferences
	 * runs, even if nothing else holds them.
	 */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing when no reference has ever been added, since the list is then still null.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
