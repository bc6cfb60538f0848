/*
 * Turns each LE scan result into a DevItem built from the device's name, address, bonded state and
 * rssi. The item is reported to the owner's scan listener only when a listener is set and
 * owner.addDevice accepts the item.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import mr5.sdk.lib.model.DevItem;

/**
 * LE Scan callback implementation
 *
 */
final class BLEScanCallback implements BluetoothAdapter.LeScanCallback {
	
	private BLEdevice owner;
	
	BLEScanCallback(BLEdevice bleDevice) {
		
		owner = bleDevice;
		
	}

	/**
	 * @see BluetoothAdapter.LeScanCallback
	 */
	@Override
	public final void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {	
		
		device.getName();
		
		DevItem mItem = new DevItem(
				device.getName(), 
				device.getAddress(), 
				device.getBondState()==BluetoothDevice.BOND_BONDED?true:false, 
				rssi);
		
		// addDevice returns false for an item the list already contains, so a device that keeps
		// advertising reaches the listener once per scan.
		if ((owner.scanStateListener!=null) && (owner.addDevice(mItem))) {
				owner.scanStateListener.onBluetoothDeviceFound(
						mItem
						);
		}
        
	}		

	
}
