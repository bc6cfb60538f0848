/*
 * Java peer for a generic managed fragment: the static block registers the class and its one
 * native method with the Mono runtime, the constructors build the managed counterpart, onCreate
 * passes straight to native code bound by that registration, and refList keeps added Java objects
 * reachable.
 */
package nordebex;

public class FormFragment_1
	extends nordebex.Fragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is a native method name, its JNI signature and a handler name, separated by
		// colons, with one entry per newline-terminated line.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.FormFragment`1, Intersoft.Crosslight.Android", FormFragment_1.class, __md_methods);
	}


	public FormFragment_1 ()
	{
		super ();
		if (getClass () == FormFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.FormFragment`1, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
	}


	public FormFragment_1 (int p0)
	{
		super ();
		if (getClass () == FormFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.FormFragment`1, Intersoft.Crosslight.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);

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
