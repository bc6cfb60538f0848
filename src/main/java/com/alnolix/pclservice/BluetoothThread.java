/*
 * Keeps a Bluetooth link to the remote device whose address BluetoothService supplies, and
 * reconnects in a loop until cancel is called. connect tries an insecure socket, then a secure
 * one, as the stored connect mode allows, and remembers which one worked in shared preferences.
 * Once connected, the thread starts IpThread and IpTxThread, waits on a latch of two, and then
 * reads from the device. Each chunk it reads goes synchronously to mUpdateHandler. Stream writes
 * and closes share BluetoothService.mBtSocketLock with the other threads.
 */
package com.alnolix.pclservice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.LocalSocket;
import android.os.Build;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.alnolix.pclservice.PclService.PclLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

class BluetoothThread extends Thread {

    private static final String PCL_TAG = "PCLSERVICELIB_1.9.25";
    private static final String PREFERENCE_FILE = "com.alnolix.pclservicelib.PREFERENCE_FILE";
    /**
     * Message code for data read from the device; arg1 carries the byte count and obj the buffer.
     */
    static final int PCLSERVICE_RECV_BT = 4944;

    private BluetoothDevice mmBtDevice;
    private BluetoothSocket mmBtSocket;
    /**
     * True when no open socket is held, so closeBtSocket closes each created socket only once;
     * connect clears it whenever a new socket is made.
     */
    private boolean         mmBtSocketClosed = true;
    private InputStream     mmBtInStream;
    private OutputStream    mmBtOutStream;
    private boolean         mmBtRunning;

    private final BluetoothService bluetoothService;

    BluetoothThread(BluetoothService bluetoothService) {
        this.bluetoothService = bluetoothService;
    }

    private static final int CONNECT_MODE_AUTO_INSECURE = 0;
    private static final int CONNECT_MODE_INSECURE = 1;
    private static final int CONNECT_MODE_SECURE = 2;
    /**
     * run replaces this with the stored value; connect narrows auto to whichever of insecure or
     * secure first succeeds, and falls back to auto when the insecure socket cannot be built.
     */
    int mmConnectMode = CONNECT_MODE_AUTO_INSECURE;

    /**
     * Blocks until the shared latch reaches zero, so reading from the device starts only after
     * both IP-side threads have counted down; IpThread counts down once after its bind attempt,
     * whether it failed or not. An interrupt is only logged, and the method then returns without
     * waiting further.
     */
    private void manageConnectedSocket() {

        bluetoothService.mLatch = new CountDownLatch(2);

        bluetoothService.mIpThread = new IpThread(this.bluetoothService);
        bluetoothService.mIpThread.start();

        bluetoothService.mIpTxThread = bluetoothService.new IpTxThread(bluetoothService.IpTxQueue);
        bluetoothService.mIpTxThread.start();

        try {
            bluetoothService.mLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        PclLog.d(PCL_TAG, "manageConnectedSocket Threads running");
    }

    /**
     * Does nothing for a thread that is null or has already finished, so it can run even when the
     * IP threads were never started.
     */
    private void manageDisconnectedSocket() {

        if (bluetoothService.mIpTxThread != null && bluetoothService.mIpTxThread.isAlive())
            bluetoothService.mIpTxThread.cancel();

        if (bluetoothService.mIpThread != null && bluetoothService.mIpThread.isAlive())
            bluetoothService.mIpThread.cancel();
    }

    /**
     * commit writes synchronously, so the chosen mode is on disk before the connection is used and
     * is read back by the next run.
     */
    private void writeConnectMode(int connectMode) {

        Context applicationContext = this.bluetoothService.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        sharedPreferencesEditor.putInt("ConnectMode", connectMode);
        sharedPreferencesEditor.commit();
    }

    /**
     * Returns auto when no mode has been stored yet.
     */
    private int readConnectMode() {

        Context applicationContext = this.bluetoothService.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);

        return sharedPreferences.getInt("ConnectMode", CONNECT_MODE_AUTO_INSECURE);
    }

