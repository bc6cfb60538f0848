/*
 * Holds state shared by Bluetooth device classes: mode flags, listeners, a rotating list of hex
 * commands, and bonding through a RequestBondThread. Mode bits are tested against BluetoothDevice
 * device-type constants. send(String[]) stores the commands and sends the first, and each later
 * sendNextCommand call, such as from onBoardReadyReceiveNext, sends the next one with a CRC and
 * wraps back to the start. boundBtdevice cancels any earlier bond thread and starts a new one,
 * whose constructor registers a BondStateReceiver for bond-state and pairing-request broadcasts.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import mr5.sdk.lib.interfaces.BluetoothListener;
import mr5.sdk.lib.interfaces.DataListener;
import mr5.sdk.lib.util.BTUtil;
import mr5.sdk.lib.util.Util;

/**
 * This is abstract class for holding 
 * common bluetooth functions
 *
 */
public abstract class CommonBTdevice {

    /**
     * Action string for pairing-request broadcasts, added to the bond receiver's filter.
     */
    public final static String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    
    
	static boolean sDebug = false;
	
	public Context mContext = null;		

	public BluetoothAdapter mBluetoothAdapter;
	
	public BluetoothListener mListener;
	
	/**
	 * Bit set read by isSupportCB and isSupportBLE; setBTMode copies it into the scan and connect
	 * modes and zeroes mCurrentMode.
	 */
	public int mMode = 0;

	public int mScanMode = 0;
	public int mConnectMode = 0;
	public int mCurrentMode = 0;

	
	/**
	 * @see DataListener
	 */
	public DataListener mDataListener = null;
	
	
	BluetoothDevice mBluetoothDevice = null;
	
	
	private RequestBondThread bondThread = null;

	/**
	 * Commands cycled by sendNextCommand; commandIndex points at the next one to send.
	 */
	private String[] commands = null;
	private int commandIndex = 0;
	
	BondStateReceiver bondStateReceiver = null;
	
	public CommonBTdevice(Context c) {
		mContext = c;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}
	

	
	
	public void setBTListener(BluetoothListener l) {		
		mListener = l;
	}
	
	public void setBTMode(int mode) {
		
		mCurrentMode = 0;
		mMode = mode;
		mScanMode = mode;
		mConnectMode = mode;
	}
	
	
	public int getBTMode() {
		return mMode;
	}

	public boolean isSupportCB() {
		
		// With mode 3 both this test and isSupportBLE pass, since DEVICE_TYPE_CLASSIC is 1 and
		// DEVICE_TYPE_LE is 2.
		if ( (mMode & BluetoothDevice.DEVICE_TYPE_CLASSIC) != 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isSupportBLE() {
		
		if ( (mMode & BluetoothDevice.DEVICE_TYPE_LE) != 0) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * 將Command回傳
	 * @return
	 */
	public abstract String getCommand();	
	public abstract void clearCommand();	
	public abstract void send(byte[] data);
	
	public void send(String command, boolean crc) {

		if (crc) {
			// With crc true, the command string goes through Util.getCommandCRC before the hex
			// text becomes bytes.
			send(Util.hexStringToByteArray(Util.getCommandCRC(command)));
		} else {
			send(Util.hexStringToByteArray(command));
		}
		
	}
	public abstract void onBoundStateChange(int boundSatte);
	
	/**
	 * @see DataListener
	 * @param l
	 */
	public void setDataListener(DataListener l) {		
		mDataListener = l;
	}
	
	
	/**
	 * cmds must be non-null and non-empty, because sendNextCommand indexes it without checks.
	 */
	public void send(String[] cmds) {
		
		commands = cmds;		
		commandIndex = 0;
		sendNextCommand();
	}
	
	/**
	 * With three commands the index runs 0, 1, 2 and back to 0, so the list repeats for as long as
	 * calls continue.
	 */
	public void sendNextCommand() {
		send(commands[commandIndex], true);
		commandIndex++;
		if (commandIndex>=commands.length) {
			commandIndex = 0;
		}
	}
	
	
	public void boundBtdevice(BluetoothDevice device) {
		
		mBluetoothDevice = device;
		
		// cancel unregisters the current receiver and tries to cancel that bond before the new
		// thread registers its own receiver.
		if (bondThread!=null) {
			bondThread.cancel();
			bondThread = null;
		}
		bondThread = new RequestBondThread(mBluetoothDevice);
		bondThread.start();
	
		
	}

	public void close() {
		if (bondThread!=null) {
			bondThread.cancel();
			bondThread = null;
		}
	}
	
	/**
	 * Blocks the calling thread for 250 ms before the next command is sent.
	 */
	public void onBoardReadyReceiveNext() {
		
		SystemClock.sleep(250);
		sendNextCommand();
		
	}

	
	
	
	public class RequestBondThread extends Thread {
	
	    private BluetoothDevice device = null;
		/**
		 * Runs on the caller's thread, so discovery is cancelled and the receiver registered
		 * before start is called.
		 */
		public RequestBondThread(BluetoothDevice BTdevice) {
			
			device = BTdevice;
			if (mBluetoothAdapter.isDiscovering()) {
				mBluetoothAdapter.cancelDiscovery();
			}
			
			if (bondStateReceiver!=null) {
				mContext.unregisterReceiver(bondStateReceiver);
				bondStateReceiver = null;
			}

			bondStateReceiver = new BondStateReceiver(CommonBTdevice.this, (byte) 0);
			
			IntentFilter discoveryFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			discoveryFilter.addAction(ACTION_PAIRING_REQUEST);
			// Priority 100 lets this receiver get ordered broadcasts ahead of receivers with lower
			// priority.
			discoveryFilter.setPriority(100);
			mContext.registerReceiver(bondStateReceiver, discoveryFilter);
			
		
			if (sDebug) Log.d("CommonBTdevice", "開始配對...");
			
		}
		
	    public void cancel() {
	    	
	    	
	    	// The receiver field belongs to the enclosing object, so cancel acts on whichever
	    	// receiver is registered now, and bond cancelling is tried only when one was.
	    	if (bondStateReceiver!=null) {
	    		mContext.unregisterReceiver(bondStateReceiver);
	    		bondStateReceiver = null;
	    		
	    	
				try {
	                // Manually cancel BT bonding
					if (sDebug) Log.d("CommonBTdevice", "手工取消配對...");
	                BTUtil.cancelBondProcess(device.getClass(), device);				
				} catch (Exception e) {
					e.printStackTrace();
					if (sDebug) Log.e("CommonBTdevice", "取消配對出錯！");
				}
	    	}
	    }
		
		@Override
		public void run() {
			
			super.run();
			
			if (sDebug) Log.d("CommonBTdevice", "開始配對...");
			// Exceptions from BTUtil are caught and logged, so a failed bond attempt only ends the
			// thread.
			try {
                // Make sure BT bonding occur 
                BTUtil.autoBond(device.getClass(), device, "0000");
                BTUtil.createBond(device.getClass(), device);
			} catch (Exception e) {
				e.printStackTrace();
				if (sDebug) Log.e("CommonBTdevice", "配對出錯！");
			}
						
		}
		
		
		
	
	}

}
