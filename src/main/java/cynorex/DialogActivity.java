/*
 * Activity peer built on AppCompatActivity_1. It takes over back-key handling, finish, creation
 * and touch events by sending each one to a native method registered under its own managed type.
 * Because these overrides do not call super, AppCompatActivityBase's n_onBackPressed and
 * n_onCreate are not reached from a DialogActivity's own callbacks. The other lifecycle callbacks
 * still pass through the base class. Referenced objects are kept in this class's own list.
 */
package cynorex;

public class DialogActivity
	extends cynorex.AppCompatActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The four entries match the four native methods declared in this class; they are bound to
		// this class, not to its superclasses.
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_finish:()V:GetFinishHandler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.DialogActivity, Intersoft.Crosslight.Android.v7", DialogActivity.class, __md_methods);
	}


	public DialogActivity ()
	{
		super ();
		if (getClass () == DialogActivity.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.DialogActivity, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void finish ()
	{
		n_finish ();
	}

	private native void n_finish ();


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is null on a first launch and holds saved state when the activity is
		// recreated; it is forwarded unchanged in both cases.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// The boolean comes straight from the native side and tells Android whether the activity
		// consumed the event.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);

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
