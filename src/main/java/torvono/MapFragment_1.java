/*
 * Makes a fragment whose lifecycle callbacks run in managed code. The static block registers the
 * class with the runtime, and each constructor activates the matching managed instance. Each
 * overridden callback hands its arguments to a native method bound at registration. The reference
 * list keeps added objects reachable for as long as this peer lives, or until the runtime asks to
 * clear it.
 */
package torvono;

import nordebex.Fragment_1;

public class MapFragment_1
	extends Fragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry is a native method name, its JNI signature and a handler getter, separated by
		// colons and ended by a newline; the list closes with an empty string.
		__md_methods = 
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"n_onLowMemory:()V:GetOnLowMemoryHandler\n" +
			"n_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds this Java peer to its managed type and the handlers of its native methods
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.MapFragment`1, Intersoft.Crosslight.UI.Android", MapFragment_1.class, __md_methods);
	}


	public MapFragment_1 ()
	{
		super ();
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == MapFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapFragment`1, Intersoft.Crosslight.UI.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The int goes only to the managed constructor, typed System.Int32 in the activation
	 * signature; the base fragment is built with no arguments, so new MapFragment_1(5) runs
	 * super() and then activates with {5}.
	 */
	public MapFragment_1 (int i)
	{
		super ();
		if (getClass () == MapFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapFragment`1, Intersoft.Crosslight.UI.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { i });
	}

	@Override
	public void onViewCreated (android.view.View view, android.os.Bundle bundle)
	{
		n_onViewCreated (view, bundle);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle bundle);


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();


	@Override
	public void onLowMemory ()
	{
		n_onLowMemory ();
	}

	private native void n_onLowMemory ();


	@Override
	public void onSaveInstanceState (android.os.Bundle bundle)
	{
		n_onSaveInstanceState (bundle);
	}

	private native void n_onSaveInstanceState (android.os.Bundle bundle);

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
