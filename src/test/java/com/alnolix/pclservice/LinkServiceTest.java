package com.alnolix.pclservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.alnolix.pclutilities.PclUtilities;
import com.hoho.android.usbserial.driver.PipedSerialPort;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

/** The link service bridges a client of the loopback port 5184 to the terminal's link. */
@RunWith(RobolectricTestRunner.class)
public class LinkServiceTest {

    /**
     * A Bluetooth address as companion selects the Bluetooth link; the USB test passes a device
     * name instead.
     */
    private static final String TERMINAL = "00:11:22:33:AA:BB";

    private ServiceController<BluetoothService> controller;
    private Socket client;

    @After
    public void stop() throws Exception {
        // Either field is null when a test failed before reaching it.
        if (client != null)
            client.close();
        if (controller != null) {
            // Taken before destroy so its thread fields can still be read; each join waits at most
            // 5000 ms and a null thread is skipped.
            BluetoothService service = controller.get();
            controller.destroy();
            // the link thread closes the IP port on its way out, for the next test
            for (Thread link : new Thread[] {service.mBtThread, service.mUsbThread})
                if (link != null)
                    link.join(5000);
        }
    }

    @Test
    public void bluetoothLinkCarriesBytesBothWays() throws Exception {
        BluetoothService service = startWith(TERMINAL);
        client = connectIp();

        roundTrip(shadowOf(btSocket(service, null)), "PING".getBytes(), "PONG".getBytes());
    }

    @Test
    public void bluetoothLinkComesBackWhenTheIpPortWasTakenAtFirst() throws Exception {
        // Holding 5184 on the loopback address before the service starts keeps the link from
        // binding it at first; the 300 ms sleep lets the link run while the port is taken.
        ServerSocket taken = new ServerSocket(5184, 1, InetAddress.getByName("127.0.0.1"));
        BluetoothService service = startWith(TERMINAL);
        BluetoothSocket first = btSocket(service, null);
        Thread.sleep(300);
        taken.close();

        // Closing the first socket's input feeder ends its stream; the test then waits for a
        // different, connected socket, and only then connects the client.
        shadowOf(first).getInputStreamFeeder().close();
        BluetoothSocket second = btSocket(service, first);
        client = connectIp();

        roundTrip(shadowOf(second), "PING".getBytes(), "PONG".getBytes());
    }

    @Test
    public void usbLinkCarriesBytesBothWays() throws Exception {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0b00, 0x0060, 0, 0, 0,
                "maker", "terminal", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The true argument marks permission as granted for this device.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
        BluetoothService service = startWith(device.getDeviceName());
        client = connectIp();
        // The port the service's PclUtilities hands out for this device, read through its sink and
        // fed through its feeder.
        PipedSerialPort port = (PipedSerialPort) service.mPclUtil.getUsbSerialPort(device);
        // longer than the terminal takes at once, so the port writes it in parts
        byte[] message = new byte[4000];
        new Random(7).nextBytes(message);

        client.getOutputStream().write(message);
        assertArrayEquals(message, read(port.getOutputStreamSink(), message.length));
        port.getInputStreamFeeder().write("PONG".getBytes());
        assertArrayEquals("PONG".getBytes(), read(client.getInputStream(), 4));
    }

    private BluetoothService startWith(String companion) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new PclUtilities(RuntimeEnvironment.getApplication(), "", "pairing_addr.txt").ActivateCompanion(companion);
        // Flags 0 and start id 1; the companion is already stored when the service is created.
        controller = Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1);
        return controller.get();
    }

    private void roundTrip(ShadowBluetoothSocket terminal, byte[] request, byte[] reply) throws Exception {
        client.getOutputStream().write(request);
        assertArrayEquals(request, read(terminal.getOutputStreamSink(), request.length));
        terminal.getInputStreamFeeder().write(reply);
        assertArrayEquals(reply, read(client.getInputStream(), reply.length));
    }

    /** The link's connected socket, once it is another than the one given. */
    private static BluetoothSocket btSocket(BluetoothService service, BluetoothSocket previous) throws InterruptedException {
        // Polls up to 200 times 50 ms, about 10 s, reading the link thread's private mmBtSocket; a
        // socket counts only once mBtConnected is set and it is not previous.
        for (int i = 0; i < 200; i++) {
            BluetoothSocket socket = service.mBtThread == null ? null
                    : (BluetoothSocket) ReflectionHelpers.getField(service.mBtThread, "mmBtSocket");
            if (socket != null && socket != previous && service.mBtConnected)
                return socket;
            Thread.sleep(50);
        }
        fail("the link did not connect");
        return null;
    }

    private static Socket connectIp() throws InterruptedException {
        // A refused connect means nothing listens yet; retries every 50 ms for up to 200 tries.
        for (int i = 0; i < 200; i++) {
            try {
                return new Socket("127.0.0.1", 5184);
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        fail("nothing listens on 127.0.0.1:5184");
        return null;
    }

    private static byte[] read(InputStream in, int count) throws Exception {
        byte[] data = new byte[count];
        int done = 0;
        // One 10 s deadline covers the whole read; each step takes only what available() reports,
        // capped at what is still needed, so it never blocks or over-reads. For count 4000
        // arriving as 1500 then 2500, done goes 0, 1500, 4000.
        for (long end = System.currentTimeMillis() + 10000; done < count; ) {
            if (in.available() > 0)
                done += in.read(data, done, Math.min(in.available(), count - done));
            else if (System.currentTimeMillis() > end)
                fail("read " + done + " of " + count + " bytes");
            else
                Thread.sleep(10);
        }
        return data;
    }
}
