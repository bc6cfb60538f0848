/*
 * Turns each LE scan result seen by a CBdevice into a DevItem with name, address, bonded state and
 * rssi. The item is passed to the scan listener only when owner.addDevice accepts it.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import mr5.sdk.lib.model.DevItem;

/**
 * LE Scan callback implementation
 *
 */
final class CBScanCallback implements BluetoothAdapter.LeScanCallback {
	
	private CBdevice owner;
	
	CBScanCallback(CBdevice cbDevice) {
		
		owner = cbDevice;
		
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
				device.getBondState() == BluetoothDevice.BOND_BONDED ? true : false, 
				rssi);
		
		// Both checks must pass: with no listener nothing is stored, and a duplicate item is
		// dropped.
		if ((owner.scanStateListener!=null) && (owner.addDevice(mItem))) {
			owner.scanStateListener.onBluetoothDeviceFound(
					mItem
					);
		}
        
	}		
	
}
