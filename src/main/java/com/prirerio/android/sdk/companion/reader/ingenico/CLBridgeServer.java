package com.prirerio.android.sdk.companion.reader.ingenico;

import com.prirerio.android.sdk.util.CLLoggingHelper;
import com.prirerio.android.sdk.util.encryption.CLHexUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
class CLBridgeServer {
    private static final String TAG = "CLBridgeServer";
    private boolean isRunning;
    private int mPort;
    private int mTailleBuf;
    private int mLoopsNb;
    private boolean mIsAndroidServer;
    private int mCount;
    private long timeElapsed;
    private Thread socketServerThread;
    private ServerSocket tcpServerSocket;
    private Socket tcpSocket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;

    private ICLBridgerServerCallback bridgerServerCallback;

    //region BRIDGE_SERVER
    /**
     * Starts a background thread that either listens on the given port (server mode)
     * or connects to the given port on localhost, then reads the incoming stream
     * and reports it through the callback.
     */
    CLBridgeServer(int port, int taille_buff, int loopnb, boolean isAndroid, ICLBridgerServerCallback bridgerServerCallback) {
        // Assigned before the thread starts because that thread calls back into it, for example
        // onClientIsReady in server mode.
        this.bridgerServerCallback = bridgerServerCallback;
        // SocketServerThread is used as a Runnable; its constructor runs here on the caller's
        // thread, so mPort and the other settings are in place before start and getPort can be
        // read at once.
        socketServerThread = new Thread(new SocketServerThread(port, taille_buff, loopnb, isAndroid));
        socketServerThread.start();
    }

    CLBridgeServer() {
    }

    int getPort() {
        return mPort;
    }

    void onDestroy() {
        closeStreams();
    }

    // tcpServerSocket is created only in server mode, by the connection thread; until then, and in
    // client mode, it is null.
    public boolean isBound() {
        return tcpServerSocket.isBound();
    }

    Socket getTcpSocket() {
        return tcpSocket;
    }

    // Start a new thread to write to the host socket
    public void writeIssuerScriptThread(String trResponse) {
        // With no connection yet, or after closeStreams has cleared the socket, the response is
        // dropped without any callback.
        if (tcpSocket != null) {
            Thread thread = new Thread(new WriteOutputStreamThread(tcpSocket, trResponse));
            thread.start();
        }
    }

    /**
     * Writes a hex-encoded response as bytes into the host socket.
     */
    private class WriteOutputStreamThread extends Thread {
        private Socket hostSocket;
        private final String trResponse;
        public WriteOutputStreamThread(Socket hostSocket, String trResponse) {
            this.hostSocket = hostSocket;
            this.trResponse = trResponse;
        }
        @Override
        public void run() {
            byte[] data = CLHexUtil.stringToIntByteArray(trResponse);
            try {
                hostSocket.getOutputStream().write(data);
                hostSocket.getOutputStream().flush();
                // The socket stays open; the callback is only told that it may now be closed.
                bridgerServerCallback.onClientReadyTobeClosed();
            } catch (IOException e) {
                e.printStackTrace();
                bridgerServerCallback.onWriteError();
            }
        }
    }

    /**
     * Reads the pending bytes from the connected socket and passes them on as a hex string.
     */
    private class ReadInputStreamThread extends Thread {
        @Override
        public void run() {
            try {
                // Taken into a local so that closeStreams setting the field to null mid-read does
                // not change the stream being read.
                InputStream in = inputStream;
                if (in == null) return;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                // The first read blocks until data arrives, and reading then continues only while
                // available() reports bytes already buffered; for example, 1500 bytes arriving
                // together are read as 1024 then 476, and bytes arriving after a pause are not
                // part of this delivery. The thread ends after one delivery.
                do {
                    count = in.read(buffer, 0, 1024);
                    // -1 means the peer closed; whatever was read so far, possibly nothing, is
                    // still delivered.
                    if (count == -1) break;
                    baos.write(buffer, 0, count);
                } while (in.available() != 0);
                baos.flush();
                byte[] data = baos.toByteArray();
                CLLoggingHelper.verbose(TAG, "Response Via " + TAG + ": " + CLHexUtil.byteArrayToHexString(data));
                bridgerServerCallback.onClientReceive(CLHexUtil.byteArrayToHexString(data));
            } catch (IOException e) {
                e.printStackTrace();
                closeStreams();
            }
        }
    }

    class SocketServerThread extends Thread {
        SocketServerThread(int port, int taille_buff, int loopsNb, boolean isAndroidServer) {
            tcpSocket = null;
            inputStream = null;
            outputStream = null;
            mPort = port;
            mTailleBuf = taille_buff;
            mLoopsNb = loopsNb;
            mIsAndroidServer = isAndroidServer;
            mCount = 0;
        }

        public void run() {
            byte[] data = new byte[mTailleBuf];
            for (int i = 0; i < mTailleBuf; ++i) data[i] = (byte) i;
            isRunning = true;
            try {
                if (mIsAndroidServer)
                    tcpServerSocket = new ServerSocket(mPort, 0, InetAddress.getLoopbackAddress());
                else
                    tcpSocket = new Socket("127.0.0.1", mPort);
            } catch (IOException e) {
                // Failing to create either socket closes everything, fires onBridgeServerClosed
                // and ends the thread.
                e.printStackTrace();
                closeStreams();
                return;
            }
            if (mIsAndroidServer) {
                try {
                    // Fired before accept blocks, while no client is connected yet; accept then
                    // waits for a single client.
                    bridgerServerCallback.onClientIsReady();
                    CLLoggingHelper.verbose(TAG, "TcpThread: Accepted");
                    tcpSocket = tcpServerSocket.accept();
                } catch (IOException e) {
                    // On accept failure only the server socket is closed; tcpSocket stays null, so
                    // no streams or read thread follow and onBridgeServerClosed is not fired.
                    try {
                        tcpServerSocket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            if (tcpSocket != null) {
                CLLoggingHelper.verbose(TAG, "TcpThread: Connected");
                try {
                    inputStream = tcpSocket.getInputStream();
                    outputStream = tcpSocket.getOutputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        tcpSocket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            CLLoggingHelper.verbose(TAG, String.format("TcpThread: Start sending %d", data.length));
            if (inputStream != null) {
                Thread thread = new Thread(new ReadInputStreamThread());
                thread.start();
            }
        }
    }

    // Closes the server socket, input, output and client socket in that order, setting the last
    // three to null so a later call skips them; tcpServerSocket is closed but kept. The callback
    // is notified on every call, whether it comes from the connection thread, the read thread or
    // onDestroy.
    private void closeStreams() {
        if (tcpServerSocket != null) {
            try {
                tcpServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
        if (outputStream != null) {
            synchronized (outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outputStream = null;
            }
        }
        if (tcpSocket != null) {
            try {
                tcpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tcpSocket = null;
        }
        if(bridgerServerCallback != null) {
            bridgerServerCallback.onBridgeServerClosed();
        }
    }
    //endregion
}
