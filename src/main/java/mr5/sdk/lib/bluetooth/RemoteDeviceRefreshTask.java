/*
 * Fetches the target device again from the adapter by its address and reconnects to it with the
 * owner's stored timeout; it does nothing when there is no adapter.
 */
package mr5.sdk.lib.bluetooth;

final class RemoteDeviceRefreshTask implements Runnable {

	private BTdevice owner;
	
	RemoteDeviceRefreshTask(BTdevice btdevice) {
	
		owner = btdevice;
	}

	@Override
	public final void run() {
		
		if (owner.mBluetoothAdapter==null) {
			return;
		}
		
		owner.targetDevice = owner.mBluetoothAdapter.getRemoteDevice(owner.targetDevice.getAddress());
		owner.connectDevice(owner.targetDevice, owner.timeout);
	}
		
}
