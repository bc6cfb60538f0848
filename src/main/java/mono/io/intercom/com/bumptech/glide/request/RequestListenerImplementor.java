/*
 * Bridges request callbacks from a repackaged Glide library to a managed .NET implementation. The
 * static block registers two native methods with the Mono runtime, and the constructor binds a
 * directly created instance to its managed counterpart. Each interface method forwards its
 * arguments unchanged to a matching native method and returns that method's result.
 */
package mono.io.intercom.com.bumptech.glide.request;

public class RequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.com.bumptech.glide.request.RequestListener
{
/** @hide */
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime
	static {
		// Each newline-terminated entry gives the native method name, its JNI signature, the
		// handler lookup name, then the managed invoker type and assembly; the final empty string
		// adds nothing.
		__md_methods = 
			"n_onLoadFailed:(Lio/intercom/com/bumptech/glide/load/engine/GlideException;Ljava/lang/Object;Lio/intercom/com/bumptech/glide/request/target/Target;Z)Z:GetOnLoadFailed_Lio_intercom_com_bumptech_glide_load_engine_GlideException_Ljava_lang_Object_Lio_intercom_com_bumptech_glide_request_target_Target_ZHandler:IO.Intercom.Com.Bumptech.Glide.Request.IRequestListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"n_onResourceReady:(Ljava/lang/Object;Ljava/lang/Object;Lio/intercom/com/bumptech/glide/request/target/Target;Lio/intercom/com/bumptech/glide/load/DataSource;Z)Z:GetOnResourceReady_Ljava_lang_Object_Ljava_lang_Object_Lio_intercom_com_bumptech_glide_request_target_Target_Lio_intercom_com_bumptech_glide_load_DataSource_ZHandler:IO.Intercom.Com.Bumptech.Glide.Request.IRequestListenerInvoker, IntercomSdkBase51AarBinding\n" +
			"";
		// This must run before either native method is called, because a native method without a
		// bound implementation cannot run.
		mono.android.Runtime.register ("IO.Intercom.Com.Bumptech.Glide.Request.IRequestListenerImplementor, IntercomSdkBase51AarBinding", RequestListenerImplementor.class, __md_methods);
	}
	
	public RequestListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == RequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Com.Bumptech.Glide.Request.IRequestListenerImplementor, IntercomSdkBase51AarBinding", "", this, new java.lang.Object[] {  });
	}
	
	public boolean onLoadFailed (io.intercom.com.bumptech.glide.load.engine.GlideException p0, java.lang.Object p1, io.intercom.com.bumptech.glide.request.target.Target p2, boolean p3)
	{
		// The boolean comes straight from the managed handler, so no decision is made on the Java
		// side.
		return n_onLoadFailed (p0, p1, p2, p3);
	}
	
	private native boolean n_onLoadFailed (io.intercom.com.bumptech.glide.load.engine.GlideException p0, java.lang.Object p1, io.intercom.com.bumptech.glide.request.target.Target p2, boolean p3);
	
	
	public boolean onResourceReady (java.lang.Object p0, java.lang.Object p1, io.intercom.com.bumptech.glide.request.target.Target p2, io.intercom.com.bumptech.glide.load.DataSource p3, boolean p4)
	{
		return n_onResourceReady (p0, p1, p2, p3, p4);
	}
	
	private native boolean n_onResourceReady (java.lang.Object p0, java.lang.Object p1, io.intercom.com.bumptech.glide.request.target.Target p2, io.intercom.com.bumptech.glide.load.DataSource p3, boolean p4);
	
	/**
	 * The list is created lazily on the first add, so it stays null for peers that never receive a
	 * reference.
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
		// This empties the list but keeps it allocated, and does nothing if no reference was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
