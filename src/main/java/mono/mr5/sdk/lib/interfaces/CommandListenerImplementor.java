/*
 * Bridges the card reader SDK's command-result callbacks from Java into managed .NET code running
 * on Mono. When the class first loads, its static block registers a table of native methods with
 * the Mono runtime. Constructing an instance then asks the runtime to create the matching managed
 * peer. Each public callback hands its arguments unchanged to a private native method, which the
 * runtime routes to the handler named for it in the table. The reference list keeps extra Java
 * objects reachable for as long as the managed side ties them to this peer.
 */
package mono.mr5.sdk.lib.interfaces;


public class CommandListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.CommandListener
{
	/**
	 * Newline-separated table with one entry per native method: the native name, its JNI
	 * signature, the managed handler getter, and the managed invoker type with its assembly, split
	 * by colons. For example, the onICCPowerOff entry has signature (Z)V: one boolean in and no
	 * return value.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDetectBattery:(ZLjava/lang/String;)V:GetOnDetectBattery_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onGetCardInfo:(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnGetCardInfo_ZLjava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onGetReaderSN:(ZLjava/lang/String;)V:GetOnGetReaderSN_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onGetVersion:(ZLjava/lang/String;)V:GetOnGetVersion_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onICCAccess:(ZLjava/lang/String;)V:GetOnICCAccess_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onICCPowerOff:(Z)V:GetOnICCPowerOff_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onICCPowerOn:(ZLjava/lang/String;)V:GetOnICCPowerOn_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onICCStatus:(ZLjava/lang/String;)V:GetOnICCStatus_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onMifareAuth:(Z)V:GetOnMifareAuth_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onMifareDecrement:(Z)V:GetOnMifareDecrement_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onMifareIncrement:(Z)V:GetOnMifareIncrement_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onMifareReadBlock:(ZLjava/lang/String;)V:GetOnMifareReadBlock_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onMifareWriteBlock:(Z)V:GetOnMifareWriteBlock_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onPICCAccess:(ZLjava/lang/String;)V:GetOnPICCAccess_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onPICCActivate:(ZLjava/lang/String;)V:GetOnPICCActivate_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onPICCDeactivate:(Z)V:GetOnPICCDeactivate_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onPICCRate:(ZLjava/lang/String;)V:GetOnPICCRate_ZLjava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onReaderResponse:(ILjava/lang/String;Ljava/lang/String;)V:GetOnReaderResponse_ILjava_lang_String_Ljava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onSDKResponse:(ILjava/lang/String;Ljava/lang/String;)V:GetOnSDKResponse_ILjava_lang_String_Ljava_lang_String_Handler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onSetBluetoothDeviceName:(Z)V:GetOnSetBluetoothDeviceName_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onSetICCPort:(Z)V:GetOnSetICCPort_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onSetReaderSN:(Z)V:GetOnSetReaderSN_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onSetSleepTimer:(Z)V:GetOnSetSleepTimer_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n" +
			"n_onSetUseVersion:(Z)V:GetOnSetUseVersion_ZHandler:Mr5.Sdk.Lib.Interfaces.ICommandListenerInvoker, MR5Binding\n";
		// Runs during class initialization, so the native methods are bound before any constructor
		// or callback can reach them. Each table entry has to match a native declaration below by
		// name and signature.
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.ICommandListenerImplementor, MR5Binding", CommandListenerImplementor.class, __md_methods);
	}


	public CommandListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates a managed peer here; for a Java
		// subclass the check fails and this constructor skips activation. The empty signature
		// string and empty argument array ask for the managed peer's parameterless constructor.
		if (getClass () == CommandListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.ICommandListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The boolean and the string are handed on exactly as received; nothing is checked or changed
	 * on the Java side.
	 */
	public void onDetectBattery (boolean p0, java.lang.String p1)
	{
		n_onDetectBattery (p0, p1);
	}

	/**
	 * Bound through the registered table rather than a loaded native library, so it can be called
	 * only after the static block has run.
	 */
	private native void n_onDetectBattery (boolean p0, java.lang.String p1);


	/**
	 * The flag and all four strings go across in their original order. Any change to these
	 * parameters must also be made in the table entry, whose signature lists Z followed by four
	 * String types.
	 */
	public void onGetCardInfo (boolean p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4)
	{
		n_onGetCardInfo (p0, p1, p2, p3, p4);
	}

	private native void n_onGetCardInfo (boolean p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4);


