/*
 * Delivers a device's connection and data events to its listeners on the Looper passed in,
 * choosing the case by msg.arg1 rather than msg.what. Connect, fail and disconnect messages update
 * the owner's mIsConnect flag and call its ConnectStateListener. Read messages convert the
 * received bytes to a hex string, hand it to the owner's putCommand and then notify its
 * DataListener.
 */
package mr5.sdk.lib.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import mr5.sdk.lib.util.Util;

final class DeviceHandler extends Handler {
	private device owner;
	
	public DeviceHandler(device owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.arg1) {
			case device.MESSAGE_CONNECTED: // connect success
				if (owner.mConnectStateListener != null) {
					owner.mConnectStateListener.onBluetoothConnectSuccess();
					owner.mIsConnect = true;
					if (owner.sDebug) Log.i("device", " :" + owner.mIsConnect);
				}
				break;

			case device.MESSAGE_READ: // data received
				byte[] readBuf = (byte[]) msg.obj;
				int arg = msg.arg2;
				String str = Util.bytes2HexString(readBuf, arg);
				if (owner.sDebug) Log.i("device", " :" + str);
				// putCommand runs before onDataReceived, so the listener is told only after the
				// owner has the new string.
				owner.putCommand(str);
				if(owner.mDataListener != null)
					owner.mDataListener.onDataReceived();
				break;

			case device.MESSAGE_CONNECT_FAIL: // connect failed
				if (owner.mConnectStateListener != null) {
					owner.mIsConnect = false;
					owner.mConnectStateListener.onBluetoothConnectFailed();
					if (owner.sDebug) {
						Log.d("device", "Connecting Fail!!!");
						Log.i("device", " :" + owner.mIsConnect);
					}
				}
				break;

			case device.MESSAGE_DISCONNECTED: // connection lost
				if (owner.mConnectStateListener != null) {
					owner.mIsConnect = false;
					owner.mConnectStateListener.onBluetoothDisconnected();
					if (owner.sDebug) {
						Log.i("device", " :" + owner.mIsConnect);
						Log.d("device", "Disconnected!!!");
					}
				}
				break;
		}
	}
}
