/*
 * Java-side peer that lets a managed type stand in for the support library's CoordinatorLayout.
 * Loading the class registers it with the Mono runtime. Each constructor builds the Java view and
 * then activates the matching managed object. The reference list keeps Java objects alive for that
 * managed side. Because the method table is empty, no callback is overridden and layout behaviour
 * stays that of the base class.
 */
package lanlalix;

public class CoordinatorLayout
	extends android.support.design.widget.CoordinatorLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers this Java peer with the managed runtime type
	static {
		// With an empty table, no Java method of this class is routed to native code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.CoordinatorLayout, Intersoft.Crosslight.Android.v7", CoordinatorLayout.class, __md_methods);
	}


	public CoordinatorLayout (android.content.Context context)
	{
		super (context);
		// The exact-class check skips activation for subclass instances. The signature string
		// lists the managed constructor's parameter types joined by colons, in the same order as
		// the argument array.
		if (getClass () == CoordinatorLayout.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.CoordinatorLayout, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public CoordinatorLayout (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CoordinatorLayout.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.CoordinatorLayout, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public CoordinatorLayout (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CoordinatorLayout.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.CoordinatorLayout, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Holds references on behalf of the managed peer so they are not collected
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use. Entries are appended without checking for duplicates.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
