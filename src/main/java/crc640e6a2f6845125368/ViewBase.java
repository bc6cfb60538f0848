/*
 * Java peer of a managed plain view. The static block registers the class with the Mono runtime,
 * each of the three constructors first builds the Android view and then activates the managed
 * object, and a reference list keeps Java objects alive on the managed side's behalf.
 */
package crc640e6a2f6845125368;

// The managed namespace behind this hashed package is not known; the name follows its subclasses' library.
public class ViewBase
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The first string names the managed type and its assembly, and the runtime binds this
		// Java class to it.
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.ViewBase, Intersoft.Crosslight.UI.Android", ViewBase.class, __md_methods);
	}


	public ViewBase (android.content.Context context)
	{
		super (context);
		// The exact-class test leaves activation to subclasses, which run their own check after
		// this constructor returns.
		if (getClass () == ViewBase.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.ViewBase, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public ViewBase (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The empty method list above is why this class needs no native methods, only this
		// activation.
		if (getClass () == ViewBase.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.ViewBase, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ViewBase (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == ViewBase.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.ViewBase, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}

	/**
	 * Holds strong references added from the managed side; monodroidClearReferences empties the
	 * list but keeps the list object.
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
		if (refList != null)
			refList.clear ();
	}
}
