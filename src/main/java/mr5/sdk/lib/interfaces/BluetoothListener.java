/*
 * Callback contract for following the reader's Bluetooth life cycle: adapter support, scanning and
 * found devices, connection attempts and results, and bonding progress and outcome.
 */
package mr5.sdk.lib.interfaces;

import mr5.sdk.lib.model.DevItem;

public interface BluetoothListener {
	public void onBluetoothState(boolean support);

	public void onBluetoothDeviceScaning();

	public void onBluetoothDeviceScanOver();

	public void onBluetoothDeviceFound(DevItem aItem);

	public void onBluetoothDeviceConnecting();

	public void onBluetoothDeviceConnected();

	public void onBluetoothDeviceConnectFailed();

	public void onBluetoothDeviceDisconnected();
	
	public void onBluetoothDeviceBounding();

	public void onBluetoothDeviceBoundSuccess();

	public void onBluetoothDeviceBoundFailed();
}
