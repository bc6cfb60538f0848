/*
 * Activity peer that adds managed handling of finish on top of AppCompatActivityBase's lifecycle
 * forwarding. It registers its own managed type with one native method and keeps a reference list
 * of its own.
 */
package cynorex;

public class AppCompatActivityContainer
	extends cynorex.AppCompatActivityBase
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_finish:()V:GetFinishHandler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.AppCompatActivityContainer, Intersoft.Crosslight.Android.v7", AppCompatActivityContainer.class, __md_methods);
	}


	public AppCompatActivityContainer ()
	{
		super ();
		// For a subclass instance this test fails, so that subclass's own constructor does the
		// activation.
		if (getClass () == AppCompatActivityContainer.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.AppCompatActivityContainer, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void finish ()
	{
		// super.finish() is not called from Java; the call goes only to the native side.
		n_finish ();
	}

	private native void n_finish ();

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
