/*
 * Runs a background thread that links the service to a USB serial device. It polls until the
 * utilities report an activated companion and a permitted attached device maps to an activated
 * companion. It then opens that device's serial port, starts the IP receive and transmit threads,
 * and passes each chunk read from the port to the service's update handler as a PCLSERVICE_RECV_BT
 * message. A broadcast receiver tracks attach and detach events, and a detach of the current
 * companion closes the port, which sends run back to polling. write sends outbound data, cancel
 * stops the cycle, and both share the static port lock with closeUsbSerialPort.
 */
package com.alnolix.pclservice;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Message;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.alnolix.pclutilities.PclUtilities;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

class UsbThread extends Thread {

    private static final String TAG = "PCLSERVICELIB_1.9.25";

    private static final String ACTION_USB_PERMISSION = "com.alnolix.pclservice.USB_PERMISSION";

    private UsbManager mUsbManager = null;
    private PclUtilities.UsbCompanion mUsbCompanion = null;
    private UsbDeviceConnection mUsbDeviceConnection = null;
    private UsbSerialPort mUsbSerialPort;
    /**
     * Static, so one lock serves every instance; write and closeUsbSerialPort both hold it, so
     * write cannot use the port while it is being closed and cleared.
     */
    final static Object mUsbSerialPortLock = new Object();

    /**
     * Set only after a successful open in connect and cleared by closeUsbSerialPort; the read loop
     * in run exits when it turns false, and it is volatile because detach and cancel clear it from
     * other threads.
     */
    private volatile boolean mUsbConnected;

    private final BluetoothService bluetoothService;

    private Object mSyncObject = new Object();

    /**
     * Cleared only by cancel; every polling and read loop in run tests it, so clearing it ends run
     * at its next check.
     */
    private volatile boolean mThreadRunning;

    /**
     * Null while no companion is activated, which keeps run in its first polling loop.
     */
    private String mActivatedCompanion;

