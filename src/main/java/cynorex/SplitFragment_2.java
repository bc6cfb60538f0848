/*
 * Split fragment peer derived from Fragment_1 and bound to a managed type with two type
 * parameters, as the backquote suffix shows; it sits beside SplitFragment_1 rather than under it.
 */
package cynorex;

public class SplitFragment_2
	extends cynorex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.SplitFragment`2, Intersoft.Crosslight.Android.v7", SplitFragment_2.class, __md_methods);
	}


	public SplitFragment_2 ()
	{
		super ();
		// Only this exact class activates, through the parameterless managed constructor.
		if (getClass () == SplitFragment_2.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.SplitFragment`2, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
