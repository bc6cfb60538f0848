/*
 * Turns classic Bluetooth discovery broadcasts into calls on the owning CBdevice's scan listener.
 * A found device becomes a DevItem holding its name, address, bonded flag and signal strength; a
 * discovery-finished broadcast becomes a scan-over call. Any other action is ignored.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mr5.sdk.lib.model.DevItem;

/**
 * Classic discovery results, the counterpart of CBScanCallback for LE scans: each device found
 * is reported once, and the end of discovery is reported as scan over.
 */
final class DiscoveryReceiver extends BroadcastReceiver {

	private CBdevice owner;

	private DiscoveryReceiver(CBdevice cbDevice) {
		owner = cbDevice;
	}

	DiscoveryReceiver(CBdevice cbDevice, byte unused) {
		this(cbDevice);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// The RSSI defaults to Short.MIN_VALUE (-32768) when the broadcast carries none.
			DevItem mItem = new DevItem(
					device.getName(),
					device.getAddress(),
					device.getBondState() == BluetoothDevice.BOND_BONDED,
					intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
			// The listener is checked first, so with no listener the device never reaches
			// addDevice; a false from addDevice suppresses the callback, which keeps each device
			// to a single report.
			if ((owner.scanStateListener != null) && (owner.addDevice(mItem))) {
				owner.scanStateListener.onBluetoothDeviceFound(mItem);
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			if (owner.scanStateListener != null) {
				owner.scanStateListener.onBluetoothDeviceScanOver();
			}
		}
	}
}
