// Stand-in for the USB-serial driver library's port type (the 2.x API, whose read and write return
// the byte count); no registry serves that library. PipedSerialPort is the one implementation.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {

    void open(UsbDeviceConnection connection) throws IOException;

    /** Reads what has arrived, waiting up to timeoutMillis; 0 when nothing came. */
    int read(byte[] dest, int timeoutMillis) throws IOException;

    /** Writes what the far end takes within timeoutMillis and returns how many bytes that was. */
    int write(byte[] src, int timeoutMillis) throws IOException;

    void close() throws IOException;
}
