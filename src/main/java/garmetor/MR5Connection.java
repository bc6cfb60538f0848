/*
 * Lets a Mono-hosted managed class receive events from the MR5 reader SDK on Android by acting as
 * its Java-side peer. The static initializer gives the Mono runtime a table that links native
 * method names and JNI signatures to managed handler getters. The constructor asks the runtime to
 * create the managed object paired with this instance. Each Bluetooth or command callback from the
 * SDK is passed, with its arguments unchanged, to a private native method whose body lives on the
 * managed side. The reference list keeps Java objects reachable for the managed side until it
 * clears them.
 */
package garmetor;

/**
 * Extending BluetoothConnection and implementing both SDK listener interfaces lets one instance be
 * passed wherever a Bluetooth listener or a command listener is expected.
 */
public class MR5Connection
	extends norbeto.BluetoothConnection
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.BluetoothListener,
		mr5.sdk.lib.interfaces.CommandListener
{
	/**
	 * Newline-separated entries, each holding a native method name, its JNI signature, a handler
	 * getter, and an invoker type with its assembly, all joined by colons. A native method below
	 * with no entry here has nothing registered for the runtime to bind it to.
	 */
	public static final String __md_methods;
	static {
		// For example, the onBluetoothState entry pairs n_onBluetoothState with signature (Z)V,
		// meaning one boolean in and void out, and with GetOnBluetoothState_ZHandler on the
		// Bluetooth listener invoker. Command callbacks name the command listener invoker instead.
		__md_methods = 
			"n_onBluetoothDeviceBoundFailed:()V:GetOnBluetoothDeviceBoundFailedHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceBoundSuccess:()V:GetOnBluetoothDeviceBoundSuccessHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceBounding:()V:GetOnBluetoothDeviceBoundingHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceConnectFailed:()V:GetOnBluetoothDeviceConnectFailedHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceConnected:()V:GetOnBluetoothDeviceConnectedHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceConnecting:()V:GetOnBluetoothDeviceConnectingHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceDisconnected:()V:GetOnBluetoothDeviceDisconnectedHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceFound:(Lmr5/sdk/lib/model/DevItem;)V:GetOnBluetoothDeviceFound_Lmr5_sdk_lib_model_DevItem_Handler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceScanOver:()V:GetOnBluetoothDeviceScanOverHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceScaning:()V:GetOnBluetoothDeviceScaningHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
			"n_onBluetoothState:(Z)V:GetOnBluetoothState_ZHandler:Mr5.Sdk.Lib.Interfaces.IBluetoothListenerInvoker, MR5Binding\n" +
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
		// Runs once when the class is initialized, before any instance exists, so the table is
		// registered before any callback can run. The first argument names the managed type and
		// assembly this class is paired with.
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.CardReader.Android.MR5Connection, Intersoft.Crosslight.Services.Connectivity.CardReader.Android", MR5Connection.class, __md_methods);
	}


	/**
	 * The no-argument BluetoothConnection constructor runs first, and only then is the managed
	 * peer bound.
	 */
	public MR5Connection ()
	{
		super ();
		// Because of the exact-class test, an instance of a subclass skips this call here. The
		// empty signature and empty argument array select a managed constructor that takes no
		// arguments.
		if (getClass () == MR5Connection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.CardReader.Android.MR5Connection, Intersoft.Crosslight.Services.Connectivity.CardReader.Android", "", this, new java.lang.Object[] {  });
	}



	/**
	 * Declared native with no Java body. Its implementation is bound through the registration
	 * table, so renaming it means changing the matching table entry as well.
	 */
	private native void n_onBluetoothDeviceBoundFailed ();

	@Override
	public void onBluetoothDeviceBoundFailed ()
	{
		// Every public callback below has this shape: the SDK calls the interface method, which
		// calls its native counterpart synchronously on the same thread, with no filtering or null
		// checks.
		n_onBluetoothDeviceBoundFailed ();
	}


	private native void n_onBluetoothDeviceBoundSuccess ();

	@Override
	public void onBluetoothDeviceBoundSuccess ()
	{
		n_onBluetoothDeviceBoundSuccess ();
	}


	private native void n_onBluetoothDeviceBounding ();

	@Override
	public void onBluetoothDeviceBounding ()
	{
		n_onBluetoothDeviceBounding ();
	}


	private native void n_onBluetoothDeviceConnectFailed ();

	@Override
	public void onBluetoothDeviceConnectFailed ()
	{
		n_onBluetoothDeviceConnectFailed ();
	}


	private native void n_onBluetoothDeviceConnected ();

	@Override
	public void onBluetoothDeviceConnected ()
	{
		n_onBluetoothDeviceConnected ();
	}


	private native void n_onBluetoothDeviceConnecting ();

	@Override
	public void onBluetoothDeviceConnecting ()
	{
		n_onBluetoothDeviceConnecting ();
	}


	private native void n_onBluetoothDeviceDisconnected ();

	@Override
	public void onBluetoothDeviceDisconnected ()
	{
		n_onBluetoothDeviceDisconnected ();
	}


	/**
	 * Its signature in the table names the DevItem class by its full package path, so moving or
	 * renaming that class breaks the match.
	 */
	private native void n_onBluetoothDeviceFound (mr5.sdk.lib.model.DevItem item);

	@Override
	public void onBluetoothDeviceFound (mr5.sdk.lib.model.DevItem item)
	{
		// Whatever item the SDK supplies reaches the managed handler unchanged, including null.
		n_onBluetoothDeviceFound (item);
	}


	private native void n_onBluetoothDeviceScanOver ();

	@Override
	public void onBluetoothDeviceScanOver ()
	{
		n_onBluetoothDeviceScanOver ();
	}


	private native void n_onBluetoothDeviceScaning ();

	@Override
	public void onBluetoothDeviceScaning ()
	{
		n_onBluetoothDeviceScaning ();
	}


	/**
	 * A single boolean, registered as (Z)V. Its meaning is left to the managed handler.
	 */
	private native void n_onBluetoothState (boolean state);

	@Override
	public void onBluetoothState (boolean state)
	{
		n_onBluetoothState (state);
	}


	/**
	 * Command results take a success flag plus a result string, matching (ZLjava/lang/String;)V in
	 * the table.
	 */
	private native void n_onDetectBattery (boolean success, java.lang.String result);

	@Override
	public void onDetectBattery (boolean success, java.lang.String result)
	{
		n_onDetectBattery (success, result);
	}


	/**
	 * All four strings share the type String, so swapping two of them would still match the
	 * registered signature. A reordering would scramble data silently rather than fail at binding.
	 */
	private native void n_onGetCardInfo (boolean success, java.lang.String first, java.lang.String second, java.lang.String third, java.lang.String fourth);

	@Override
	public void onGetCardInfo (boolean success, java.lang.String first, java.lang.String second, java.lang.String third, java.lang.String fourth)
	{
		n_onGetCardInfo (success, first, second, third, fourth);
	}


	private native void n_onGetReaderSN (boolean success, java.lang.String result);

	@Override
	public void onGetReaderSN (boolean success, java.lang.String result)
	{
		n_onGetReaderSN (success, result);
	}


	private native void n_onGetVersion (boolean success, java.lang.String result);

	@Override
	public void onGetVersion (boolean success, java.lang.String result)
	{
		n_onGetVersion (success, result);
	}


	private native void n_onICCAccess (boolean success, java.lang.String result);

	@Override
	public void onICCAccess (boolean success, java.lang.String result)
	{
		n_onICCAccess (success, result);
	}


	/**
	 * Power-off reports only a flag, (Z)V, while power-on below also carries a result string.
	 */
	private native void n_onICCPowerOff (boolean success);

	@Override
	public void onICCPowerOff (boolean success)
	{
		n_onICCPowerOff (success);
	}


	private native void n_onICCPowerOn (boolean success, java.lang.String result);

	@Override
	public void onICCPowerOn (boolean success, java.lang.String result)
	{
		n_onICCPowerOn (success, result);
	}


	private native void n_onICCStatus (boolean success, java.lang.String result);

	@Override
	public void onICCStatus (boolean success, java.lang.String result)
	{
		n_onICCStatus (success, result);
	}


	private native void n_onMifareAuth (boolean success);

	@Override
	public void onMifareAuth (boolean success)
	{
		n_onMifareAuth (success);
	}


	private native void n_onMifareDecrement (boolean success);

	@Override
	public void onMifareDecrement (boolean success)
	{
		n_onMifareDecrement (success);
	}


	private native void n_onMifareIncrement (boolean success);

	@Override
	public void onMifareIncrement (boolean success)
	{
		n_onMifareIncrement (success);
	}


	private native void n_onMifareReadBlock (boolean success, java.lang.String result);

	@Override
	public void onMifareReadBlock (boolean success, java.lang.String result)
	{
		n_onMifareReadBlock (success, result);
	}


	private native void n_onMifareWriteBlock (boolean success);

	@Override
	public void onMifareWriteBlock (boolean success)
	{
		n_onMifareWriteBlock (success);
	}


	private native void n_onPICCAccess (boolean success, java.lang.String result);

	@Override
	public void onPICCAccess (boolean success, java.lang.String result)
	{
		n_onPICCAccess (success, result);
	}


	private native void n_onPICCActivate (boolean success, java.lang.String result);

	@Override
	public void onPICCActivate (boolean success, java.lang.String result)
	{
		n_onPICCActivate (success, result);
	}


	private native void n_onPICCDeactivate (boolean success);

	@Override
	public void onPICCDeactivate (boolean success)
	{
		n_onPICCDeactivate (success);
	}


	private native void n_onPICCRate (boolean success, java.lang.String result);

	@Override
	public void onPICCRate (boolean success, java.lang.String result)
	{
		n_onPICCRate (success, result);
	}


	private native void n_onReaderResponse (int code, java.lang.String message, java.lang.String data);

	@Override
	public void onReaderResponse (int code, java.lang.String message, java.lang.String data)
	{
		n_onReaderResponse (code, message, data);
	}


	/**
	 * Same parameter shape as the reader response, but with its own native method and handler, so
	 * the managed side can tell SDK-level responses from reader-level ones.
	 */
	private native void n_onSDKResponse (int code, java.lang.String message, java.lang.String data);

	@Override
	public void onSDKResponse (int code, java.lang.String message, java.lang.String data)
	{
		n_onSDKResponse (code, message, data);
	}


	private native void n_onSetBluetoothDeviceName (boolean success);

	@Override
	public void onSetBluetoothDeviceName (boolean success)
	{
		n_onSetBluetoothDeviceName (success);
	}


	private native void n_onSetICCPort (boolean success);

	@Override
	public void onSetICCPort (boolean success)
	{
		n_onSetICCPort (success);
	}


	private native void n_onSetReaderSN (boolean success);

	@Override
	public void onSetReaderSN (boolean success)
	{
		n_onSetReaderSN (success);
	}


	private native void n_onSetSleepTimer (boolean success);

	@Override
	public void onSetSleepTimer (boolean success)
	{
		n_onSetSleepTimer (success);
	}


	/**
	 * This is the last entry in the registration table. Any callback added to either SDK interface
	 * needs a method pair like this plus a new table line.
	 */
	private native void n_onSetUseVersion (boolean success);

	@Override
	public void onSetUseVersion (boolean success)
	{
		n_onSetUseVersion (success);
	}

	/**
	 * A raw ArrayList that stays null until the first reference is added.
	 */
	private java.util.ArrayList refList;
	/**
	 * Appends obj even if it is already present, so adding the same object twice keeps two
	 * entries. The list holds strong references, so each object stays reachable from this instance
	 * until the list is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, on the first add.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated for later adds. A call before any add does nothing,
	 * because refList is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
