/*
 * Ends a scan or connect attempt: it stops scanning, clears the timeout, then chooses one outcome.
 * A target name in scan mode 0 means the connect failed; otherwise, a running scan in mode 0 has
 * ended; a nonzero scan mode tries another scan mode instead.
 */
package mr5.sdk.lib.bluetooth;

final class ConnectResultTask implements Runnable {

	private BTdevice owner;
	
	ConnectResultTask(BTdevice btdevice) {
	
		owner = btdevice;
	}

	@Override
	public final void run() {
		
		// Read before setScanning clears it, so the scan-over branch can tell whether a scan was
		// running.
		boolean oldScanning = owner.scanning;
		
		BTdevice.setScanning(owner, false);
		BTdevice.clearTimeout(owner);
		
		// Broadcasts a connection failed results
		if (owner.targetName!=null && owner.mScanMode==0) {			
			BTdevice.setTargetDevice(owner, null);
			owner.targetName = null;
			try {				
				if (owner.mListener!=null) {					
					owner.mListener.onBluetoothDeviceConnectFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (oldScanning && owner.mScanMode==0) {

			BTdevice.setTargetDevice(owner, null);
			try {			
				if (owner.mListener!=null) {
					owner.mListener.onBluetoothDeviceScanOver();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		} else if (owner.mScanMode!=0) {
			
			owner.tryOtherScanMode();
			
		}
		
	}
		
}
