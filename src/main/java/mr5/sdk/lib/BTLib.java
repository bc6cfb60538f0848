/*
 * Drives a card reader through a BTdevice over classic Bluetooth or BLE. The constructor checks
 * the platform's Bluetooth features, picks a mode, makes itself the device's data listener and can
 * start watching adapter state. Each cmd method sets the timeout and splits a Commands.COPMMANDS
 * entry on ';'. It passes field 2, then field 0 with placeholders such as NDNN and <DATA> filled,
 * to the inherited enqueueCommand. Adapter on/off changes reach btListener through a receiver that
 * resumeListenBluetooth registers and that pauseListenBluetooth or btStop unregisters.
 */
package mr5.sdk.lib;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import mr5.sdk.lib.bluetooth.BTdevice;
import mr5.sdk.lib.bluetooth.device;
import mr5.sdk.lib.interfaces.BluetoothListener;
import mr5.sdk.lib.interfaces.DataListener;
import mr5.sdk.lib.interfaces.TimeoutListener;
import mr5.sdk.lib.util.Commands;
import mr5.sdk.lib.util.Util;

public class BTLib   extends CommonLib  implements DataListener,TimeoutListener { 
	public static final String FEATURE_BLUETOOTH_LE = "android.hardware.bluetooth_le";
	/**
	 * The two modes are bit flags, so 3 means both. The constructor ORs them into feature, and
	 * setBTMode clears unsupported bits.
	 */
	public static final int BT_MODE_CB = 1;
	public static final int BT_MODE_BLE = 2;
	private int mode = BT_MODE_BLE; // 0 auto, 1 classic bluetooth, 2 BLE
	BluetoothListener btListener = null;
	/**
	 * Static, so every constructor call replaces the device used by all BTLib instances.
	 */
	private static BTdevice btDevice;
	public static final String BTLIB_TAG = "BTLib";

	private boolean bleSupported = true;
	private boolean classicSupported = true;

	private BluetoothStateReceiver stateReceiver = null;
	private boolean listenBluetooth = false;
	
 
	private static boolean needDelay = false;
	private static boolean commandDelayed = false;

	/**
	 * Built without a Looper argument, so it posts to the looper of the thread that constructs
	 * BTLib. That thread must have one. onCommandTimeout relies on this handler.
	 */
	private Handler handler = new Handler();

	public BTLib(Context context, boolean listenBluetooth) throws Exception {
		super(context);
		// Collects the supported mode bits. BLE and classic give 3, classic alone gives 1, BLE
		// alone gives 2.
		int feature = 0;
		// The device must exist before any mode call, since getBTMode and setBTMode delegate to
		// it.
		btDevice = new BTdevice(context, true);
		setNextListener(btDevice);
		SetCommandDelayTime(200);

		if (!(context.getPackageManager().hasSystemFeature(FEATURE_BLUETOOTH_LE))) {
			bleSupported = false;
		}else {
			feature |= BT_MODE_BLE;
		}

		if (!(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))) {
			classicSupported = false;
		}else {
			feature |= BT_MODE_CB;
		}
	    // With neither feature present, construction fails and no listener or receiver is set up.
	    if(!bleSupported&&!classicSupported){
	    	throw new Exception("no support BlueTooth!");
	    }
	    // feature is exactly 1 only when classic is present and BLE is missing, so the device
	    // stops preferring BLE.
	    if(feature==BT_MODE_CB){
	    	btDevice.setBLEFirst(false);
	    }
	    
