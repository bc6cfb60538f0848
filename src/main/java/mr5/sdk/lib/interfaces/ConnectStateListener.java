/*
 * Connection callbacks that DeviceHandler calls for connect success, failure and loss.
 */
package mr5.sdk.lib.interfaces;

public interface ConnectStateListener  {
	public void onBluetoothConnectSuccess();
	
	public void onBluetoothConnectFailed();
	
	public void onBluetoothDisconnected();
}
