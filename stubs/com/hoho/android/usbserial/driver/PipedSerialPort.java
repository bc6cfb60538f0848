// Stand-in for a USB-serial driver's port together with the device at its far end (a payment
// terminal), which can't be had here. The far end is a pair of pipes: what the terminal sends is
// written into getInputStreamFeeder(), what the app wrote is read from getOutputStreamSink(). The
// terminal holds at most BUFFER unread bytes, so a longer write is taken in part.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class PipedSerialPort implements UsbSerialPort {

    private static final int BUFFER = 1024;

    private PipedInputStream in;
    private PipedOutputStream inFeeder;
    private PipedOutputStream out;
    private PipedInputStream outSink;
    private volatile boolean opened;

    @Override
    public synchronized void open(UsbDeviceConnection connection) throws IOException {
        if (connection == null)
            throw new IOException("No device connection");
        in = new PipedInputStream(BUFFER);
        inFeeder = new PipedOutputStream(in);
        outSink = new PipedInputStream(BUFFER);
        out = new PipedOutputStream(outSink);
        opened = true;
    }

    @Override
    public int read(byte[] dest, int timeoutMillis) throws IOException {
        long end = System.currentTimeMillis() + timeoutMillis;
        int available;
        while ((available = checkOpen(in).available()) == 0) {
            if (System.currentTimeMillis() >= end)
                return 0;
            pause();
        }
        return in.read(dest, 0, Math.min(available, dest.length));
    }

    @Override
    public int write(byte[] src, int timeoutMillis) throws IOException {
        long end = System.currentTimeMillis() + timeoutMillis;
        int free;
        while ((free = BUFFER - checkOpen(outSink).available()) == 0) {
            if (System.currentTimeMillis() >= end)
                return 0;
            pause();
        }
        int count = Math.min(free, src.length);
        out.write(src, 0, count);
        out.flush();
        return count;
    }

    @Override
    public synchronized void close() throws IOException {
        opened = false;
        if (in != null) {
            in.close();
            out.close();
        }
    }

    /** Where the terminal's bytes to the app go. */
    public PipedOutputStream getInputStreamFeeder() {
        return inFeeder;
    }

    /** Where the terminal reads what the app wrote. */
    public PipedInputStream getOutputStreamSink() {
        return outSink;
    }

    private <T> T checkOpen(T stream) throws IOException {
        if (!opened)
            throw new IOException("Port closed");
        return stream;
    }

    private static void pause() throws IOException {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new java.io.InterruptedIOException();
        }
    }
}
