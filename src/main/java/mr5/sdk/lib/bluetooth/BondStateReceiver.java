/*
 * Receives bond-state and pairing-request broadcasts for the one BluetoothDevice held by a
 * CommonBTdevice. Bond changes are logged and forwarded to the owner's onBoundStateChange. On a
 * final state, bonded or none, the receiver unregisters itself through the owner's context and
 * clears the owner's bondStateReceiver field. A pairing request for the same device is answered by
 * setting a PIN and bonding through BTUtil's reflective calls, and the broadcast is then aborted.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import mr5.sdk.lib.util.BTUtil;

/**
 * 用來收藍芽配對狀態的broadcast
 * 
 */
final class BondStateReceiver extends BroadcastReceiver {
	
	private CommonBTdevice commonDevice;

	private BondStateReceiver(CommonBTdevice aCommonDevice) {
		commonDevice = aCommonDevice;
	}

	/**
	 * Package-visible constructor; it delegates to the private one, which keeps only the device
	 * owner.
	 */
	BondStateReceiver(CommonBTdevice aCommonDevice, byte unused) {
		this(aCommonDevice);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
    	BluetoothDevice device = null;
        if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) { 
        	device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        	// Events for other devices return early, so the owner only hears about its own device.
        	if(!commonDevice.mBluetoothDevice.equals(device)) // 不是我設定的scan bluetooth device時, 不處理
        		return;
        	
	        int bondState = device.getBondState();
			switch(bondState) {
				case BluetoothDevice.BOND_BONDED: // 已完成配對
					if (CommonBTdevice.sDebug) Log.d("CommonBTdevice", "完成配對");
					// Unregistering happens once: the field is cleared right after, so a repeated
					// final event skips the call.
					if (commonDevice.bondStateReceiver != null) {
						commonDevice.mContext.unregisterReceiver(this);
						commonDevice.bondStateReceiver = null;
					}
					break;
					
				case BluetoothDevice.BOND_BONDING: // 配對中
					if (CommonBTdevice.sDebug) Log.d("CommonBTdevice", "正在配對......");
					break;
					
				case BluetoothDevice.BOND_NONE: // 取消配對
					if (CommonBTdevice.sDebug) Log.d("CommonBTdevice", "取消配對");
					if (commonDevice.bondStateReceiver != null) {
						commonDevice.mContext.unregisterReceiver(this);
						commonDevice.bondStateReceiver = null;
					}
					break;
			}
			
			// Runs for every bond state, including bonding, after any unregistering above.
			commonDevice.onBoundStateChange(bondState);
			return;
        }
        
        if(BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
        	
        	if (CommonBTdevice.sDebug) Log.d("CommonBTdevice", "輸入配對Pin......");
        	device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        	try {
        		if (commonDevice.mBluetoothDevice != null && device.equals(commonDevice.mBluetoothDevice)) {
                	BTUtil.autoBond(commonDevice.mBluetoothDevice.getClass(),commonDevice.mBluetoothDevice, "0000");//手机和蓝牙采集器配对
                	BTUtil.createBond(commonDevice.mBluetoothDevice.getClass(), commonDevice.mBluetoothDevice);
					BTUtil.cancelPairingUserInput(commonDevice.mBluetoothDevice.getClass(),commonDevice.mBluetoothDevice);
					Log.d("CommonBTdevice", "取消broadcast");
					// Only reached when all three reflective calls succeed; on any exception the
					// broadcast is not aborted and goes on to other receivers.
					abortBroadcast();
				}
	       } catch (Exception e) {
	    	   e.printStackTrace();
	    	   if (CommonBTdevice.sDebug) Log.e("CommonBTdevice", "輸入配對Pin出錯！");
	       }
        }
	}
}