    /**
     * Example: in auto, an insecure success stores insecure; an insecure failure leads to the
     * secure try, whose success stores secure. In insecure mode a failed connect never tries
     * secure, and in secure mode the insecure step is skipped. The method clears mBtConnected
     * first and returns it.
     */
    private boolean connect() {

        this.bluetoothService.mBtConnected = false;

        if (mmConnectMode != CONNECT_MODE_SECURE) {

            try {
                // The insecure socket factory is looked up by reflection and invoked with the
                // argument 7. If the lookup or the call fails, a fixed insecure mode is reset to
                // auto and stored, which also lets the secure attempt below run in this same call.
                Method m = mmBtDevice.getClass().getMethod("createInsecureRfcommSocket", new Class[]{int.class});

                try {
                    mmBtSocket = (BluetoothSocket) m.invoke(mmBtDevice, 7);
                    mmBtSocketClosed = false;

                } catch (Exception e1) {
                    PclLog.d(PCL_TAG, "BtThread: Failed to create socket(1)");
                    e1.printStackTrace();

                    if (mmConnectMode != CONNECT_MODE_AUTO_INSECURE) {
                        mmConnectMode = CONNECT_MODE_AUTO_INSECURE;
                        writeConnectMode(mmConnectMode);
                    }
                }

            } catch (Exception e1) {
                PclLog.d(PCL_TAG, "BtThread: Failed to get method(1)");
                e1.printStackTrace();

                if (mmConnectMode != CONNECT_MODE_AUTO_INSECURE) {
                    mmConnectMode = CONNECT_MODE_AUTO_INSECURE;
                    writeConnectMode(mmConnectMode);
                }
            }

           // Try insecure connect
            if (mmBtSocket != null) {
                PclLog.d(PCL_TAG, "BtThread: Trying to connect(1)");
                try {
                    mmBtSocket.connect();
                    this.bluetoothService.mBtConnected = true;

                    if (mmConnectMode == CONNECT_MODE_AUTO_INSECURE) {
                        mmConnectMode = CONNECT_MODE_INSECURE;
                        writeConnectMode(mmConnectMode);
                    }
                } catch (IOException e) {
                    PclLog.d(PCL_TAG, "BtThread: Connection failed(1)");

                    // Only the socket is closed; the mode is kept, so auto still goes on to the
                    // secure attempt.
                    closeBtSocket();
                }
            }
        }

        // Try secure connect
        if (mmConnectMode != CONNECT_MODE_INSECURE && !this.bluetoothService.mBtConnected) {

            try {
                // One-second pause before the secure attempt; an interrupt restores the flag and
                // gives up without connecting.
                sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                PclLog.d(PCL_TAG, "BtThread: Interrupted");
                return false;
            }

            try {
                // Marked open before creation so that a later closeBtSocket closes the new socket.
                mmBtSocketClosed = false;
                mmBtSocket = mmBtDevice.createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID);
            } catch (IOException e) {
                e.printStackTrace();
                PclLog.d(PCL_TAG, "BtThread: Failed to create socket(2)");
            }
            if (mmBtSocket != null) {
                PclLog.d(PCL_TAG, "BtThread: Trying to connect(2)");
                try {
                    mmBtSocket.connect();
                    this.bluetoothService.mBtConnected = true;

                    if (mmConnectMode == CONNECT_MODE_AUTO_INSECURE) {
                        mmConnectMode = CONNECT_MODE_SECURE;
                        writeConnectMode(mmConnectMode);
                    }
                } catch (IOException e) {
                    PclLog.d(PCL_TAG, "BtThread: Connection failed(2)");
                    closeBtSocket();
                }
            }
        }

        if (this.bluetoothService.mBtConnected) {
            PclLog.d(PCL_TAG, "BtThread: Connection succeeded");
        }