	    // mode starts at BT_MODE_BLE, so the constructor goes to the setBTMode branch.
	    if(mode==0){
		   this.mode = getBTMode();		   
	    }else{
		   // A classic-only device starts in classic mode instead of the BLE default.
		   setBTMode(feature==BT_MODE_CB ? BT_MODE_CB : mode);
	    }
		// Set after the mode, so received data calls this class's onDataReceived.
		btDevice.setDataListener(this);
		this.listenBluetooth = listenBluetooth;
		// Registers the state receiver only when asked; btStop unregisters it only under the same
		// flag.
		if(listenBluetooth){
		    resumeListenBluetooth();
		}		
	}

	/**
	 * Returns true once btDevice.start() returns normally. Any exception is printed and gives
	 * false.
	 */
	public boolean btStart() {
		Start();
		if (btDevice != null) {
			try {
				//蓝牙已开启时，立即回调onBluetoothState(true);
				if(BluetoothAdapter.getDefaultAdapter().isEnabled()){
				   if(btListener!=null&&listenBluetooth){
					  btListener.onBluetoothState(true); 
				   }
				}
				btDevice.start();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * unregisterReceiver throws if the receiver is not registered, for example after
	 * pauseListenBluetooth. The catch prints that and goes on.
	 */
	public void btStop() {
		Stop();
		if(btDevice!=null){
		   btDevice.close();	
		}
	    if(listenBluetooth){
	    	try {
				context.unregisterReceiver(stateReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	}

	/**
	 * Kept here for adapter-state callbacks and also handed to the device.
	 */
	public void setBTListener(BluetoothListener listener) {
		btListener = listener;
		btDevice.setBTListener(listener);
	}

	protected void clearCommand() {
		btDevice.clearCommand();
	}

	/**
	 * Fixed commands enqueue the entry's template unchanged. The other parameterless cmd methods
	 * differ only in the index.
	 */
	public void cmdDetectBattery(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[8].split(";")[2],Commands.COPMMANDS[8].split(";")[0], true,false);
	}

	public void cmdGetCardInfo(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[14].split(";")[2],Commands.COPMMANDS[14].split(";")[0], true,false);

	}

	public void cmdGetReaderSN(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[6].split(";")[2],Commands.COPMMANDS[6].split(";")[0], true,false);
	}

	public void cmdGetVersion(long timeout) {		
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[4].split(";")[2],Commands.COPMMANDS[4].split(";")[0], true,false);
	}

	/**
	 * NDNN becomes the length from Util.intToHexForLen(data), then <DATA> becomes the APDU itself.
	 * The other data-carrying cmd methods fill the same two placeholders.
	 */
	public void cmdICCAccess(String apduCommand, long timeout) {
		SetCommandTimeout(timeout);
		String data = apduCommand;
		enqueueCommand(Commands.COPMMANDS[13].split(";")[2],
				Commands.COPMMANDS[13].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdICCPowerOff(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[12].split(";")[2],Commands.COPMMANDS[12].split(";")[0], true,false);
	}

	public void cmdICCPowerOn(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[11].split(";")[2],Commands.COPMMANDS[11].split(";")[0], true,false);
	}

	public void cmdICCStatus(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[10].split(";")[2],Commands.COPMMANDS[10].split(";")[0], true,false);
	}

	public void cmdMifareAuth(String keyType,int blockNum,String keyHexStr,long timeout) {
		SetCommandTimeout(timeout);
		// The payload joins the key type, the hex block number and the key. NDNN gets the length
		// of that whole joined string.
		String data = keyType+Util.intToHex(blockNum)+keyHexStr;
		enqueueCommand(Commands.COPMMANDS[19].split(";")[2],
				Commands.COPMMANDS[19].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdMifareDecrement(int blockNum, String decrValueHexString, long timeout) {
		SetCommandTimeout(timeout);
		String data = Util.intToHex(blockNum)+decrValueHexString;
		enqueueCommand(Commands.COPMMANDS[23].split(";")[2],
				Commands.COPMMANDS[23].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdMifareIncrement(int blockNum, String incrValueHexString, long timeout) {
		SetCommandTimeout(timeout);
		String data = Util.intToHex(blockNum)+incrValueHexString;
		enqueueCommand(Commands.COPMMANDS[22].split(";")[2],
				Commands.COPMMANDS[22].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdMifareReadBlock(int blockNum,long timeout) {
		SetCommandTimeout(timeout);
		String data =  Util.intToHex(blockNum);
		enqueueCommand(Commands.COPMMANDS[20].split(";")[2],
				Commands.COPMMANDS[20].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdMifareWriteBlock(int blockNum, String blockData,long timeout) {
		SetCommandTimeout(timeout);
		String data =  Util.intToHex(blockNum)+blockData;
		enqueueCommand(Commands.COPMMANDS[21].split(";")[2],
				Commands.COPMMANDS[21].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdPICCAccess(String apduCommand, long timeout) {
		SetCommandTimeout(timeout);
		String data = apduCommand;
		enqueueCommand(Commands.COPMMANDS[18].split(";")[2],
				Commands.COPMMANDS[18].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdPICCActivate(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[15].split(";")[2],Commands.COPMMANDS[15].split(";")[0], true,false);
	}

	public void cmdPICCDeactivate(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand( Commands.COPMMANDS[16].split(";")[2],Commands.COPMMANDS[16].split(";")[0], true,false);
	}

	public void cmdPICCRate(long timeout) {
		SetCommandTimeout(timeout);
		enqueueCommand(Commands.COPMMANDS[17].split(";")[2],Commands.COPMMANDS[17].split(";")[0], true,false);
	}

	public void cmdSetBluetoothDeviceName(String deviceName,long timeout) {
		SetCommandTimeout(timeout);
		// The name is converted to hex first, so the length field measures the hex form.
		String data = Util.asciiToHex(deviceName);
		enqueueCommand(Commands.COPMMANDS[5].split(";")[2],
				Commands.COPMMANDS[5].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdSetICCPort(int port,long timeout) {
		SetCommandTimeout(timeout);
		// Only the II placeholder is replaced, with the hex port; this template has no length or
		// data field.
		enqueueCommand(Commands.COPMMANDS[24].split(";")[2],Commands.COPMMANDS[24].split(";")[0].replaceAll("II", Util.intToHex(port)), true,false);
	}

	public void cmdSetReaderSN(String readerSN,long timeout) {
		SetCommandTimeout(timeout);
		String data = readerSN;
		enqueueCommand(Commands.COPMMANDS[7].split(";")[2],
				Commands.COPMMANDS[7].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public void cmdSetSleepTimer(int timerLength,long timeout) {
		SetCommandTimeout(timeout);
		// TT is replaced with the hex timer length; no length field is added.
		enqueueCommand(Commands.COPMMANDS[9].split(";")[2],Commands.COPMMANDS[9].split(";")[0].replaceAll("TT", Util.intToHex(timerLength)), true,false);
	}

	public void cmdSetUseVersion(String willSetVersion,long timeout) {
		SetCommandTimeout(timeout);
		String data = Util.asciiToHex(willSetVersion);
		enqueueCommand(Commands.COPMMANDS[3].split(";")[2],
				Commands.COPMMANDS[3].split(";")[0].replaceAll("NDNN", Util.intToHexForLen(data))
						.replaceAll("<DATA>", data), true,false);
	}

	public boolean connectBTDeviceByAddress(String address) {
		// Passes a fixed 10000 to the device; the connect-by-name variant does the same.
		return btDevice.connectBTdeviceByAddress(address,10000);
	}

	public boolean connectBTDeviceByName(String deviceName) {
		return btDevice.connectBTdeviceByName(deviceName,10000);
	}

	public void disconnectBTDevice() {
		// Pending commands are cancelled before the link is dropped.
		cancelAllCommands();
		btDevice.disconnectBTdevice();
	}

	public int getBTMode() {		
		return btDevice.getBTMode();
	}

	protected String getCommand() {
		return btDevice.getCommand();
	}
 

	public boolean isConnectBTDevice() {
		// Reads a static field of the device class, not the btDevice instance, so the answer is
		// shared by every instance.
		return device.mIsConnect;
	}

	protected boolean isStreamMode() {
	    return true;
	}

 



	public void onCommandTimeout(String action) {
	    // The action string is ignored. The error notifier runs on the handler's thread, not on
	    // the thread that reports the timeout.
	    handler.post(new SdkErrorNotifier(this));
	}

	public void onDataReceived() {
		// The device's getCommand runs before the base class handles the data.
		getCommand();
		super.onDataReceived();		
	}

	public void pauseListenBluetooth() {
		try {
			// stateReceiver is not cleared. A later pause or btStop unregisters it again, and that
			// exception is caught and printed.
			if (stateReceiver != null) {
				context.unregisterReceiver(stateReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 

	/**
	 * Each call first unregisters any receiver stored here, then registers a fresh one and stores it
	 * in stateReceiver. Pause and stop unregister only the one stored here.
	 */
	public void resumeListenBluetooth() {
		pauseListenBluetooth();
		stateReceiver = new BluetoothStateReceiver();
		// Only adapter state changes are delivered to this receiver.
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.registerReceiver(stateReceiver, filter);
	}

	public boolean scanBTDevice() {
		int expiredTime = 20000;
		// Mode 3 means both classic and BLE, so the scan gets 40000 instead of 20000.
		if(mode==3){
			expiredTime = 40000;
		}
		return btDevice.connectBTdeviceByScan(expiredTime);
	}

	public void sendCommand(String command,boolean appendCrc) {
		btDevice.send(command,appendCrc);		 
	}

	public void sendCommand(String[] command) {
		btDevice.send(command);		
	}

	/**
	 * The order matters. Asking for exactly one unsupported mode throws, 0 throws, and then
	 * unsupported bits are removed from a combined value. Example: 3 on a classic-only phone
	 * becomes 3 & ~2 = 1, while 2 on that phone throws.
	 */
	public void setBTMode(int mode) throws Exception {
		if(!(context.getPackageManager().hasSystemFeature(FEATURE_BLUETOOTH_LE))&&mode == BT_MODE_BLE){
			throw new Exception("no support BLE!");
		}
		if(!(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))&&mode == BT_MODE_CB){
			throw new Exception("no support Class BT!");
		}
		if(mode == 0){
			throw new Exception("Invalid mode!!!");
		}
		if(!(context.getPackageManager().hasSystemFeature(FEATURE_BLUETOOTH_LE))){
			mode &= ~BT_MODE_BLE;
		}
        if(!(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))){
        	mode &= ~BT_MODE_CB;
		}
		// The device is updated before the field, so if btDevice.setBTMode throws, mode stays
		// unchanged.
		btDevice.setBTMode(mode);
		this.mode = mode;
	}

 

 
	/**
	 * An inner class, so it reads the outer btListener at each broadcast. Replacing the listener
	 * takes effect on the next state change.
	 */
	@TargetApi(18)
	private class BluetoothStateReceiver extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			String action = intent.getAction();
			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				int state = -1;
				// Below API 18 state stays -1, which matches no case, so no state is reported.
				if (android.os.Build.VERSION.SDK_INT >= 18) {
					// A missing extra yields ERROR, which matches no case below.
					state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				}

				switch (state) {
				// Turning-on and on both report true, so one power-up can notify the listener
				// twice. The off states likewise both report false.
				case BluetoothAdapter.STATE_TURNING_ON:
					if (btListener != null) {
						btListener.onBluetoothState(true);
					}
					break;
				case BluetoothAdapter.STATE_ON:
					if (btListener != null) {
						btListener.onBluetoothState(true);
					}
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					if (btListener != null) {
						btListener.onBluetoothState(false);
					}
					break;
				case BluetoothAdapter.STATE_OFF:
					if (btListener != null) {
						btListener.onBluetoothState(false);
					}
					break;
				}
			}

		}

	}

 

 

}
