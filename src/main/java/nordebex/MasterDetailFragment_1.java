/*
 * Abstract Java peer over Fragment_1, registered with the Mono runtime with no native methods; its
 * two constructors match a managed constructor with no arguments and one that takes an int.
 */
package nordebex;

public abstract class MasterDetailFragment_1
	extends nordebex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.MasterDetailFragment`1, Intersoft.Crosslight.Android", MasterDetailFragment_1.class, __md_methods);
	}


	public MasterDetailFragment_1 ()
	{
		super ();
		if (getClass () == MasterDetailFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.MasterDetailFragment`1, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * p0 is not passed to super(); its only use is as the argument to the managed constructor
	 * whose parameter type is named System.Int32, mscorlib.
	 */
	public MasterDetailFragment_1 (int p0)
	{
		super ();
		if (getClass () == MasterDetailFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.MasterDetailFragment`1, Intersoft.Crosslight.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so refList stays null until a reference is added.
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
