package mr5.sdk.lib.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import mr5.sdk.lib.util.Util;

final class DeviceHandler extends Handler {
	private device device;
	
	public DeviceHandler(device device, Looper looper) {
		super(looper);
		this.device = device;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.arg1) {
			case 1: // connect success
				if (device.mConnectStateListener != null) {
					device.mConnectStateListener.onBluetoothConnectSuccess();
					device.mIsConnect = true;
					if (device.sDebug) Log.i("device", " :" + device.mIsConnect);
				}
				break;

			case 2: // data received
				byte[] readBuf = (byte[]) msg.obj;
				int arg = msg.arg2;
				String str = Util.bytes2HexString(readBuf, arg);
				if (device.sDebug) Log.i("device", " :" + str);
				device.putCommand(str);
				if(device.mDataListener != null)
					device.mDataListener.onDataReceived();
				break;

			case 3: // connect failed
				if (device.mConnectStateListener != null) {
					device.mIsConnect = false;
					device.mConnectStateListener.onBluetoothConnectFailed();
					if (device.sDebug) {
						Log.d("device", "Connecting Fail!!!");
						Log.i("device", " :" + device.mIsConnect);
					}
				}
				break;

			case 4: // connection lost
				if (device.mConnectStateListener != null) {
					device.mIsConnect = false;
					device.mConnectStateListener.onBluetoothDisconnected();
					if (device.sDebug) {
						Log.i("device", " :" + device.mIsConnect);
						Log.d("device", "Disconnected!!!");
					}
				}
				break;
		}
	}
}
