/*
 * Hands each image-ready callback from the Java image loader to a managed .NET handler through the
 * Mono runtime. The static block registers the native method table when the class loads. The
 * constructor binds each instance to its managed peer. onImageReady passes the Bitmap unchanged to
 * the native method.
 */
package mono.io.intercom.android.sdk.imageloader;

public class LongTermImageLoader_OnImageReadyListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.imageloader.LongTermImageLoader.OnImageReadyListener
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives, colon-separated, the native method name, its JNI
		// signature, the managed handler getter and the invoker type. Runtime.register uses these
		// entries to bind the native methods.
		__md_methods = 
			"n_onImageReady:(Landroid/graphics/Bitmap;)V:GetOnImageReady_Landroid_graphics_Bitmap_Handler:IO.Intercom.Android.Sdk.Imageloader.LongTermImageLoader/IOnImageReadyListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Imageloader.LongTermImageLoader+IOnImageReadyListenerImplementor, IntercomSdkBase51AarBinding", LongTermImageLoader_OnImageReadyListenerImplementor.class, __md_methods);
	}


	public LongTermImageLoader_OnImageReadyListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class activates the managed peer here, so a subclass can
		// activate its own managed type instead.
		if (getClass () == LongTermImageLoader_OnImageReadyListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Imageloader.LongTermImageLoader+IOnImageReadyListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}


	public void onImageReady (android.graphics.Bitmap bitmap)
	{
		n_onImageReady (bitmap);
	}

	private native void n_onImageReady (android.graphics.Bitmap bitmap);

	/**
	 * Holds objects that the managed side attaches so they stay reachable from Java while this
	 * listener lives. It is created on the first add.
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
