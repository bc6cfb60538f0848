/*
 * Scan callbacks reporting a found device as a DevItem and the end of a scan.
 */
package mr5.sdk.lib.interfaces;

import mr5.sdk.lib.model.DevItem;

public interface ScanStateListener {	
	public void onBluetoothDeviceScanOver();

	public void onBluetoothDeviceFound(DevItem aItem);
}
