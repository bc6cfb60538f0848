/*
 * Forwards an AppCompat activity's lifecycle, menu, permission, activity-result and back-key
 * callbacks to native methods bound to a managed peer type. Each override is a one-line
 * pass-through: it neither changes its arguments nor calls the superclass method from Java. The
 * class is abstract and is extended by the activity classes below, which can override these
 * callbacks again with natives of their own. Handed-over objects are kept reachable in a lazily
 * created list until they are cleared.
 */
package cynorex;

public abstract class AppCompatActivityBase
	extends android.support.v7.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The fourteen entries match the fourteen native methods below one for one; an n_ method
		// without an entry here has nothing registered for it.
		__md_methods = 
			"n_onUserInteraction:()V:GetOnUserInteractionHandler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onPostCreate:(Landroid/os/Bundle;)V:GetOnPostCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateOptionsMenu:(Landroid/view/Menu;)Z:GetOnCreateOptionsMenu_Landroid_view_Menu_Handler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onRetainCustomNonConfigurationInstance:()Ljava/lang/Object;:GetOnRetainCustomNonConfigurationInstanceHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"";
		// This runs once when the class loads, before any instance exists, so the natives are
		// bound before the first lifecycle callback arrives.
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.AppCompatActivityBase, Intersoft.Crosslight.Android.v7", AppCompatActivityBase.class, __md_methods);
	}


	public AppCompatActivityBase ()
	{
		super ();
		// An empty signature string paired with an empty argument array selects the managed
		// constructor that takes no parameters.
		if (getClass () == AppCompatActivityBase.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.AppCompatActivityBase, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onUserInteraction ()
	{
		n_onUserInteraction ();
	}

	private native void n_onUserInteraction ();


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		// requestCode and resultCode are passed through unchanged, so the managed side matches
		// each result to its request.
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);


	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		// permissions and grantResults are parallel arrays, so index i of grantResults is the
		// outcome for permissions[i].
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onPostCreate (android.os.Bundle savedInstanceState)
	{
		n_onPostCreate (savedInstanceState);
	}

	private native void n_onPostCreate (android.os.Bundle savedInstanceState);


	@Override
	public boolean onCreateOptionsMenu (android.view.Menu menu)
	{
		// Android displays the menu only when this returns true, so the native result decides
		// whether the menu appears.
		return n_onCreateOptionsMenu (menu);
	}

	private native boolean n_onCreateOptionsMenu (android.view.Menu menu);


	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	@Override
	public void onNewIntent (android.content.Intent intent)
	{
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		// Returning true tells Android the item was handled, which stops further dispatch of the
		// selection.
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);


	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public java.lang.Object onRetainCustomNonConfigurationInstance ()
	{
		// Whatever object the native side returns is kept across a configuration change; a null
		// return means nothing is kept.
		return n_onRetainCustomNonConfigurationInstance ();
	}

	private native java.lang.Object n_onRetainCustomNonConfigurationInstance ();


	@Override
	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();

	/**
	 * The field is private to this class. AppCompatActivityContainer and AppCompatActivity_1
	 * override both reference methods, so on their instances this field stays null.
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
