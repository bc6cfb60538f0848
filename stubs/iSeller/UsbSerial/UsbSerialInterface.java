// Stand-in for the USB-serial binding's UsbSerialInterface (a vendor library that no registry
// serves). It holds only what the peers use: the read callback that the library calls with each
// block of bytes it receives from the serial device.
package iSeller.UsbSerial;

public interface UsbSerialInterface {
	interface UsbReadCallback {
		void onReceivedData (byte[] data);
	}
}