	public void onGetReaderSN (boolean p0, java.lang.String p1)
	{
		n_onGetReaderSN (p0, p1);
	}

	private native void n_onGetReaderSN (boolean p0, java.lang.String p1);


	public void onGetVersion (boolean p0, java.lang.String p1)
	{
		n_onGetVersion (p0, p1);
	}

	private native void n_onGetVersion (boolean p0, java.lang.String p1);


	public void onICCAccess (boolean p0, java.lang.String p1)
	{
		n_onICCAccess (p0, p1);
	}

	private native void n_onICCAccess (boolean p0, java.lang.String p1);


	/**
	 * Callbacks that take only a boolean use the (Z)V signature in the table, and their handler
	 * getter names end in ZHandler.
	 */
	public void onICCPowerOff (boolean p0)
	{
		n_onICCPowerOff (p0);
	}

	private native void n_onICCPowerOff (boolean p0);


	public void onICCPowerOn (boolean p0, java.lang.String p1)
	{
		n_onICCPowerOn (p0, p1);
	}

	private native void n_onICCPowerOn (boolean p0, java.lang.String p1);


	public void onICCStatus (boolean p0, java.lang.String p1)
	{
		n_onICCStatus (p0, p1);
	}

	private native void n_onICCStatus (boolean p0, java.lang.String p1);


	public void onMifareAuth (boolean p0)
	{
		n_onMifareAuth (p0);
	}

	private native void n_onMifareAuth (boolean p0);


	public void onMifareDecrement (boolean p0)
	{
		n_onMifareDecrement (p0);
	}

	private native void n_onMifareDecrement (boolean p0);


	public void onMifareIncrement (boolean p0)
	{
		n_onMifareIncrement (p0);
	}

	private native void n_onMifareIncrement (boolean p0);


	public void onMifareReadBlock (boolean p0, java.lang.String p1)
	{
		n_onMifareReadBlock (p0, p1);
	}

	private native void n_onMifareReadBlock (boolean p0, java.lang.String p1);


	public void onMifareWriteBlock (boolean p0)
	{
		n_onMifareWriteBlock (p0);
	}

	private native void n_onMifareWriteBlock (boolean p0);


	public void onPICCAccess (boolean p0, java.lang.String p1)
	{
		n_onPICCAccess (p0, p1);
	}

	private native void n_onPICCAccess (boolean p0, java.lang.String p1);


	public void onPICCActivate (boolean p0, java.lang.String p1)
	{
		n_onPICCActivate (p0, p1);
	}

	private native void n_onPICCActivate (boolean p0, java.lang.String p1);


	public void onPICCDeactivate (boolean p0)
	{
		n_onPICCDeactivate (p0);
	}

	private native void n_onPICCDeactivate (boolean p0);


	public void onPICCRate (boolean p0, java.lang.String p1)
	{
		n_onPICCRate (p0, p1);
	}

	private native void n_onPICCRate (boolean p0, java.lang.String p1);


	public void onReaderResponse (int p0, java.lang.String p1, java.lang.String p2)
	{
		n_onReaderResponse (p0, p1, p2);
	}

	private native void n_onReaderResponse (int p0, java.lang.String p1, java.lang.String p2);


	public void onSDKResponse (int p0, java.lang.String p1, java.lang.String p2)
	{
		n_onSDKResponse (p0, p1, p2);
	}

	private native void n_onSDKResponse (int p0, java.lang.String p1, java.lang.String p2);


	public void onSetBluetoothDeviceName (boolean p0)
	{
		n_onSetBluetoothDeviceName (p0);
	}

	private native void n_onSetBluetoothDeviceName (boolean p0);


	public void onSetICCPort (boolean p0)
	{
		n_onSetICCPort (p0);
	}

	private native void n_onSetICCPort (boolean p0);


	public void onSetReaderSN (boolean p0)
	{
		n_onSetReaderSN (p0);
	}

	private native void n_onSetReaderSN (boolean p0);


	public void onSetSleepTimer (boolean p0)
	{
		n_onSetSleepTimer (p0);
	}

	private native void n_onSetSleepTimer (boolean p0);


	public void onSetUseVersion (boolean p0)
	{
		n_onSetUseVersion (p0);
	}

	private native void n_onSetUseVersion (boolean p0);

	/**
	 * Created lazily on the first add, so a peer that never receives a reference holds no list.
	 * Entries are strong references and may repeat; they stay reachable until
	 * monodroidClearReferences runs.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated. Before any add the field is still null, and the
	 * check turns this call into a no-op.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
