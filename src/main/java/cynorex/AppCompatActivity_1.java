/*
 * Activity peer with no callbacks of its own. The empty method list registers the managed type
 * without binding any native, so each lifecycle callback still goes through
 * AppCompatActivityBase's overrides.
 */
package cynorex;

public class AppCompatActivity_1
	extends cynorex.AppCompatActivityBase
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.AppCompatActivity`1, Intersoft.Crosslight.Android.v7", AppCompatActivity_1.class, __md_methods);
	}


	public AppCompatActivity_1 ()
	{
		super ();
		// When a DialogActivity is built, this test sees DialogActivity rather than
		// AppCompatActivity_1 and skips, and activation happens once in DialogActivity's
		// constructor.
		if (getClass () == AppCompatActivity_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.AppCompatActivity`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
