/*
 * Bridges the Java listener interface of the SimplyPrint controller to a managed .NET
 * implementation under the Mono runtime. The static block registers the class with its managed
 * counterpart, naming every native method in __md_methods; the constructor activates the managed
 * peer, and each listener callback forwards its arguments unchanged to a private native method
 * served by that peer. refList lets the runtime keep Java objects referenced from this instance.
 */
package mono.com.bbpos.simplyprint;

public class SimplyPrintController_SimplyPrintControllerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.bbpos.simplyprint.SimplyPrintController.SimplyPrintControllerListener
{
	/**
	 * One newline-terminated entry per native method, fields split by colons: Java native name,
	 * JNI signature, handler getter name, then the managed type and assembly; entries must match
	 * the n_ declarations below by name and signature.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBTv2Connected:(Landroid/bluetooth/BluetoothDevice;)V:GetOnBTv2Connected_Landroid_bluetooth_BluetoothDevice_Handler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv2Detected:()V:GetOnBTv2DetectedHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv2DeviceListRefresh:(Ljava/util/List;)V:GetOnBTv2DeviceListRefresh_Ljava_util_List_Handler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv2DeviceNotFound:()V:GetOnBTv2DeviceNotFoundHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv2Disconnected:()V:GetOnBTv2DisconnectedHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv2ScanStopped:()V:GetOnBTv2ScanStoppedHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv2ScanTimeout:()V:GetOnBTv2ScanTimeoutHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBTv4Connected:()V:GetOnBTv4ConnectedHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onBatteryLow:(Lcom/bbpos/simplyprint/SimplyPrintController$BatteryStatus;)V:GetOnBatteryLow_Lcom_bbpos_simplyprint_SimplyPrintController_BatteryStatus_Handler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onError:(Lcom/bbpos/simplyprint/SimplyPrintController$Error;)V:GetOnError_Lcom_bbpos_simplyprint_SimplyPrintController_Error_Handler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onPrinterOperationEnd:()V:GetOnPrinterOperationEndHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onRequestPrinterData:(IZ)V:GetOnRequestPrinterData_IZHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onReturnDeviceInfo:(Ljava/util/Hashtable;)V:GetOnReturnDeviceInfo_Ljava_util_Hashtable_Handler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onReturnGetDarknessResult:(I)V:GetOnReturnGetDarknessResult_IHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onReturnPrinterResult:(Lcom/bbpos/simplyprint/SimplyPrintController$PrinterResult;)V:GetOnReturnPrinterResult_Lcom_bbpos_simplyprint_SimplyPrintController_PrinterResult_Handler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"n_onReturnSetDarknessResult:(Z)V:GetOnReturnSetDarknessResult_ZHandler:Com.Bbpos.Simplyprint.SimplyPrintController/ISimplyPrintControllerListenerInvoker, PrirerioBinding\n" +
			"";
		// Runs once when the class loads, before any instance exists, tying this Java class and
		// its method table to the managed type named in the first argument.
		mono.android.Runtime.register ("Com.Bbpos.Simplyprint.SimplyPrintController+ISimplyPrintControllerListenerImplementor, PrirerioBinding", SimplyPrintController_SimplyPrintControllerListenerImplementor.class, __md_methods);
	}
	
	public SimplyPrintController_SimplyPrintControllerListenerImplementor ()
	{
		super ();
		// Only the exact class activates the managed peer here; a subclass fails this check, so
		// this constructor leaves activation to the subclass.
		if (getClass () == SimplyPrintController_SimplyPrintControllerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Bbpos.Simplyprint.SimplyPrintController+ISimplyPrintControllerListenerImplementor, PrirerioBinding", "", this, new java.lang.Object[] {  });
	}
	

	/**
	 * Each callback is a one-line pass-through: the public method satisfies the listener interface
	 * and the native one carries the call into managed code.
	 */
	public void onBTv2Connected (android.bluetooth.BluetoothDevice p0)
	{
		n_onBTv2Connected (p0);
	}

	private native void n_onBTv2Connected (android.bluetooth.BluetoothDevice p0);


	public void onBTv2Detected ()
	{
		n_onBTv2Detected ();
	}

	private native void n_onBTv2Detected ();


	public void onBTv2DeviceListRefresh (java.util.List p0)
	{
		n_onBTv2DeviceListRefresh (p0);
	}

	private native void n_onBTv2DeviceListRefresh (java.util.List p0);


	public void onBTv2DeviceNotFound ()
	{
		n_onBTv2DeviceNotFound ();
	}

	private native void n_onBTv2DeviceNotFound ();


	public void onBTv2Disconnected ()
	{
		n_onBTv2Disconnected ();
	}

	private native void n_onBTv2Disconnected ();


	public void onBTv2ScanStopped ()
	{
		n_onBTv2ScanStopped ();
	}

	private native void n_onBTv2ScanStopped ();


	public void onBTv2ScanTimeout ()
	{
		n_onBTv2ScanTimeout ();
	}

	private native void n_onBTv2ScanTimeout ();


	public void onBTv4Connected ()
	{
		n_onBTv4Connected ();
	}

	private native void n_onBTv4Connected ();


	public void onBatteryLow (com.bbpos.simplyprint.SimplyPrintController.BatteryStatus p0)
	{
		n_onBatteryLow (p0);
	}

	private native void n_onBatteryLow (com.bbpos.simplyprint.SimplyPrintController.BatteryStatus p0);


	public void onError (com.bbpos.simplyprint.SimplyPrintController.Error p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.bbpos.simplyprint.SimplyPrintController.Error p0);


	public void onPrinterOperationEnd ()
	{
		n_onPrinterOperationEnd ();
	}

	private native void n_onPrinterOperationEnd ();


	/**
	 * Primitive arguments keep their types across the bridge, matching the (IZ)V signature in the
	 * method table.
	 */
	public void onRequestPrinterData (int p0, boolean p1)
	{
		n_onRequestPrinterData (p0, p1);
	}

	private native void n_onRequestPrinterData (int p0, boolean p1);


	public void onReturnDeviceInfo (java.util.Hashtable p0)
	{
		n_onReturnDeviceInfo (p0);
	}

	private native void n_onReturnDeviceInfo (java.util.Hashtable p0);


	public void onReturnGetDarknessResult (int p0)
	{
		n_onReturnGetDarknessResult (p0);
	}

	private native void n_onReturnGetDarknessResult (int p0);


	public void onReturnPrinterResult (com.bbpos.simplyprint.SimplyPrintController.PrinterResult p0)
	{
		n_onReturnPrinterResult (p0);
	}

	private native void n_onReturnPrinterResult (com.bbpos.simplyprint.SimplyPrintController.PrinterResult p0);


	public void onReturnSetDarknessResult (boolean p0)
	{
		n_onReturnSetDarknessResult (p0);
	}

	private native void n_onReturnSetDarknessResult (boolean p0);

	/**
	 * Created lazily on the first add, so it stays null for instances that never receive a
	 * reference.
	 */
	private java.util.ArrayList refList;
	/**
	 * Holds a strong reference to obj while it stays in the list, keeping it reachable from this
	 * object; duplicates are kept.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; does nothing when no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
