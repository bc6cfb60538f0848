/*
 * Relays input-option clicks from Java to a managed peer through one native method that takes no
 * arguments. The static block registers that method before any construction, and the constructor
 * activates the peer only for this exact class.
 */
package mono.com.intercom.composer.input.text.options;

public class InputOptionClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.intercom.composer.input.text.options.InputOptionClickListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// The ()V signature records that the callback takes nothing and returns nothing.
		__md_methods = 
			"n_onInputOptionClicked:()V:GetOnInputOptionClickedHandler:Com.Intercom.Composer.Input.Text.Options.IInputOptionClickListenerInvoker, AndroidComposerAarBinding\n" +
			"";
		mono.android.Runtime.register ("Com.Intercom.Composer.Input.Text.Options.IInputOptionClickListenerImplementor, AndroidComposerAarBinding", InputOptionClickListenerImplementor.class, __md_methods);
	}


	public InputOptionClickListenerImplementor ()
	{
		super ();
		if (getClass () == InputOptionClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Intercom.Composer.Input.Text.Options.IInputOptionClickListenerImplementor, AndroidComposerAarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onInputOptionClicked ()
	{
		n_onInputOptionClicked ();
	}

	private native void n_onInputOptionClicked ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for reuse instead of resetting the field to null.
		if (refList != null)
			refList.clear ();
	}
}