        return this.bluetoothService.mBtConnected;
    }

    @Override
    public void run() {
        PclLog.d(PCL_TAG, "BtThread: Started");

        // An active discovery scan slows Bluetooth connections, so it is stopped before the first
        // connect attempt.
        this.bluetoothService.mBtAdapter.cancelDiscovery();

        mmBtRunning = true;
        mmConnectMode = readConnectMode();

        // Each pass resolves the configured address, connects, and reads until the link drops; the
        // pass then repeats, so reconnection goes on until cancel clears mmBtRunning.
        while (mmBtRunning) {

            this.bluetoothService.mBtRemoteAddress = this.bluetoothService.getBluetoothAddress();

            // Polls once a second until an address is configured; cancel ends the wait because the
            // flag is checked after each sleep, and an interrupt during the sleep is only logged.
            while (this.bluetoothService.mBtRemoteAddress == null) {
                PclLog.d(PCL_TAG, "BtThread: No terminal configured!");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mmBtRunning) {
                    this.bluetoothService.mBtRemoteAddress = this.bluetoothService.getBluetoothAddress();
                } else
                    break;
            }

            if (!mmBtRunning)
                break;

            mmBtDevice = this.bluetoothService.mBtAdapter.getRemoteDevice(this.bluetoothService.mBtRemoteAddress);

            if (connect()) {

                // If cancel ran while connecting, the streams are not opened and the IP threads
                // are not started.
                if (mmBtRunning) {
                    try {
                        mmBtInStream = mmBtSocket.getInputStream();
                        mmBtOutStream = mmBtSocket.getOutputStream();
                    } catch (IOException e) { }

                    manageConnectedSocket();
                }
                else
                    PclLog.d(PCL_TAG, "BtThread: Cancelled");

                while (mmBtRunning && this.bluetoothService.mBtConnected) {
                    int bytes = -1;
                    // A new buffer is made for each read, since the message hands this array to
                    // the handler and a reused one would be overwritten by the next read.
                    byte[] buffer = new byte[8192];

                    if (mmBtInStream != null) {
                        try {
                            // Blocks until data arrives; closing the stream or socket, as cancel
                            // does, makes it fail and leaves bytes at -1.
                            bytes = mmBtInStream.read(buffer);
                        }
                        catch (IOException e) {
                            PclLog.d(PCL_TAG, "BtThread: read IOException (stream closed)");
                        }
                    }

                    // End of stream, a read error and a missing stream all land here. The link and
                    // the IP threads are torn down, a two-second pause follows, and the outer loop
                    // reconnects.
                    if (bytes == -1) {
                        PclLog.d(PCL_TAG, "BtThread: read returns -1 (end stream)");
                        closeBtStreams();

                        manageDisconnectedSocket();

                        try {
                            sleep(2000);
                        } catch (InterruptedException e1) {
                            PclLog.d(PCL_TAG, "BtThread: interrupted");
                        }

                        break;
                    }

                    Message msg = this.bluetoothService.mUpdateHandler.obtainMessage(PCLSERVICE_RECV_BT, bytes, -1, buffer);
                    // dispatchMessage runs the handler on this thread, so the next read starts
                    // only after the handler returns.
                    this.bluetoothService.mUpdateHandler.dispatchMessage(msg);
                }
            }
            else {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    PclLog.d(PCL_TAG, "BtThread: Interrupted");
                    break;
                }
            }
        }

        // Cleanup for every exit from the loop; repeating it is harmless because each close step
        // checks for null or for a socket already closed.
        closeBtStreams();
        manageDisconnectedSocket();

        PclLog.d(PCL_TAG, "BtThread: Ended");
    }

    /**
     * Writes from offset 0 under the socket lock, so it cannot interleave with closeBtStreams
     * clearing the stream; it does nothing when no stream is open and only logs a failed write.
     */
    public void write(byte[] buffer, int bytes) {

        synchronized (BluetoothService.mBtSocketLock) {
            if (mmBtOutStream != null) {
                try {
                    mmBtOutStream.write(buffer, 0, bytes);
                } catch (IOException e) {
                    PclLog.d(PCL_TAG, "BtThread: write IOException (stream closed)");
                }
            }
        }
    }

    /**
     * Called from another thread. Clearing the flag stops both loops, closing the streams makes a
     * pending read fail, and interrupt wakes any sleep.
     */
    void cancel() {
        PclLog.d(PCL_TAG, "BtThread: Cancelling...");

        mmBtRunning = false;
        closeBtStreams();
        interrupt();
    }

    /**
     * Closes the input stream, then the output stream, then the socket, and clears mBtConnected so
     * the read loop ends; each step is skipped when already done.
     */
    private void closeBtStreams() {

        closeInStream();

        synchronized (BluetoothService.mBtSocketLock) {
            if (mmBtOutStream != null) {
                try {
                    mmBtOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mmBtOutStream = null;
            }
        }
        
        closeBtSocket();
        
        this.bluetoothService.mBtConnected = false;
    }
    
    public void closeInStream() {
        
        synchronized (BluetoothService.mBtSocketLock) {

            if (mmBtInStream != null) {
                try {
                    mmBtInStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mmBtInStream = null;
            }
        }
    }

    // Closes a BluetoothSocket, releasing its internal mSocket and mPfd first on API 17 to 20 to work around a close bug
    private static void cleanClose(BluetoothSocket bSocket) {

        if (bSocket == null)
            return;

        // A failure in the extra release step is logged, and the normal close still runs.
        if (Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT <= 20) {
            try {
                cleanCloseFix(bSocket);
            } catch (Exception e) {
                PclLog.e(PCL_TAG, "Exception during BluetoothSocket close bug fix: " + e.toString());
            }
        }

        try {
            bSocket.close();
        } catch (Exception e) {
            PclLog.e(PCL_TAG, "Exception during BluetoothSocket close: " + e.toString());
        }
    }

    private static void cleanCloseFix(BluetoothSocket bSocket) throws IOException {

        // Runs under the socket's own monitor. Each internal field is read by reflection, released
        // and then set to null, so the close that follows in cleanClose finds nothing left to
        // release. A missing field is only logged; an IOException from shutdown or close goes up
        // to cleanClose.
        synchronized (bSocket) {

            Field fSocket = null;
            LocalSocket socket = null;

            try {
                fSocket = bSocket.getClass().getDeclaredField("mSocket");
                fSocket.setAccessible(true);
                socket = (LocalSocket) fSocket.get(bSocket);
            } catch (Exception e) {
                PclLog.e(PCL_TAG, "Exception getting mSocket in cleanCloseFix(): " + e.toString());
            }

            if (socket != null) {
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();

                try {
                    fSocket.set(bSocket, null);
                } catch (Exception e) {
                    PclLog.e(PCL_TAG, "Exception setting mSocket = null in cleanCloseFix(): " + e.toString());
                }
            }

            Field fPfd = null;
            ParcelFileDescriptor pfd = null;

            try {
                fPfd = bSocket.getClass().getDeclaredField("mPfd");
                fPfd.setAccessible(true);
                pfd = (ParcelFileDescriptor) fPfd.get(bSocket);
            } catch (Exception e) {
                PclLog.e(PCL_TAG, "Exception getting mPfd in cleanCloseFix(): " + e.toString());
            }

            if (pfd != null) {
                pfd.close();

                try {
                    fPfd.set(bSocket, null);
                } catch (Exception e) {
                    PclLog.e(PCL_TAG, "Exception setting mPfd = null in cleanCloseFix(): " + e.toString());
                }
            }
        }
    }

    private void closeBtSocket() {

        synchronized (BluetoothService.mBtSocketLock) {
            // The flag keeps a socket from being closed twice when several teardown paths reach
            // it.
            if (mmBtSocket != null && !mmBtSocketClosed) {
                cleanClose(mmBtSocket);
                mmBtSocketClosed = true;
            }
        }
    }
}
