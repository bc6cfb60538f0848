/*
 * Writes the given bytes through the owner's current SocketThread, off the caller's thread. With
 * no thread nothing is sent, and exceptions are only logged.
 */
package mr5.sdk.lib.bluetooth;

final class SendTask implements Runnable {

	private CBdevice owner;
	private byte[] data = null;
	
	private SendTask(CBdevice cbDevice, byte[] edata) {
		
		owner = cbDevice;
		data = null;
		data = edata;
		
	}

	SendTask(CBdevice cbDevice, byte[] edata, byte unused) {
		this(cbDevice, edata);
	}

	@Override
	public final void run() {
		
		try {
			if (owner.socketThread!=null) owner.socketThread.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
}
