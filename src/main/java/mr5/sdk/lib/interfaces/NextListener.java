/*
 * Two readiness callbacks, one for the SDK side and one for the board side.
 */
package mr5.sdk.lib.interfaces;

public interface NextListener {
	public void onSDKReadyReceiveNext();
	
	public void onBoardReadyReceiveNext();
}
