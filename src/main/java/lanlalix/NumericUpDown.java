/*
 * Subclass of nordebex.NumericStepper that adds only the binding to a managed peer. It forwards no
 * methods, so all its behaviour is inherited. Each constructor calls the matching superclass
 * constructor and then activates the managed peer with the same arguments.
 */
package lanlalix;

// lanlalix.NumericUpDown was derived from nordebex.NumericStepper
public class NumericUpDown
	extends nordebex.NumericStepper
	implements
		mono.android.IGCUserPeer
{
	/**
	 * With no entries, registration binds the type without routing any Java method into managed
	 * code.
	 */
	public static final String __md_methods = "";

	static {
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.NumericUpDown, Intersoft.Crosslight.Android.v7", NumericUpDown.class, __md_methods);
	}


	public NumericUpDown (android.content.Context context)
	{
		super (context);
		// Activation is skipped for subclasses, whose own constructors activate their own managed
		// type.
		if (getClass () == NumericUpDown.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.NumericUpDown, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public NumericUpDown (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == NumericUpDown.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.NumericUpDown, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public NumericUpDown (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three parameter types separated by colons, in the same order as the argument array.
		if (getClass () == NumericUpDown.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.NumericUpDown, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * Holds objects added from the managed side so they stay reachable from this view.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so the list is null until the first reference is added. Clearing leaves
		// it allocated but empty.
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
