/*
 * Drives a BLE GATT link to one remote device. connect opens the GATT connection. Notification
 * setup then walks one row of the UUID tables, chosen by stage, one characteristic per call, with
 * advanceStage asking for each next index. When the row is used up, a MESSAGE_CONNECTED message
 * goes to the inherited handler. The gatt and service fields are shared by these steps, so both
 * must be set before startNotifications runs.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Message;

import java.util.UUID;

import mr5.sdk.lib.interfaces.DataListener;
import mr5.sdk.lib.interfaces.ScanStateListener;

public class BLEdevice extends device{
	public static final int ServerBufferSize = 20;
	private static boolean initialized = false;
	BluetoothGatt gatt;
	BluetoothGattService service;
	int stage = 0;
	int itemIndex = 0;

	private boolean scanning = false;
	
	/**
	 * Laid out row by row like characteristicUuids (rows of 1, 6, 6, 1 and 1 entries), so one
	 * [stage][index] pair addresses both tables; every entry holds the same UUID.
	 */
	private UUID[][] descriptorUuids = new UUID[][] {{UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")}
			,{UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
			}
			,{UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				,UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
				}
			,{UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")}
			,{UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")}
		} ;
	/**
	 * One service UUID per stage 0 to 4; the last two entries are equal.
	 */
	final UUID[] serviceUuids = {
			UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000cc01-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000bc01-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000bc01-0000-1000-8000-00805f9b34fb")
	};
	
	/**
	 * Characteristics whose notifications get enabled, indexed [stage][index]; a row's length is
	 * how many descriptor writes that stage takes, e.g. six for stage 1.
	 */
	private UUID[][] characteristicUuids = new UUID[][] {{UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")}
			
			,{UUID.fromString("0000ce01-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000ce02-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000ce03-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000ce04-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000ce05-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000ce06-0000-1000-8000-00805f9b34fb")
			}
			
			,{
			UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000fff8-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000fff9-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000fffa-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000fffb-0000-1000-8000-00805f9b34fb")
			}
			,{UUID.fromString("0000be01-0000-1000-8000-00805f9b34fb")
			
		} ,{UUID.fromString("0000be01-0000-1000-8000-00805f9b34fb")
			
			} } ;
	/**
	 * Same row shape as characteristicUuids; in row 2 each entry equals the characteristic at the
	 * same position.
	 */
	final UUID[][] commandUuids = {{UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")}
			,{UUID.fromString("0000cd01-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000cd02-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000cd03-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000cd04-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000cd05-0000-1000-8000-00805f9b34fb")
			,UUID.fromString("0000cd06-0000-1000-8000-00805f9b34fb")
			}
			
			,{
					UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb")
					,UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")
					,UUID.fromString("0000fff8-0000-1000-8000-00805f9b34fb")
					,UUID.fromString("0000fff9-0000-1000-8000-00805f9b34fb")
					,UUID.fromString("0000fffa-0000-1000-8000-00805f9b34fb")
					,UUID.fromString("0000fffb-0000-1000-8000-00805f9b34fb")
					}
					,{UUID.fromString("0000bd01-0000-1000-8000-00805f9b34fb")
					
				} ,{UUID.fromString("0000bd01-0000-1000-8000-00805f9b34fb")
					
					} }; 
	
	/**
	 * Both callbacks hold this object, and stopLeScan must get the same scanCallback instance that
	 * startLeScan was given.
	 */
	private BluetoothAdapter.LeScanCallback scanCallback = new BLEScanCallback(this);
	private final BluetoothGattCallback gattCallback = new BLEGattCallback(this) ;

	public BLEdevice(Context mContext,DataListener l) {
		super(mContext,l);
	}

	/**
	 * Does one step of notification setup for the current stage. An index inside the row enables
	 * local notification and writes the enable value to that characteristic's descriptor,
	 * returning true once the write is requested. An index past the end posts MESSAGE_CONNECTED
	 * instead. Example: stage 0 has one characteristic, so index 0 writes a descriptor and index 1
	 * posts the message.
	 */
	private boolean enableNotification(int index){
		if(index < characteristicUuids[stage].length){
			BluetoothGattCharacteristic c = service.getCharacteristic(characteristicUuids[stage][index]);
			if(c==null){
				return false;

			}
			gatt.setCharacteristicNotification(c,true) ;
			BluetoothGattDescriptor descriptor = c.getDescriptor(descriptorUuids[stage][index]);
			if (descriptor == null) {
				return false;
			}
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

			gatt.writeDescriptor(descriptor);			
		}else{
			Message m = handler.obtainMessage();
			m.arg1 = MESSAGE_CONNECTED;
			handler.sendMessage(m);
		}
		return true ;
	}

	// 选择服务类型，并从第一个特征开始开启通知
	boolean startNotifications(int stage){
		this.stage = stage;
		itemIndex = 0;
		// Only stages 0 to 4 have rows in the UUID tables; any other value returns false before a
		// table is indexed.
		if(stage != 0 && stage != 1 && stage != 2 && stage != 3 && stage != 4){
			return false;
		}
		return enableNotification(0);
	}

	/**
	 * Called after each descriptor write: enables the characteristic at index, or reports the
	 * connection once the stage's row is done. Returns false when the characteristic or its
	 * descriptor is absent.
	 */
	static boolean advanceStage(BLEdevice owner, int index){
		return owner.enableNotification(index);
	}

	/**
	 * Closes the gatt even when disconnect returned early because the connected flag was already
	 * false.
	 */
	public void close() {
		stopscan() ;
		disconnect() ;
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
	}

	public boolean connect(BluetoothDevice bv){
		stopscan() ;
		disconnect() ;
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
		// autoConnect is false, so Android makes a direct attempt. The true returned only means
		// the attempt started; the outcome arrives through gattCallback.
		gatt = bv.connectGatt(context, false, gattCallback) ;

		return  true ;
	}

	public void disconnect() {
		if (connected == false)
			return;
		connected = false;
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
		// The closed gatt reports no disconnect, so the connection flag is reset here.
		mIsConnect = false;
	}
	
	/**
	 * stopscan runs first, which ends any earlier scan and drops its listener, so the new listener
	 * is stored only after that.
	 */
	public void scan(ScanStateListener listener) {
        if (bluetoothAdapter == null)
            return;
        stopscan();
        scanStateListener = listener;
        scanning =true;
        bluetoothAdapter.startLeScan(scanCallback);
	}
	
	@Override
	public void send(byte[] bytes){	
 		// Each call starts its own thread, so send returns without waiting for the write.
 		new Thread(new PacketWriter(this, bytes, (byte) 0)).start();
	}
	
    public void stopscan(){
        if (bluetoothAdapter == null)
            return;
        if(scanning) {
        	scanStateListener = null;
        	scanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }

        // clear() runs even when no scan was active.
        clear();
    }

}
