/*
 * Lets Java code deliver ScanStateListener callbacks to a managed implementation. The static block
 * registers this class's native methods with the Mono Android runtime, and the constructor binds
 * each new instance to its managed peer. Each interface method forwards its argument to the
 * matching native method. monodroidAddReference keeps objects reachable until
 * monodroidClearReferences empties the list.
 */
package mono.mr5.sdk.lib.interfaces;

public class ScanStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mr5.sdk.lib.interfaces.ScanStateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds, separated by ':', a native method name, its JNI signature, a handler
		// name and the managed type. A newline ends each entry.
		__md_methods = 
			"n_onBluetoothDeviceFound:(Lmr5/sdk/lib/model/DevItem;)V:GetOnBluetoothDeviceFound_Lmr5_sdk_lib_model_DevItem_Handler:Mr5.Sdk.Lib.Interfaces.IScanStateListenerInvoker, MR5Binding\n" +
			"n_onBluetoothDeviceScanOver:()V:GetOnBluetoothDeviceScanOverHandler:Mr5.Sdk.Lib.Interfaces.IScanStateListenerInvoker, MR5Binding\n" +
			"";
		mono.android.Runtime.register ("Mr5.Sdk.Lib.Interfaces.IScanStateListenerImplementor, MR5Binding", ScanStateListenerImplementor.class, __md_methods);
	}
	
	public ScanStateListenerImplementor () {
		super ();
		// Only an exact instance activates the peer here; subclasses skip this call.
		if (getClass () == ScanStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mr5.Sdk.Lib.Interfaces.IScanStateListenerImplementor, MR5Binding", "", this, new java.lang.Object[] {  });
	}
	
	public void onBluetoothDeviceFound (mr5.sdk.lib.model.DevItem item)
	{
		n_onBluetoothDeviceFound (item);
	}
	
	private native void n_onBluetoothDeviceFound (mr5.sdk.lib.model.DevItem item);
	
	public void onBluetoothDeviceScanOver ()
	{
		n_onBluetoothDeviceScanOver ();
	}
	
	private native void n_onBluetoothDeviceScanOver ();
	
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
