/*
 * Called by DeviceHandler after each received chunk reaches the owner.
 */
package mr5.sdk.lib.interfaces;

public interface DataListener {
	public void onDataReceived();
}
