/*
 * Writes a byte array to the BLE device's command characteristic in chunks of at most
 * BLEdevice.ServerBufferSize bytes, pausing 80 ms between chunks. The characteristic is the last
 * UUID listed in owner.commandUuids for the current owner.stage, looked up in owner.service for
 * every chunk. A chunk is skipped while owner.gatt is null, and an exception is only logged, so
 * later chunks are still tried.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

/**
 * BLE devices write task
 *
 */
final class PacketWriter implements Runnable {
	
	private BLEdevice owner;
	private byte[] data = null;
	
	private PacketWriter(BLEdevice bleDevice, byte[] edata) {
		
		owner = bleDevice;
		data = null;
		data = edata;
		
	}

	PacketWriter(BLEdevice bleDevice, byte[] edata, byte unused) {
		this(bleDevice, edata);
	}

	@Override
	public final void run() {
		writeChunks();
	}

	private boolean writeChunks() {
    	
    	int i = 0;
    	int j = 0;
    	
		if (data==null) {

			if (BLEdevice.isDebugEnabled()) Log.e("BLEdevice", "data is empty");
			return false;
		}
		
		
		int len = data.length;
		
		// j counts bytes already handled and idx is this chunk's size; with 45 bytes and a chunk
		// size of 20, the chunks are 20, 20 and 5.
		while (j<len) {
			
			// Split into packets of at most 20 bytes
			int idx = BLEdevice.ServerBufferSize;
			if (len-j<BLEdevice.ServerBufferSize) {
				idx = len-j;
			}
		
        	byte [] buf = new byte[idx];
            System.arraycopy(data, j, buf, 0, idx);
            
            // Hex text is built only for the debug log.
            StringBuilder hd = new StringBuilder(idx);            
            for(byte b: buf){
            	hd.append(String.format("%02X ", b));
            }
            
            if(BLEdevice.isDebugEnabled()) Log.i("BLEdevice"," :" + hd.toString());
            
            i=0;
            try {
                if (owner.gatt != null) { 
                	
                	// Index of the last UUID in the current stage's list.
                	i = owner.commandUuids[owner.stage].length - 1;
                	
	            	BluetoothGattCharacteristic characteristic;
	           
	                characteristic = owner.service.getCharacteristic(owner.commandUuids[owner.stage][i]);
	                
	                characteristic.setValue(buf);
	                owner.gatt.writeCharacteristic(characteristic);
	              
                }
            } catch (Exception e) {
				e.printStackTrace();
			}
            
            j+=idx;
            
            // No pause follows the last chunk.
            if (j<len) {
	            try {
					Thread.sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
        }        
		
        // Returns true for any non-null data, whether or not the writes succeeded.
        return true;
    }
	
	
}
