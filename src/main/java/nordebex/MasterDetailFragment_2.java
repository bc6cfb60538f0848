/*
 * Abstract Java peer over Fragment_1 for a managed type with two generic parameters, as the `2
 * suffix marks; it registers with the Mono runtime with no native methods and offers a constructor
 * with no arguments and one that takes an int.
 */
package nordebex;

public abstract class MasterDetailFragment_2
	extends nordebex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.MasterDetailFragment`2, Intersoft.Crosslight.Android", MasterDetailFragment_2.class, __md_methods);
	}


	public MasterDetailFragment_2 ()
	{
		super ();
		// Activate takes the managed type name, a comma-separated constructor signature (empty
		// here for no parameters), this, and the argument array.
		if (getClass () == MasterDetailFragment_2.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.MasterDetailFragment`2, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}


	public MasterDetailFragment_2 (int p0)
	{
		super ();
		if (getClass () == MasterDetailFragment_2.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.MasterDetailFragment`2, Intersoft.Crosslight.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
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
