/*
 * Passes sheet UI callbacks from Java to a managed listener: closing the sheet, a title action, a
 * form submission and the web view finishing its load. When the class loads, the static block
 * registers the four native methods. The constructor ties each instance to its managed peer. Each
 * public method forwards its argument, if it has one, unchanged to the native method of the same
 * name.
 */
package mono.io.intercom.android.sdk.sheets;

public class SheetListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.sheets.SheetListener
{
	public static final String __md_methods;
	static {
		// There are four newline-terminated entries, each giving the method name, JNI signature,
		// handler getter and invoker type. These must match the native declarations below, or the
		// binding fails.
		__md_methods = 
			"n_onCloseSheetAction:()V:GetOnCloseSheetActionHandler:IO.Intercom.Android.Sdk.Sheets.ISheetListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onSheetTitleAction:(Ljava/lang/String;)V:GetOnSheetTitleAction_Ljava_lang_String_Handler:IO.Intercom.Android.Sdk.Sheets.ISheetListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onSubmitSheetAction:(Ljava/util/Map;)V:GetOnSubmitSheetAction_Ljava_util_Map_Handler:IO.Intercom.Android.Sdk.Sheets.ISheetListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onWebViewFinishedLoad:()V:GetOnWebViewFinishedLoadHandler:IO.Intercom.Android.Sdk.Sheets.ISheetListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Sheets.ISheetListenerImplementor, IntercomSdkBase51AarBinding", SheetListenerImplementor.class, __md_methods);
	}


	public SheetListenerImplementor ()
	{
		super ();
		// Activation runs only for this exact class; subclasses are left to bind their own managed
		// type.
		if (getClass () == SheetListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Sheets.ISheetListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onCloseSheetAction ()
	{
		n_onCloseSheetAction ();
	}

	private native void n_onCloseSheetAction ();


	public void onSheetTitleAction (java.lang.String title)
	{
		n_onSheetTitleAction (title);
	}

	private native void n_onSheetTitleAction (java.lang.String title);


	/**
	 * The raw Map is passed as is; its keys and values are not checked or copied here.
	 */
	public void onSubmitSheetAction (java.util.Map values)
	{
		n_onSubmitSheetAction (values);
	}

	private native void n_onSubmitSheetAction (java.util.Map values);


	public void onWebViewFinishedLoad ()
	{
		n_onWebViewFinishedLoad ();
	}

	private native void n_onWebViewFinishedLoad ();

	/**
	 * Stores references that the managed side attaches so they live as long as this object. The
	 * list is created on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
