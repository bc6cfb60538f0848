/*
 * Links one local TCP client on the loopback interface to the Bluetooth side. The thread binds a
 * server socket, counts the shared latch down once whether or not binding succeeded, and then
 * accepts one client at a time. Each chunk it reads is dispatched to mUpdateHandler, and end of
 * stream or an error is reported as closed before the loop accepts again. write sends data back to
 * the current client.
 */
package com.alnolix.pclservice;

import android.os.Message;

import com.alnolix.pclservice.PclService.PclLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class IpThread extends Thread {

	private static final String PCL_TAG = "PCLSERVICELIB_1.9.25";
	private static final String IP_ADDR = "127.0.0.1";
	private static final int IP_PORT = 5184;
	private static final int PCLSERVICE_RECV_IP = 4919;
	private static final int PCLSERVICE_IP_CLOSED = 4920;

	private ServerSocket	mmIpServerSocket;
	private Socket			mmIpSocket;
	private InputStream		mmIpInStream;
	private OutputStream	mmIpOutStream;
	private boolean			mmIpRunning;

    private final BluetoothService bluetoothService;

    public IpThread(BluetoothService bluetoothService) {

        super();
        this.bluetoothService = bluetoothService;
        mmIpServerSocket = null;
		mmIpSocket = null;
		mmIpInStream = null;
		mmIpOutStream = null;
	}
	
	@Override
	public void run() {

		PclLog.d(PCL_TAG, "IpThread: Started");

		try {
			mmIpServerSocket = new ServerSocket();
			// SO_REUSEADDR must be set before bind; it lets a new instance bind the same port
			// right after a previous one closed it on reconnect.
			mmIpServerSocket.setReuseAddress(true);
			mmIpServerSocket.bind(new InetSocketAddress(InetAddress.getByName(IP_ADDR), IP_PORT));

		} catch (IOException e) {
			PclLog.w(PCL_TAG, "IpThread: new ServerSocket failed");
			clean();
			// The latch is counted down on failure too, so the waiting BluetoothThread is not left
			// blocked.
			this.bluetoothService.mLatch.countDown();
			return;
		}

		this.bluetoothService.mLatch.countDown();

        mmIpRunning = true;
		
		while (mmIpRunning) {

			byte[] buffer = new byte[8192];

			// Only one client is served at a time; once closeIpStreams clears mmIpSocket, the next
			// pass accepts again.
			if (mmIpSocket == null && mmIpServerSocket != null) {
				try {
					// Blocks until a client connects; cancel closes the server socket, which makes
					// this throw.
					mmIpSocket = mmIpServerSocket.accept();
				} catch (IOException e) {
					e.printStackTrace();
					
					try {
						sleep(1000);

					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
						PclLog.d(PCL_TAG, "IpThread: Interrupted");
						break;
					}
				}
				
				if (mmIpSocket != null) {
					PclLog.d(PCL_TAG, "IpThread: Connection accepted");
					
					try {
						mmIpInStream = mmIpSocket.getInputStream();
						mmIpOutStream = mmIpSocket.getOutputStream();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			if (mmIpInStream != null) {
				
				try {
					int bytes = mmIpInStream.read(buffer);

					// End of stream and a read error both close the client and report
					// PCLSERVICE_IP_CLOSED, after which the loop waits for a new client.
					if (bytes == -1) {
						PclLog.d(PCL_TAG, "IpThread: End of stream");
						closeIpStreams();

						Message msg = this.bluetoothService.mUpdateHandler.obtainMessage(PCLSERVICE_IP_CLOSED);
						this.bluetoothService.mUpdateHandler.dispatchMessage(msg);
					}
					else {
						// arg1 is the byte count and obj a buffer made new for each pass.
						Message msg = this.bluetoothService.mUpdateHandler.obtainMessage(PCLSERVICE_RECV_IP, bytes, -1, buffer);
						this.bluetoothService.mUpdateHandler.dispatchMessage(msg);
					}

				} catch (IOException e) {
					PclLog.d(PCL_TAG, "IpThread: IOException(read)");
					closeIpStreams();
					
					Message msg = this.bluetoothService.mUpdateHandler.obtainMessage(PCLSERVICE_IP_CLOSED);
					this.bluetoothService.mUpdateHandler.dispatchMessage(msg);
				}
			}
		}

		clean();

		PclLog.d(PCL_TAG, "IpThread: Ended");
	}

	/**
	 * Closes and clears the client and server sockets; used after a failed bind and when the loop
	 * ends.
	 */
	private void clean() {

		PclLog.d(PCL_TAG, String.format("IpThread: clean"));

		if (mmIpSocket != null) {

			try {
				mmIpSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mmIpSocket = null;
		}

		if (mmIpServerSocket != null) {

			try {
				mmIpServerSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mmIpServerSocket = null;
		}
	}
												
	/**
	 * Writes to the current client under mIpOutStreamLock; data is dropped when no client is
	 * connected.
	 */
	public void write(byte[] buffer, int bytes) {
		
		synchronized (BluetoothService.mIpOutStreamLock) {
			
			if (mmIpOutStream != null) {
				try {
					mmIpOutStream.write(buffer, 0, bytes);
				} 
				catch (IOException e) {
					PclLog.d(PCL_TAG, "IpThread: write IOException");
				}
			}
		}
	}

	/**
	 * Closing the server socket and input stream makes a blocked accept or read throw, so the loop
	 * sees the cleared flag. The input stream is left non-null here and is cleared by
	 * closeIpStreams in the read error path.
	 */
	public void cancel() {
		
		mmIpRunning = false;
		
		if (mmIpServerSocket != null) {
			try {
				mmIpServerSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mmIpServerSocket = null;
		}
			
		if (mmIpInStream != null) {
			try {
				mmIpInStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		interrupt();
	}
	
	private void closeIpStreams() {
		
		if (mmIpInStream != null) {
			try {
				mmIpInStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mmIpInStream = null;
		}
		
		// The output stream is closed under the lock because write uses it from other threads.
		synchronized (BluetoothService.mIpOutStreamLock) {
			
			if (mmIpOutStream != null) {
				try {
					mmIpOutStream.close();
				} 
				catch (IOException e) {
					e.printStackTrace();
				}
	
				mmIpOutStream = null;
			}
		}
		
		if (mmIpSocket != null) {
	        try {
				mmIpSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

	        mmIpSocket = null;
		}
	}
}