    /**
     * The attach and detach branches lock on the UsbThread instance, the same monitor connect
     * holds while choosing mUsbCompanion.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        PclService.PclLog.i(TAG, "UsbThread: Permission granted for device\n" + device);
                    } else {
                        PclService.PclLog.w(TAG, "UsbThread: Permission refused for device\n" + device);
                    }
                    // always notify
                    synchronized (mSyncObject) {
                        mSyncObject.notify();
                    }
                }
            } else if ("com.alnolix.pclservice.ACTION_USB_DEVICE_ATTACHED".equals(action)) {
                synchronized (UsbThread.this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        PclService.PclLog.i(TAG, "UsbThread: Device attached\n" + device);
                        if (mUsbCompanion == null) {
                            mUsbCompanion = bluetoothService.mPclUtil.getUsbCompanion(device);
                        }
                    }
                }
            } else if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                synchronized (UsbThread.this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        PclService.PclLog.i(TAG, "UsbThread: Device attached\n" + device);
                        if (mUsbCompanion == null) {
                            mUsbCompanion = bluetoothService.mPclUtil.getUsbCompanion(device);
                        }
                    }
                }
            } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                synchronized (UsbThread.this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        PclService.PclLog.w(TAG, "UsbThread: Device detached\n" + device);
                        if (mUsbCompanion != null) {
                            // Only a detach of the device behind the current companion tears the
                            // link down; other devices are ignored.
                            if (device.equals(mUsbCompanion.getUsbDevice())) {
                                // Closing the port clears mUsbConnected, so the read loop in run
                                // exits and run returns to polling; clearing the companion lets
                                // the next attach set a new one.
                                closeUsbSerialPort();
                                manageDisconnectedSocket();
                                mUsbCompanion = null;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * On API levels below HONEYCOMB_MR1, or when no USB manager is returned, mUsbManager stays
     * null and no receiver is registered.
     */
    public UsbThread(BluetoothService bluetoothService) {
        this.bluetoothService = bluetoothService;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            mUsbManager = (UsbManager) bluetoothService.getSystemService(Context.USB_SERVICE);
            if (mUsbManager != null) {
                PendingIntent.getBroadcast(bluetoothService, 0,
                        new Intent(ACTION_USB_PERMISSION), 0);
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                filter.addAction("com.alnolix.pclservice.ACTION_USB_DEVICE_ATTACHED");
                bluetoothService.registerReceiver(mUsbReceiver, filter);
            }
        }
    }

    /**
     * The latch is created with a count of two before either thread starts, and this method blocks
     * until it reaches zero, so reading begins only after that.
     */
    private void manageConnectedSocket() {
        bluetoothService.mLatch = new CountDownLatch(2);

        // Start the thread to manage the connection and perform transmissions
        bluetoothService.mIpThread = new IpThread(bluetoothService);
        bluetoothService.mIpThread.start();

        // Start the thread to manage output IP messages
        bluetoothService.mIpTxThread = bluetoothService.new IpTxThread(bluetoothService.IpTxQueue);
        bluetoothService.mIpTxThread.start();

        try {
            // Wait until both threads are running
            bluetoothService.mLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        PclService.PclLog.d(TAG, "UsbThread: manageConnectedSocket Threads running");
    }

    /**
     * Each IP thread is cancelled only if it exists and is still alive, the transmit thread first.
     */
    private void manageDisconnectedSocket() {
        // Cancel the IP threads
        if (bluetoothService.mIpTxThread != null && bluetoothService.mIpTxThread.isAlive()) {
            bluetoothService.mIpTxThread.cancel();
        }
        if (bluetoothService.mIpThread != null && bluetoothService.mIpThread.isAlive()) {
            bluetoothService.mIpThread.cancel();
        }
    }

    /**
     * Takes the first activated companion from the utilities' list, then needs permission, an open
     * device connection and a serial port before opening the port on that connection. Returns true
     * only when open succeeds; a failed getUsbSerialPort or open closes the connection again.
     */
    private boolean connect() {
        boolean result = false;

        mUsbConnected = false;

        UsbDevice device = null;
        synchronized (this) {
            for (PclUtilities.UsbCompanion usbCompanion : bluetoothService.mPclUtil.getUsbCompanions()) {
                if (usbCompanion.isActivated()) {
                    device = usbCompanion.getUsbDevice();
                    // Recorded so the detach branch of the receiver can match against it.
                    mUsbCompanion = usbCompanion;
                    break;
                }
            }
        }

        if (device != null) {
            PclService.PclLog.d(TAG, "UsbThread: connect to " + mUsbCompanion.getName());
            if (mUsbManager.hasPermission(device)) {
                mUsbDeviceConnection = mUsbManager.openDevice(device);
                if (mUsbDeviceConnection != null) {
                    mUsbSerialPort = bluetoothService.mPclUtil.getUsbSerialPort(device);
                    if (mUsbSerialPort != null) {
                        try {
                            mUsbSerialPort.open(mUsbDeviceConnection);
                            result = true;
                        } catch (IOException e) {
                            mUsbDeviceConnection.close();
                            mUsbDeviceConnection = null;
                            return false;
                        }
                        mUsbConnected = true;
                    } else {
                        PclService.PclLog.e(TAG, "UsbThread: connect getUsbSerialPort returns null!");
                        mUsbDeviceConnection.close();
                        mUsbDeviceConnection = null;
                    }
                } else {
                    PclService.PclLog.e(TAG, "UsbThread: connect openDevice returns null!");
                }
            } else {
                PclService.PclLog.e(TAG, "UsbThread: connect hasPermission returns false!");
            }
        } else {
            PclService.PclLog.e(TAG, "UsbThread: connect device is null!");
        }
        return result;
    }

    /**
     * Each pass waits for an activated companion, then for a matching permitted device, then
     * connects and reads until disconnected; a failed connect sleeps one second and the pass
     * repeats.
     */
    public void run() {
        PclService.PclLog.d(TAG, "UsbThread: Started");

        Boolean found = false;

        mThreadRunning = true;
        while (mThreadRunning) {
            found = false;
            do {
                // Polled once a second; an interrupt during the sleep only prints a trace, so
                // cancel is seen through mThreadRunning at the loop test.
                mActivatedCompanion = bluetoothService.mPclUtil.getActivatedCompanion();
                if (mActivatedCompanion == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } while (mThreadRunning && mActivatedCompanion == null);

            if (!mThreadRunning)
                break;

            PclService.PclLog.i(TAG, "UsbThread: Activated companion = " + mActivatedCompanion);

            do {
                PclService.PclLog.w(TAG, "UsbThread: getUsbDevices");
                // found becomes true if any permitted device has an activated companion; devices
                // without permission are skipped.
                for (UsbDevice activeUsbDevice : bluetoothService.mPclUtil.getUsbDevices()) {
                    if (mUsbManager.hasPermission(activeUsbDevice)) {
                        PclService.PclLog.w(TAG, "UsbThread: getUsbCompanion");
                        PclUtilities.UsbCompanion usbCompanion = bluetoothService.mPclUtil.getUsbCompanion(activeUsbDevice);
                        if (usbCompanion != null && usbCompanion.isActivated()) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } while (mThreadRunning && found == false);

            if (!mThreadRunning) {
                break;
            }

            PclService.PclLog.w(TAG, "UsbThread: Activated companion is plugged!");
            if (connect()) {
                // cancel may have run during connect; then the IP threads are not started and the
                // read loop below exits at once.
                if (!mThreadRunning) {
                    PclService.PclLog.d(TAG, "UsbThread: Cancelled");
                } else {
                    manageConnectedSocket();
                }
                // Keep reading from the serial port while connected
                while (mThreadRunning && mUsbConnected) {
                    // A 100 ms read timeout makes the loop recheck both flags at least that often;
                    // a result of 0 or -1 sends nothing.
                    int bytes = -1;
                    byte[] buffer = new byte[8192];
                    try {
                        // Read from the serial port
                        if (mUsbSerialPort != null)
                            bytes = mUsbSerialPort.read(buffer, 100);
                        else
                            bytes = -1;
                    } catch (IOException e) {
                        PclService.PclLog.d(TAG, "UsbThread: read IOException (serial port closed)");
                        // A read error closes the port, ending the loop, and stops the IP threads
                        // before run goes back to polling.
                        closeUsbSerialPort();
                        manageDisconnectedSocket();
                        bytes = -1;
                    }
                    if (bytes > 0) {
                        // dispatchMessage runs the handler on this thread right away instead of
                        // queueing, so each chunk is handled before the next read; arg1 carries
                        // the byte count.
                        Message msg = bluetoothService.mUpdateHandler.obtainMessage(BluetoothThread.PCLSERVICE_RECV_BT, bytes, -1, buffer);
                        bluetoothService.mUpdateHandler.dispatchMessage(msg);
                    }
                }
                PclService.PclLog.w(TAG, "UsbThread: After Running && Connected");
            } else {
                PclService.PclLog.e(TAG, "UsbThread: connect failed!");
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    // Unlike the other sleeps, an interrupt here restores the flag and leaves the
                    // outer loop, ending run.
                    Thread.currentThread().interrupt(); // set interrupt flag
                    PclService.PclLog.d(TAG, "UsbThread: Interrupted");
                    break;
                }
            }

        }
        // After any exit from the loop the port is closed, the IP threads stopped and the receiver
        // unregistered.
        closeUsbSerialPort();
        manageDisconnectedSocket();
        bluetoothService.unregisterReceiver(mUsbReceiver);
        PclService.PclLog.d(TAG, "UsbThread: Ended");
    }

    /**
     * Copies the first length bytes, then under the port lock passes the unwritten tail each time,
     * with a 100 ms timeout, until all are counted: with length 10 and a first write of 6, the
     * next call gets bytes 6 to 9. With no open port nothing is sent; an IOException drops the
     * rest with a warning.
     */
    public void write(byte[] buf, int length) {

        byte[] buffer = new byte[length];
        for (int j = 0; j < length; j++) {
            buffer[j] = buf[j];
        }

        synchronized (mUsbSerialPortLock) {
            if (mUsbSerialPort != null) {
                int writtenBytes = 0;
                try {
                    do {
                        writtenBytes += mUsbSerialPort.write(Arrays.copyOfRange(buffer, writtenBytes, length), 100);
                    } while (writtenBytes < length);

                } catch (IOException e) {
                    PclService.PclLog.w(TAG, "UsbThread: write IOException (stream closed)");
                }
            }
        }
    }

    /**
     * The flag is cleared first so every loop in run sees it; closing the port ends the read loop
     * and the interrupt cuts short a sleep or latch wait.
     */
    void cancel() {
        PclService.PclLog.d(TAG, "UsbThread: Cancelling...");
        mThreadRunning = false;
        closeUsbSerialPort();
        interrupt();
    }

    /**
     * The port is closed and cleared under the shared lock; the device connection is then closed
     * and mUsbConnected cleared, which ends the read loop in run. With no port open, only these
     * last two steps run.
     */
    public void closeUsbSerialPort() {
        PclService.PclLog.w(TAG, "UsbThread: closeUsbSerialPort");
        synchronized (mUsbSerialPortLock) {
            if (mUsbSerialPort != null) {
                try {
                    mUsbSerialPort.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mUsbSerialPort = null;
            }
        }
        if (mUsbDeviceConnection != null)
            mUsbDeviceConnection.close();
        mUsbConnected = false;
    }
}
