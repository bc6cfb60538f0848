// Stand-in for the PCL library's link service, which no registry serves. Started, it runs the
// link to the activated terminal: BluetoothThread for a Bluetooth address, UsbThread for a USB
// companion. Once the link is up, IpThread bridges a loopback socket to it: mUpdateHandler writes
// what came over IP (4919) to the link, and queues what came from the link (4944) for IpTxThread,
// which writes it back to the IP client; a closed IP client (4920) drops what was queued for it.
package com.alnolix.pclservice;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.alnolix.pclutilities.PclUtilities;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothService extends Service {

    private static final String PAIRING_FILE = "pairing_addr.txt";
    private static final int PCLSERVICE_RECV_IP = 4919;
    private static final int PCLSERVICE_IP_CLOSED = 4920;
    private static final int PCLSERVICE_RECV_BT = 4944;

    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final Object mBtSocketLock = new Object();
    static final Object mIpOutStreamLock = new Object();

    volatile CountDownLatch mLatch;
    volatile IpThread mIpThread;
    volatile IpTxThread mIpTxThread;
    final BlockingQueue<byte[]> IpTxQueue = new LinkedBlockingQueue<byte[]>();
    volatile boolean mBtConnected;
    BluetoothAdapter mBtAdapter;
    String mBtRemoteAddress;
    PclUtilities mPclUtil;
    BluetoothThread mBtThread;
    UsbThread mUsbThread;

    final Handler mUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PCLSERVICE_RECV_IP:
                    if (mBtThread != null)
                        mBtThread.write((byte[]) msg.obj, msg.arg1);
                    else if (mUsbThread != null)
                        mUsbThread.write((byte[]) msg.obj, msg.arg1);
                    break;
                case PCLSERVICE_IP_CLOSED:
                    IpTxQueue.clear();
                    break;
                case PCLSERVICE_RECV_BT:
                    IpTxQueue.add(Arrays.copyOf((byte[]) msg.obj, msg.arg1));
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        mPclUtil = new PclUtilities(this, getPackageName(), PAIRING_FILE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mBtThread == null && mUsbThread == null) {
            String companion = mPclUtil.getActivatedCompanion();
            if (companion == null || BluetoothAdapter.checkBluetoothAddress(companion)) {
                mBtThread = new BluetoothThread(this);
                mBtThread.start();
            } else {
                mUsbThread = new UsbThread(this);
                mUsbThread.start();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mBtThread != null)
            mBtThread.cancel();
        if (mUsbThread != null)
            mUsbThread.cancel();
        super.onDestroy();
    }

    /** The service is started, not bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The activated companion when it is a Bluetooth address, else null. */
    String getBluetoothAddress() {
        String companion = mPclUtil.getActivatedCompanion();
        return companion != null && BluetoothAdapter.checkBluetoothAddress(companion) ? companion : null;
    }

    /** Writes what the link received to the IP client, in order, once both threads run. */
    class IpTxThread extends Thread {

        private final BlockingQueue<byte[]> mQueue;
        private volatile boolean mRunning = true;

        IpTxThread(BlockingQueue<byte[]> queue) {
            mQueue = queue;
        }

        @Override
        public void run() {
            mLatch.countDown();
            while (mRunning) {
                try {
                    byte[] data = mQueue.take();
                    mIpThread.write(data, data.length);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        void cancel() {
            mRunning = false;
            interrupt();
        }
    }
}
