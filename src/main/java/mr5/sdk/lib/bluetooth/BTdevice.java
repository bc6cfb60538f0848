/*
 * Combines a classic device and a BLE device behind one scan, connect and send interface. A scan
 * or a direct connect starts on one transport, chosen from the device type and bleFirst. It clears
 * that transport's bit in mScanMode or mConnectMode (bit 1 classic, bit 2 BLE), and
 * tryOtherScanMode or tryOtherConnectMode later uses any bit still set. mCurrentMode routes send,
 * getCommand and clearCommand to the active transport. The child devices report back through the
 * listener methods here, which update connecting, connected and scanning before forwarding to
 * mListener.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

import mr5.sdk.lib.interfaces.ConnectStateListener;
import mr5.sdk.lib.interfaces.NextListener;
import mr5.sdk.lib.interfaces.ScanStateListener;
import mr5.sdk.lib.model.DevItem;

public class BTdevice extends CommonBTdevice
        implements ConnectStateListener,NextListener,ScanStateListener{
    public static final int DEVICE_TYPE_UNKNOWN = BluetoothDevice.DEVICE_TYPE_UNKNOWN;
    public static final int DEVICE_TYPE_CLASSIC = BluetoothDevice.DEVICE_TYPE_CLASSIC ;
    public static final int DEVICE_TYPE_LE = BluetoothDevice.DEVICE_TYPE_LE;
    public static final int DEVICE_TYPE_DUAL = BluetoothDevice.DEVICE_TYPE_DUAL ;

    private static boolean initialized = false;

    CBdevice classicDevice;
    BLEdevice bleDevice;
    private boolean bleFirst = true;

    boolean scanning = false;
    boolean connecting = false;
    boolean connected = false;
    /**
     * Timeout per attempt in milliseconds; -1 or 0 means no timeout task is posted.
     */
    long timeout = -1;
    String targetName = null;
    private Runnable scanTimeoutTask = new ConnectResultTask(this);
    private Runnable connectTimeoutTask = new ConnectFailTask(this);
	BluetoothDevice targetDevice;
	private Handler handler;

    public BTdevice(Context mContext, boolean bleFirst) {
        super(mContext);
        this.bleFirst = bleFirst;
        this.mContext = mContext;
		handler = new Handler(mContext.getMainLooper());
		targetName = null;
    }

	/**
	 * The device type decides the transport and stays unknown below API 18. The method then posts
	 * the connect timeout, marks that transport as tried and returns the child's connect result.
	 * On a dual or unknown device with both connect modes pending (mConnectMode 3), the timeout is
	 * halved so the fallback gets the other half, e.g. 10000 gives 5000 each. If no usable child
	 * exists, the listener hears a failure and false is returned.
	 */
	final boolean connectDevice(BluetoothDevice obj, long timeout){
		targetName = null;
		targetDevice = obj;
		this.timeout = timeout;
		stopscanBTdevice() ;
		int deviceType = DEVICE_TYPE_UNKNOWN;
		if(Build.VERSION.SDK_INT>= 18){
			deviceType = obj.getType();
		}
		if (mListener != null)
			mListener.onBluetoothDeviceConnecting();
		switch (deviceType) {
		case DEVICE_TYPE_CLASSIC:
			if(classicDevice!=null) {
				if (timeout > 0)
					handler.postDelayed(connectTimeoutTask, timeout);
				connecting = true;
				mConnectMode &= ~1;
				mCurrentMode = 1;
				return classicDevice.connect(obj);
			}
			break;

		case DEVICE_TYPE_LE:
			if(bleDevice!=null) {
				if (timeout > 0)
					handler.postDelayed(connectTimeoutTask, timeout);
				connecting = true;
				mConnectMode &= ~2;
				mCurrentMode = 2;
				return bleDevice.connect(obj);
			}
			break;
		case DEVICE_TYPE_DUAL:
			if(mConnectMode==3) {
				this.timeout = timeout > 0 ? timeout / 2 : -1;
			}
			if(this.bleFirst&&bleDevice!=null){
				if (this.timeout > 0)
					handler.postDelayed(connectTimeoutTask, this.timeout);
				connecting = true;
				mConnectMode &= ~2;
				mCurrentMode = 2;
				return bleDevice.connect(obj);
			}else if(classicDevice!=null){
				if (this.timeout > 0)
					handler.postDelayed(connectTimeoutTask, this.timeout);
				connecting = true;
				mConnectMode &= ~1;
				mCurrentMode = 1;
				return classicDevice.connect(obj);
			}
            break;
                            
        case DEVICE_TYPE_UNKNOWN:
			if(mConnectMode==3) {
				this.timeout = timeout > 0 ? timeout / 2 : -1;
			}
			if(bleFirst&&bleDevice!=null){
				if (this.timeout > 0)
					handler.postDelayed(connectTimeoutTask, this.timeout);
				connecting = true;
				mConnectMode &= ~2;
				mCurrentMode = 2;
				return bleDevice.connect(obj);
			}else if(classicDevice!=null){
				if (this.timeout > 0)
					handler.postDelayed(connectTimeoutTask, this.timeout);
				connecting = true;
				mConnectMode &= ~1;
				mCurrentMode = 1;
				return classicDevice.connect(obj);
			}
		default:break;
		}

		if (mListener != null)
			mListener.onBluetoothDeviceConnectFailed();

		return false;
	}

    /**
     * Requests bonding rather than connecting; true only means the adapter exists, and the outcome
     * is reported through onBoundStateChange.
     */
    private boolean connectToAddress(String address){
    	targetName = null;
        stopscanBTdevice();
        if(mBluetoothAdapter!=null) {
            targetDevice = mBluetoothAdapter.getRemoteDevice(address);
            boundBtdevice(targetDevice);
            return true;
        }

        return false;
    }

	/**
	 * Prefers BLE when its bit is still set, and zeroes mConnectMode so at most one fallback
	 * follows a connect. It reuses the timeout stored by connectDevice, which may already be
	 * halved.
	 */
	final boolean tryOtherConnectMode(){
		if((mConnectMode&2)!=0&&bleDevice!=null){
			connecting = true;
			if (timeout > 0)
				handler.postDelayed(connectTimeoutTask, timeout);
            mConnectMode = 0;
            mCurrentMode = 2;
            bleDevice.connect(targetDevice);
			return true;
		}else if((mConnectMode&1)!=0){
			connecting = true;
			if (timeout > 0)
				handler.postDelayed(connectTimeoutTask, timeout);
            mConnectMode = 0;
            mCurrentMode = 1;
            classicDevice.connect(targetDevice);
			return true;
		}
		return false;
	}
	
	/**
	 * 扫描结束后尝试其他扫描模式。
	 */
	final boolean tryOtherScanMode(){
		Log.d("BTdevice","尝试其他模式scan...");
		// As in tryOtherConnectMode, BLE is preferred and mScanMode is zeroed, so at most one
		// extra scan follows the first.
		if((mScanMode&2)!=0){
			scanning = true;
			mScanMode = 0;
			mCurrentMode = 2;
			if (timeout > 0)
				handler.postDelayed(scanTimeoutTask, timeout);
			Log.d("BTdevice","try ble scan mode...");
			if(bleDevice!=null){
				bleDevice.scan(this);
				return true;
			}
		}else if((mScanMode&1)!=0){
			scanning = true;
			mScanMode = 0;
			mCurrentMode = 1;
			if (timeout > 0)
				handler.postDelayed(scanTimeoutTask, timeout);
			Log.d("BTdevice","try cb scan mode...");
			if(classicDevice!=null){
				classicDevice.scan(this);
				return true;
			}
		}
		return false;
	}

	// 优先停止BLE扫描，没有BLE设备时停止经典蓝牙扫描
	void stopDeviceScan(){
		if(bleDevice!=null){
			bleDevice.stopscan();
			return;
		}
		if(classicDevice!=null){
			classicDevice.stopscan();
		}
	}

	void disconnectDevices(){
		if(bleDevice!=null){
			bleDevice.disconnect();
		}
		if(classicDevice!=null){
			classicDevice.disconnect();
		}
	}

	// Used by ConnectFailTask and ConnectResultTask when a connect or scan times out.
	static void setConnecting(BTdevice owner, boolean connecting){
		owner.connecting = connecting;
	}

	static void setConnected(BTdevice owner, boolean connected){
		owner.connected = connected;
	}

	static void resetState(BTdevice owner){
		owner.disconnectDevices();
	}

	/**
	 * false also stops the scans of both modes, so neither reports more devices.
	 */
	static void setScanning(BTdevice owner, boolean scanning){
		if(!scanning){
			owner.stopDeviceScan();
			if(owner.classicDevice!=null){
				owner.classicDevice.stopscan();
			}
		}
		owner.scanning = scanning;
	}

	/**
	 * Only the scan timeout is removed; a pending connect timeout stays posted.
	 */
	static void clearTimeout(BTdevice owner){
		owner.handler.removeCallbacks(owner.scanTimeoutTask);
	}

	static void setTargetDevice(BTdevice owner, BluetoothDevice device){
		owner.targetDevice = device;
	}
	 
	/**
	 * Routes to the child of the active transport (1 classic, 2 BLE); any other mode does nothing,
	 * and exceptions are printed and swallowed.
	 */
	@Override
	public void clearCommand(){
		try {
			if(mCurrentMode==2){
				if(bleDevice!=null){
					bleDevice.clearCommand();
				}
			}
			if(mCurrentMode==1){
				if(classicDevice!=null){
					classicDevice.clearCommand();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}		
	}

	/**
	 * Releases both children, which start must create again before reuse. It then tells the
	 * listener what was in progress: a pending connect becomes a failure and an active link a
	 * disconnection.
	 */
	@Override
	public void close() {
		stopscanBTdevice();
		super.close() ;
		if(bleDevice!=null) {
			bleDevice.close();
			bleDevice = null;
		}
		if(classicDevice!=null) {
			classicDevice.close();
			classicDevice = null;
		}

		targetName = null;
		if (connecting && mListener != null) {
			connecting = false;
			mListener.onBluetoothDeviceConnectFailed();
		}

		if (connected && mListener != null) {
			connected = false;
			mListener.onBluetoothDeviceDisconnected();
		}
	}

    /**
     * A malformed address returns false before the adapter is checked. A bonded device with the
     * same address is connected first. Otherwise, with bit 1 of mMode set and bleFirst off, the
     * path goes through bonding; in all other cases the remote device is connected directly.
     */
    public boolean connectBTdeviceByAddress(String address, long timeout){
    	setBTMode(mMode);
    	targetName = null;
        if (!BluetoothAdapter.checkBluetoothAddress(address))
            return false;
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

            // If there are paired devices
            if (pairedDevices.size() > 0) {
                // Loop through paired devices
                BluetoothDevice bv;
                for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator(); iterator.hasNext(); )
                    if (address.equals((bv = iterator.next()).getAddress()))
                        return connectDevice(bv, timeout);

            }

            if((mMode&1)!=0&&!bleFirst){
            	return connectToAddress(address);
            }

            BluetoothDevice bv = mBluetoothAdapter.getRemoteDevice(address);
            return connectDevice(bv, timeout);
        } else {
            return false;
        }
    }
    
    /**
     * Bonded devices must match the name exactly, while scan results match ignoring case. With
     * both scan modes pending the timeout is split: 0 becomes 30000, giving 15000 per mode, and
     * 20000 gives 10000 each. A bonded match is connected with the local timeout, which may
     * already be the 30000 default. True means the lookup started, not that a device was found.
     */
    public boolean connectBTdeviceByName(String name, long timeout){
		setBTMode(mMode);
        if (mBluetoothAdapter != null) {
        	this.timeout = timeout>0 ? timeout:-1;
			if(mScanMode==3) {
				if (timeout <= 0)
					timeout = 1000*30;
				this.timeout = timeout/2;
			}
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            // If there are paired devices
            if (pairedDevices.size() > 0) {
                // Loop through paired devices
                BluetoothDevice bv;
                for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator(); iterator.hasNext(); )
                    if (name.equals((bv = iterator.next()).getName()))
                        return connectDevice(bv,timeout);
            }
            scanBTdevice(name,this.timeout);

            return true;
        }else{
            return false;
        }
    }
 
    /**
     * With both scan modes pending, a negative timeout becomes 15000 per mode and 20000 becomes
     * 10000 each. A timeout of 0 stays 0, so no timeout task is posted.
     */
    public boolean connectBTdeviceByScan(long timeout){
		setBTMode(mMode);
		targetName = null;
		if (mBluetoothAdapter != null) {
			this.timeout = timeout > 0 ? timeout : -1;
			if(mScanMode==3)
				this.timeout = (timeout<0?1000*30:timeout)/2;
			scanBTdevice(null,this.timeout);
			return true;
		}else
			return false;
	}

	/**
	 * Cancels a pending connect's timeout; the listener hears of a disconnection only when a link
	 * was up.
	 */
	public void disconnectBTdevice() {
		if(connecting){
			try {
        		handler.removeCallbacks(connectTimeoutTask);
			}catch(Exception e){
				e.printStackTrace();
			}
			connecting = false;
		}
		if(connected){
			if(bleDevice!=null){
				bleDevice.disconnect();
			}
			if(classicDevice!=null){
				classicDevice.disconnect();
			}
			connected = false;
			if (mListener != null)
				mListener.onBluetoothDeviceDisconnected();
		}
	}

	@Override
	public String getCommand(){
		try {
			if(mCurrentMode==2){
				if(bleDevice!=null){
					return bleDevice.getCommand();
				}
			}
			if(mCurrentMode==1){
				if(classicDevice!=null){
					return classicDevice.getCommand();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The connect timeout is removed and the listener told only if a connect was pending, so no
	 * failure is reported when none was pending. A dual-mode target first gets one attempt on the
	 * other transport. targetDevice must be set, since its type is read on API 18 and later.
	 */
	@Override
	public void onBluetoothConnectFailed() {
		boolean wasConnecting = connecting;
		connected = false;
		if (wasConnecting) {
			try {
				handler.removeCallbacks(connectTimeoutTask);
			} catch (Exception e) {
				e.printStackTrace();
			}
			connecting = false;
		}

		int deviceType = DEVICE_TYPE_UNKNOWN;
		if(Build.VERSION.SDK_INT>= 18){
			deviceType = targetDevice.getType();
		}
		if(deviceType==BluetoothDevice.DEVICE_TYPE_DUAL){
			if(tryOtherConnectMode()){
				return ;
			}
		}

		if (wasConnecting&&mListener != null)
			mListener.onBluetoothDeviceConnectFailed();
	}

	@Override
	public void onBluetoothConnectSuccess() {
		// Zeroing mConnectMode stops any later fallback for this connect.
		mConnectMode = 0;
		if(connecting){
			try {
				handler.removeCallbacks(connectTimeoutTask);
			}catch(Exception e){
				e.printStackTrace();
			}
			connecting = false;
		}
		connected = true;
		if (mListener != null) {
			mListener.onBluetoothDeviceConnected();
		}
	}

	@Override
	public void onBluetoothDeviceFound(DevItem item) {
		// With a target name, only a case-insensitive match is reported. The match moves on to
		// bonding, which also stops the scan and clears targetName.
		if(targetName!=null&&!targetName.isEmpty()) {
			if(targetName.equalsIgnoreCase(item.dev_name)) {
				if(mListener!=null)
					mListener.onBluetoothDeviceFound(item);
				connectToAddress(item.dev_address);
			}
		}else if(targetName==null||targetName.isEmpty()) {
			if(mListener!=null)
				mListener.onBluetoothDeviceFound(item);
		}
	}
  
	/**
	 * Ends the current scan pass and tries the other scan mode. A target name still set here means
	 * no device matched, since a match clears it, so the listener hears a connect failure.
	 * Otherwise scan-over is reported only if a scan was running.
	 */
	@Override
	public void onBluetoothDeviceScanOver() {
		boolean hasScaned = scanning;
		if(hasScaned){
			try {
				handler.removeCallbacks(scanTimeoutTask);
			}catch(Exception e){
				e.printStackTrace();
			}
			scanning = false;
		}
		if(tryOtherScanMode()){
			return ;
		}
		if(targetName!=null) {
			targetName = null;
			if (mListener != null)
				mListener.onBluetoothDeviceConnectFailed();
		}else if(hasScaned){
			if (mListener != null)
				mListener.onBluetoothDeviceScanOver();
		}
		targetName = null;
	}

	@Override
	public void onBluetoothDisconnected() {
		boolean hasConnect = connected;
		connecting = false;
		connected = false;
		if (hasConnect && mListener != null) {
			mListener.onBluetoothDeviceDisconnected();
		}
	}

	@Override
	public void onSDKReadyReceiveNext() {

	}

	@Override
	public void onBoardReadyReceiveNext() {

	}

	/**
	 * BOND_BONDED schedules RemoteDeviceRefreshTask after 200 ms; BOND_NONE reports a bond failure
	 * and, when a target device is set, a connect failure too.
	 */
	@Override
	public void onBoundStateChange(int state) {
		switch (state){
			
			case BluetoothDevice.BOND_NONE:
				if(mListener!=null){
					mListener.onBluetoothDeviceBoundFailed();
					if(targetDevice!=null)
						mListener.onBluetoothDeviceConnectFailed();
				}
				
				break;
			
			case BluetoothDevice.BOND_BONDING:
				if(mListener!=null)
					mListener.onBluetoothDeviceBounding();
				break;
			case BluetoothDevice.BOND_BONDED:
				if(mListener!=null)
					mListener.onBluetoothDeviceBoundSuccess();
				handler.postDelayed(new RemoteDeviceRefreshTask(this),200);
				break;
		}
	}

	/**
	 * 扫描设备；targetName为空时，扫描到的设备全部上报。
	 * @param targetName 目标设备名称
	 * @param timeout 扫描超时时间
	 */
	public void scanBTdevice(String targetName,long timeout){
		if(mBluetoothAdapter!=null) {
			this.targetName = targetName;
			if (timeout > 0) {
				handler.postDelayed(scanTimeoutTask, timeout);
			}
			// BLE is used when preferred and present, otherwise classic. The chosen transport's
			// bit is cleared from mScanMode so tryOtherScanMode later tries the other one.
			if(bleDevice!=null&&bleFirst) {
				scanning = true;
				mCurrentMode = 2;
				mScanMode &= ~2;
				mCurrentMode = 2;
				bleDevice.clear();
				bleDevice.scan(this);
				if (mListener != null)
					mListener.onBluetoothDeviceScaning();
			}else if(classicDevice!=null){
				scanning = true;
				mCurrentMode = 1;
				mScanMode &= ~1;
				mCurrentMode = 1;

				classicDevice.clear();
				// API 23 and later use scan2 instead of scan.
				if (Build.VERSION.SDK_INT >= 23) {
					classicDevice.scan2(this);
				} else {
					classicDevice.scan(this);
				}
				if (mListener != null)
					mListener.onBluetoothDeviceScaning();
			}
		}
	}

	/**
	 * Like clearCommand, sends only through the active transport and swallows exceptions.
	 */
	@Override
	public void send(byte[] bytes) {
        try {
			if(mCurrentMode==2){
				if(bleDevice!=null){
					bleDevice.send(bytes);
				}
			}
			if(mCurrentMode==1){
				if(classicDevice!=null){
					classicDevice.send(bytes);
				}
			}
        }catch(Exception e){
			e.printStackTrace();
        }
	}

	public void setBLEFirst(boolean flag){
		bleFirst = flag;
	}

	/**
	 * Must run before scans or connects. It enables the adapter if needed, throwing when there is
	 * no adapter or enabling fails. It then creates a child for each supported transport, BLE only
	 * on API 18 and later.
	 */
	public void start() throws Exception {
        if(mBluetoothAdapter==null){
            throw new Exception("BlueTooth open failed!");
        }
        if(!mBluetoothAdapter.isEnabled()){
            if(!mBluetoothAdapter.enable())
                throw new Exception("BlueTooth enable failed!");
        }

        if(Build.VERSION.SDK_INT>=18&&isSupportBLE()){
            bleDevice = new BLEdevice(mContext,mDataListener);
            bleDevice.setConnectStateListener(this);
        } 
		if(isSupportCB()){
			classicDevice = new CBdevice(mContext,mDataListener);
			classicDevice.setConnectStateListener(this);
		}
    } 

	public void stopscanBTdevice(){
		if (scanning) {
			try {
				handler.removeCallbacks(scanTimeoutTask);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Stops the scans of both modes, whichever one is running.
			if(bleDevice!=null){
				bleDevice.stopscan();
			}
			if(classicDevice!=null){
				classicDevice.stopscan();
			}
			scanning = false;
		}

    }
}
