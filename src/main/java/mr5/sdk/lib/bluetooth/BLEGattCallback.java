package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Message;
import android.util.Log;

/**
 * GATT connection callbacks
 *
 */
final class BLEGattCallback  extends BluetoothGattCallback {

	private BLEdevice owner;
	
	BLEGattCallback(BLEdevice bleDevice) {
		
		owner = bleDevice;
		
	}

	/**
	 * Called off the main thread. Posting to the handler, built on the main looper, hands the
	 * bytes over there. arg2 carries their length.
	 */
	@Override
	public final void onCharacteristicChanged (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		
        String strUUIDForNotifyChar = characteristic.getUuid().toString();
        if(BLEdevice.isDebugEnabled()) Log.i("BLEdevice", " strUUIDForNotifyChar "+strUUIDForNotifyChar );

        byte[] buf = characteristic.getValue();              
        
        if(BLEdevice.isDebugEnabled()) Log.i("BLEdevice", "----------character read buffer_len="+ buf.length+"-----------");
        
        Message msg = owner.handler.obtainMessage();
        msg.arg1 = BLEdevice.MESSAGE_READ;        
        msg.obj = buf;
        msg.arg2 = buf.length;
        owner.handler.sendMessage(msg);
        
			
	}

	@Override
    public final void onCharacteristicWrite(BluetoothGatt gatt,
                                       BluetoothGattCharacteristic characteristic,
                                       int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
        	if(BLEdevice.isDebugEnabled()) Log.e("BLEdevice", "Send failed!!!!");
        }

        
    }
    
	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		
		// Services are discovered right after connecting, and onServicesDiscovered continues the
		// setup.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			owner.connected = true;
			
			if(BLEdevice.isDebugEnabled()) Log.d("BLEdevice", "Connected from GATT server.");	
			
			gatt.discoverServices();
			
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// MESSAGE_DISCONNECTED is posted only if a connection existed, so a failed first
			// attempt reports no disconnect.
			boolean lastConnect = owner.connected;
			owner.connected = false;
			
			if (owner.gatt!=null) gatt.close();
			
			if(BLEdevice.isDebugEnabled()) Log.d("BLEdevice", "Disconnected from GATT server.");
			
			if (lastConnect) {
				Message msg = owner.handler.obtainMessage();
				msg.arg1 = BLEdevice.MESSAGE_DISCONNECTED;
				owner.handler.sendMessage(msg);
			}
			
		}
		
	}
	
	/**
	 * Tries the first five serviceUuids in order and keeps the first found. Its index i chooses
	 * what startNotifications sets up. With none found, or when the service lacks a listed
	 * characteristic or its descriptor, it disconnects and posts MESSAGE_CONNECT_FAIL.
	 */
	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		
		int i;
		
		if (status == BluetoothGatt.GATT_SUCCESS) {

			if(BLEdevice.isDebugEnabled()) Log.d("BLEdevice", "Discovered from GATT server.");
			
			// The loop leaves i at 5 when no service matched, and the checks below rely on that.
			for (i=0;i<5;i++) {  // One service at a time 
                owner.service = gatt.getService(owner.serviceUuids[i]);
                if ( owner.service == null )
                    continue;
				break;
			}

			if (BLEdevice.isDebugEnabled()) {
				if (i >= 5) {
					Log.d("BLEdevice","Can't find valid service uuid-----");					
				}
			}
			
			if (i >= 5 || !owner.startNotifications(i)) {
				owner.disconnect();
				
				// Broadcasts a connection failed results
	    		Log.d("BLEdevice",  "onServicesDiscovered received: " + status);	    		
				Message msg = owner.handler.obtainMessage();
	            msg.arg1 = BLEdevice.MESSAGE_CONNECT_FAIL;
	            owner.handler.sendMessage(msg);
			}
			
		} else {
			
			if (BLEdevice.isDebugEnabled()) Log.d("BLEdevice", "onServicesDiscovered received: " + status);
		
			// Broadcasts a connection failed results
			Message msg = owner.handler.obtainMessage();
            msg.arg1 = BLEdevice.MESSAGE_CONNECT_FAIL;
            owner.handler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Each finished descriptor write moves itemIndex on and lets advanceStage continue the setup.
	 * A characteristic or descriptor missing there fails the connection the same way.
	 */
	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt,  BluetoothGattDescriptor descriptor, int status) {
		
		owner.itemIndex++;
		if (!BLEdevice.advanceStage(owner, owner.itemIndex)) {
			owner.disconnect();
			Message msg = owner.handler.obtainMessage();
			msg.arg1 = BLEdevice.MESSAGE_CONNECT_FAIL;
			owner.handler.sendMessage(msg);
		}
	}
}
