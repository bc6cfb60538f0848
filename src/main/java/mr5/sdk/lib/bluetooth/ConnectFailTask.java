/*
 * Handles a failed connection. On API 18 and up, a dual-mode target first gets
 * tryOtherConnectMode; only when no retry starts are the connecting and connected flags cleared,
 * the state reset and the listener told.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

/**
 * Connect fail handler
 *
 */
final class ConnectFailTask implements Runnable {

	private BTdevice owner;
	
	ConnectFailTask(BTdevice btdevice) {
	
		owner = btdevice;
	}

	@Override
	public final void run() {
		boolean retry = false;		
		// getType needs API 18, so older devices skip the retry and fail at once.
		if (Build.VERSION.SDK_INT >= 18) {

			int deviceType = owner.targetDevice.getType();

			if (deviceType == BluetoothDevice.DEVICE_TYPE_DUAL) {
				retry = owner.tryOtherConnectMode();			
			}
			
		}

		if (!retry) {
			BTdevice.setConnecting(owner, false);
			BTdevice.setConnected(owner, false);

			
			BTdevice.resetState(owner);
		
	        if (owner.mListener!=null) {
	        	owner.mListener.onBluetoothDeviceConnectFailed();
	        }
		}
	}
		
}
