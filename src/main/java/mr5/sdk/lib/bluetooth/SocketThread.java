/*
 * Owns one RFCOMM socket for CBdevice: the constructor opens its streams, run connects and then
 * reads until closed, and write sends data in chunks. Results reach the owner's handler in arg1:
 * MESSAGE_CONNECTED or MESSAGE_CONNECT_FAIL after connecting, MESSAGE_READ for each read, and
 * MESSAGE_DISCONNECTED when a read fails. close sets closed, clears the owner's connected flag and
 * closes the socket, which also ends a blocked read.
 */
package mr5.sdk.lib.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class SocketThread extends Thread {
	
	private CBdevice owner;
	
    private InputStream input  = null;
    private OutputStream output = null;
    private final BluetoothSocket socket;
    /**
     * Checked by run's read loop and by write; only close sets it.
     */
    private boolean closed = false;
    
    public SocketThread(CBdevice cbDevice, BluetoothSocket btSocket) throws IOException {
    
    	owner = cbDevice;
    	socket = btSocket;
    	
        try {
			input = socket.getInputStream();
			output = socket.getOutputStream();			
        } catch (IOException e) {
        	
			e.printStackTrace();
			// Rethrown so CBdevice.connect closes the socket and returns false.
			throw e;
			
        }  
        
    }
    
    public final void close() {
    	
    	if (CBdevice.isDebugEnabled()) Log.e("CBdevice", "try to close bt socket.....");
  	
    	closed = true;
    	owner.connected = false;
    	
    	try {
			// Closing the socket makes a blocked read throw, so run posts MESSAGE_DISCONNECTED and
			// leaves its loop.
			if (socket!=null) socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    
	public final boolean write(byte[] data) {
		
    	byte [] buf;
    	
		if (data==null) {

			if (CBdevice.isDebugEnabled()) Log.e("CBdevice", "data is empty");
			return false;
		}
		
		
		int len = data.length;
		
    	if (CBdevice.isDebugEnabled()) Log.e("CBdevice", "data.length"+data.length);
    	
		int i = 0;
		int j = 0;
		
		// Splits the data into ServerBufferSize chunks: 450 bytes go out as 200, 200 and 50, with
		// a 40 ms sleep after every chunk, the last one included.
		while (j<len) {
			
			i = CBdevice.ServerBufferSize;			
			if (len - j<CBdevice.ServerBufferSize) {
				i = len-j;
			}
		
        	buf = new byte[i];
            System.arraycopy(data, j, buf, 0, i);
            
            
            try {
				// After close, the remaining chunks are skipped, but the loop still runs to the
				// end and returns true.
				if (!closed && output!=null) output.write(buf);
			} catch (Exception e) {
				e.printStackTrace();
			}
        
            j+=i;
            
            try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }        
		
        return true;

	}	
    
    @Override
    public final void run() {

      if (socket!=null) {
      	
	        try {
	        	
	    		if (CBdevice.isDebugEnabled()) Log.d("CBdevice", "try to connection");
	    		
				// connect blocks until the link is up or fails, which is why it runs on this
				// thread and not in CBdevice.connect.
				socket.connect();
				owner.connected = true;

	    		Message msg = owner.handler.obtainMessage();
		        msg.arg1 = CBdevice.MESSAGE_CONNECTED;
		        owner.handler.sendMessage(msg);
					
			} catch (IOException connectException) {
	    		
	            // Broadcasts a connection failed results	            
        		Message msg = owner.handler.obtainMessage();
	            msg.arg1 = CBdevice.MESSAGE_CONNECT_FAIL;
	            owner.handler.sendMessage(msg);
	            
				try {
					socket.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
				// After a failed connect the thread ends without reading.
				return;
			}
      }
            
        // Keep listening to the InputStream while connected
        while (!closed) {
            try {
                
            	// A new buffer is used for each read because the array is handed to the handler as
            	// msg.obj; arg2 says how many of its 2048 bytes hold data.
            	byte[] buffer = new byte[2048];  // buffer store for the stream
            	
                int bytes = 0; // bytes returned from read()
                // Read from the InputStream
                
                if (input != null) {        
                	
                	bytes = input.read(buffer);
                	
        	    	Message msg = owner.handler.obtainMessage();
        	    	msg.arg1 = CBdevice.MESSAGE_READ;
        	    	msg.obj = buffer;
        	    	msg.arg2 = bytes;
        	    	owner.handler.sendMessage(msg);
        		
                } else {
                	// With no input stream there is nothing to read, so the loop ends without
                	// posting a message.
                	break;
                }                
            } catch (Exception e) {
            	
            	// Any read failure, including one caused by close, is reported as a disconnect.
            	owner.connected = false;
            	
				e.printStackTrace();
				
	    		Message msg = owner.handler.obtainMessage();
		        msg.arg1 = CBdevice.MESSAGE_DISCONNECTED;
		        owner.handler.sendMessage(msg);
		        
				try {
					socket.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}					
                break;
            }
        }
    }


}
