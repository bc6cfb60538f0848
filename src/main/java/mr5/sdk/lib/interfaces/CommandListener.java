/*
 * Callback contract for reader command results. onSDKResponse and onReaderResponse carry an index,
 * a response and a parameter string. Every other method reports one operation named in
 * Commands.COPMMANDS with a success flag and, for operations that return data, that data as a
 * string.
 */
package mr5.sdk.lib.interfaces;

public interface CommandListener {
	public void onSDKResponse(int aIndex, String aResponse, String aParameter);

	public void onReaderResponse(int aIndex, String aResponse, String aParameter);

	public void onSetUseVersion(boolean aStatus);

	public void onGetVersion(boolean aStatus, String aVersion);

	public void onSetBluetoothDeviceName(boolean aStatus);

	public void onGetReaderSN(boolean aStatus, String aRederSN);

	public void onSetReaderSN(boolean aStatus);

	public void onDetectBattery(boolean aStatus, String aBatteryLevel);

	public void onSetSleepTimer(boolean aStatus);

	public void onICCStatus(boolean aStatus, String aICCstatus);

	public void onICCPowerOn(boolean aStatus, String aATRdata);

	public void onICCPowerOff(boolean aStatus);

	public void onICCAccess(boolean aStatus, String aCardAPDUresponse);

	/**
	 * Its four strings follow the order of the array Commands.splitCardInfoData returns: raw data,
	 * PAN, holder name, expiry date.
	 */
	public void onGetCardInfo(boolean aStatus, String aTrackData, String aPAN, String aCardHolderName, String aExpiredDate);

	public void onPICCActivate(boolean aStatus, String aActivateData);

	public void onPICCDeactivate(boolean aStatus);

	public void onPICCRate(boolean aStatus, String aPICCData);

	public void onPICCAccess(boolean aStatus, String aCardAPDUresponse);

	public void onMifareAuth(boolean aStatus);

	public void onMifareReadBlock(boolean aStatus, String aBlockData);

	public void onMifareWriteBlock(boolean aStatus);

	public void onMifareIncrement(boolean aStatus);

	public void onMifareDecrement(boolean aStatus);

	public void onSetICCPort(boolean aStatus);
}
