/*
 * Java peer of a managed stepper built on LinearLayout; each of its three View-style constructors
 * forwards its arguments to the managed constructor with the same parameters.
 */
package nordebex;

public class NumericStepper
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.NumericStepper, Intersoft.Crosslight.Android", NumericStepper.class, __md_methods);
	}


	public NumericStepper (android.content.Context context)
	{
		super (context);
		// The second string lists the managed parameter types, here one Context, and must match
		// the order and count of the Object[] arguments.
		if (getClass () == NumericStepper.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.NumericStepper, Intersoft.Crosslight.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public NumericStepper (android.content.Context context, android.util.AttributeSet attrs)
	{
		// Used when the view is inflated from layout XML, where attrs carries the declared
		// attributes.
		super (context, attrs);
		if (getClass () == NumericStepper.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.NumericStepper, Intersoft.Crosslight.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public NumericStepper (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// Three types separated by colons match the three arguments; defStyle is boxed to an
		// Integer to fit the Object[] and lines up with System.Int32.
		if (getClass () == NumericStepper.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.NumericStepper, Intersoft.Crosslight.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}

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
