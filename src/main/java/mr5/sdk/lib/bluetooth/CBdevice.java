/*
 * Runs a classic Bluetooth link over an RFCOMM socket. connect cancels discovery, drops any old
 * link and hands a new socket to a SocketThread, which connects, reads and posts results to the
 * shared handler. send hands each write to SendTask on its own thread. scan registers a receiver
 * for classic discovery, scan2 starts an LE scan through CBScanCallback, and stopscan undoes both
 * and empties the found-device list.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

import mr5.sdk.lib.interfaces.DataListener;
import mr5.sdk.lib.interfaces.ScanStateListener;

/**
 * Classic Bluetooth device class
 */
public class CBdevice extends device {

	/**
	 * Chunk size SocketThread.write uses: a 450-byte write goes out as 200, 200 and 50 bytes.
	 */
	public static final int ServerBufferSize = 200;

	private static boolean debugEnabled = false;

	/**
	 * Service record UUID that connect passes to createRfcommSocketToServiceRecord.
	 */
	private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	private DiscoveryReceiver discoveryReceiver = null;
	private BluetoothSocket socket = null;
	
	/**
	 * Package-visible so SendTask can reach the live thread; null while no link is open.
	 */
	SocketThread socketThread = null;
		

    /**
     * Set by scan2 so stopscan knows that stopLeScan must be called.
     */
    private boolean leScanning = false;
    
	public CBdevice(Context c, DataListener mDataListener) {

		super(c, mDataListener);
		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		
	}
	
	static boolean isDebugEnabled() {
		return debugEnabled;
	}
    
    /**
     * Implements callback methods for BLE 4.0 devices scanning
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new CBScanCallback(this);
	
	
	@Override
	public void send(byte[] data) {
		
		// Writing runs off the caller's thread, because SocketThread.write sleeps 40 ms after
		// every chunk.
		new Thread(new SendTask(this, data, (byte) 0)).start();
		
	}
	
	public void close() {
		stopscan();
		disconnect();
		
		
	}
	
	public boolean connect(BluetoothDevice btDevice) {
		
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		
		// Closes any earlier socket thread before a new socket is made, so the old thread stops
		// reading.
		disconnect();
		
		try {
			socket = btDevice.createRfcommSocketToServiceRecord(sppUuid);
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		
		// A true result only means the thread started; the real outcome arrives later on the
		// handler as MESSAGE_CONNECTED or MESSAGE_CONNECT_FAIL.
		try {
			
			socketThread = new SocketThread(this, socket);
			socketThread.start();
			
		} catch (IOException e1) {
			
			// SocketThread's constructor throws when it cannot open the streams, so the socket is
			// closed here because no thread owns it.
			try {
				socket.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			socket = null;
			return false;
		}
		
		
		return true;
		
		
	}
	

	/**
	 * Closes any existing socket thread, whether connected or still connecting, and clears connected.
	 */
	public void disconnect() {
		
		if (socketThread!=null) {
			socketThread.close();
			socketThread = null;
		}
		
		connected = false;
		
		
	}

	public void scan(ScanStateListener listener) {

        if (bluetoothAdapter != null) {
    		
    		// stopscan unregisters an earlier receiver, stops an LE scan and clears the listener,
    		// so the new listener must be set after it.
    		stopscan();
    	
    		this.scanStateListener = listener;

			discoveryReceiver = new DiscoveryReceiver(this, (byte) 0);
			
			IntentFilter discoveryFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			context.registerReceiver(discoveryReceiver, discoveryFilter);			
			
    		// The same receiver is registered once per action, and stopscan's single
    		// unregisterReceiver call removes both registrations.
    		discoveryFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			context.registerReceiver(discoveryReceiver, discoveryFilter);
			
	
			// Cancelling a discovery that is already running makes startDiscovery begin a fresh
			// one.
			if (bluetoothAdapter.isDiscovering()) {				
				bluetoothAdapter.cancelDiscovery();
			}		
		
			bluetoothAdapter.startDiscovery();

		}

	}
	
	
	public void scan2(ScanStateListener mListener) {

        if (bluetoothAdapter == null) {
        	Log.w("CBdevice", "BluetoothAdapter not initialized");
            return;
        }
        
        // Ends classic discovery or an earlier LE scan before the listener is replaced.
        stopscan();
    	
		this.scanStateListener = mListener;
        this.leScanning = true;
        bluetoothAdapter.startLeScan(leScanCallback);
        
	}

	public void stopscan() {

		
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {        	
        	bluetoothAdapter.cancelDiscovery();        
        }
        
        // This runs before the adapter null check, so the receiver is released even when there is
        // no adapter.
        if (discoveryReceiver!=null) {
			context.unregisterReceiver(discoveryReceiver);
			discoveryReceiver = null;
		}
		
		
        if (bluetoothAdapter == null) {
        	Log.w("CBdevice", "BluetoothAdapter not initialized");
            return;
        }
        
        if (leScanning) {
            scanStateListener = null;
            leScanning = false;
            
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        
        
		// Empties the found-device list, so the next scan reports every device again through
		// addDevice.
		clear();
		scanStateListener = null;
	}
    
}
