/*
 * Relays Bluetooth listener events to a managed .NET implementation. The static block registers
 * eleven native callbacks with the Mono runtime, and the constructor ties a directly created
 * instance to its managed counterpart. Every interface method returns void and passes its
 * argument, if any, unchanged to a private native method with the same name plus an n_ prefix, so
 * all handling happens in managed code. A lazily created list lets the runtime keep other Java
 * objects reachable through this peer until it is cleared.
 */
package mono.mr5.sdk.lib.interfaces;

public class BluetoothListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.BluetoothListener
{
/** @hide */
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime
	static {
		// Entries follow the form name:JNI signature:handler getter:invoker type and assembly. For
		// example, the found entry's signature (Lmr5/sdk/lib/model/DevItem;)V means one DevItem
		// argument and no result, and the state entry's (Z)V means one boolean argument.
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
			"";
		// This is the same managed type and assembly that the constructor passes to
		// TypeManager.Activate.
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.IBluetoothListenerImplementor, MR5Binding", BluetoothListenerImplementor.class, __md_methods);
	}
	
	public BluetoothListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == BluetoothListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.IBluetoothListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}
	
	public void onBluetoothDeviceBoundFailed ()
	{
		n_onBluetoothDeviceBoundFailed ();
	}
	
	private native void n_onBluetoothDeviceBoundFailed ();
	
	
	public void onBluetoothDeviceBoundSuccess ()
	{
		n_onBluetoothDeviceBoundSuccess ();
	}
	
	private native void n_onBluetoothDeviceBoundSuccess ();
	
	
	public void onBluetoothDeviceBounding ()
	{
		n_onBluetoothDeviceBounding ();
	}
	
	private native void n_onBluetoothDeviceBounding ();
	
	
	public void onBluetoothDeviceConnectFailed ()
	{
		n_onBluetoothDeviceConnectFailed ();
	}
	
	private native void n_onBluetoothDeviceConnectFailed ();
	
	
	public void onBluetoothDeviceConnected ()
	{
		n_onBluetoothDeviceConnected ();
	}
	
	private native void n_onBluetoothDeviceConnected ();
	
	
	public void onBluetoothDeviceConnecting ()
	{
		n_onBluetoothDeviceConnecting ();
	}
	
	private native void n_onBluetoothDeviceConnecting ();
	
	
	public void onBluetoothDeviceDisconnected ()
	{
		n_onBluetoothDeviceDisconnected ();
	}
	
	private native void n_onBluetoothDeviceDisconnected ();
	
	
	/**
	 * The DevItem reaches managed code exactly as received, and no null check is made here.
	 */
	public void onBluetoothDeviceFound (mr5.sdk.lib.model.DevItem p0)
	{
		n_onBluetoothDeviceFound (p0);
	}
	
	private native void n_onBluetoothDeviceFound (mr5.sdk.lib.model.DevItem p0);
	
	
	public void onBluetoothDeviceScanOver ()
	{
		n_onBluetoothDeviceScanOver ();
	}
	
	private native void n_onBluetoothDeviceScanOver ();
	
	
	public void onBluetoothDeviceScaning ()
	{
		n_onBluetoothDeviceScaning ();
	}
	
	private native void n_onBluetoothDeviceScaning ();
	
	
	/**
	 * The flag is forwarded unchanged, and the managed handler decides what true and false mean.
	 */
	public void onBluetoothState (boolean p0)
	{
		n_onBluetoothState (p0);
	}
	
	private native void n_onBluetoothState (boolean p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, because the add does no membership check.
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// This releases held references without discarding the list, and does nothing if no
		// reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
