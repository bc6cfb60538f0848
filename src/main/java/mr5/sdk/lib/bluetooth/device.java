package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.ArrayList;

import mr5.sdk.lib.interfaces.ConnectStateListener;
import mr5.sdk.lib.interfaces.DataListener;
import mr5.sdk.lib.interfaces.ScanStateListener;
import mr5.sdk.lib.model.DevItem;

/**
 * Generic bluetooth device
 *
 */
public abstract class device{
	
	public static boolean mIsConnect = false;

    // Handler custom message values
    public static final int MESSAGE_CONNECTED = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_CONNECT_FAIL = 3;
    public static final int MESSAGE_DISCONNECTED = 4;
    
    
	static boolean sDebug = false;
	
	/**
	 * Devices found during the current scan. addDevice keeps it free of duplicates.
	 */
	private ArrayList devices;	

	Context context;
	
	boolean connected = false;
	
	
	/**
	 * @see DataListener
	 */
	DataListener mDataListener = null;
	
	/**
	 * @see ConnectStateListener
	 */
	ConnectStateListener mConnectStateListener = null;
	
	/**
	 * @see ScanStateListener
	 */
	ScanStateListener scanStateListener = null;
	
	/**
	 * Used for save incoming data to create data packets.
	 */
	private StringBuilder commandBuffer = null;
	
	/**
	 * BluetoothAdapter instance
	 */
	BluetoothAdapter bluetoothAdapter;
	
	/**
	 * Constructor 
	 */
	device(Context c, DataListener mDataListener) {
		
		context = c;
		this.mDataListener = mDataListener;
		
		connected = false;
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    	commandBuffer = new StringBuilder();
    	
		//Init array list to store BLE devices
		devices = new ArrayList();

        // Built on the main looper, so messages posted from socket and GATT threads are handled on
        // the main thread.
        handler = new DeviceHandler(this, c.getMainLooper());

	}        
    
	static boolean isDebugEnabled() {
		return sDebug;
	}

	/**
	 * Add a BLE device to array list
	 * @param device
	 * @return
	 */
	public boolean addDevice(DevItem device) {
		// Duplicates by DevItem equality are refused, and false tells scan callbacks not to report
		// again.
		if (!devices.contains(device)) {
			return devices.add(device);
		}
		
		return false;
	}
	
	
	/**
	 * Clear all data in the array list
	 */
	public void clear() {
		devices.clear();
	}
	
	
	/**
	 * 串連狀態Listener
	 * @param l
	 */
	final void setConnectStateListener(ConnectStateListener l) {
		mConnectStateListener = l;
	}
	
	
	public void clearCommand() {
		commandBuffer.delete(0, commandBuffer.length());
	}
	
	/**
	 * Returns an upper-cased copy and leaves the buffer unchanged. clearCommand empties it.
	 */
	public String  getCommand() {
		return commandBuffer.toString().toUpperCase();
	}	

	public int getCount() {
		return devices.size();
	}
	
	
	public void putCommand(String command) {
		commandBuffer.append(command);
	}


	public abstract void send(byte data[]);
	

    /**
     * Devices Handler- Handler class that implements for interacting with the main interface.
     *
     */
    DeviceHandler handler ;
	
}
