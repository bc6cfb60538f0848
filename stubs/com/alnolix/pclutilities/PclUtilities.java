// Stand-in for the PCL utilities library, which no registry serves: it keeps the activated
// companion (a terminal's Bluetooth address, or a USB terminal's device name) in a file of the
// app, lists the attached USB devices as companions and hands out their serial ports.
package com.alnolix.pclutilities;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.PipedSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PclUtilities {

    private final Context mContext;
    private final String mFileName;
    private final Map<String, UsbSerialPort> mSerialPorts = new HashMap<String, UsbSerialPort>();

    /** The file lives in the app's own files; the package name is that app's. */
    public PclUtilities(Context context, String packageName, String fileName) {
        mContext = context;
        mFileName = fileName;
    }

    public boolean ActivateCompanion(String companion) {
        try {
            OutputStream out = mContext.openFileOutput(mFileName, Context.MODE_PRIVATE);
            out.write(companion.getBytes("UTF-8"));
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The activated companion, or null when none was activated. */
    public String getActivatedCompanion() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.openFileInput(mFileName), "UTF-8"));
            String companion = reader.readLine();
            reader.close();
            return companion == null || companion.isEmpty() ? null : companion;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public List<UsbDevice> getUsbDevices() {
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        return new ArrayList<UsbDevice>(usbManager.getDeviceList().values());
    }

    public UsbCompanion getUsbCompanion(UsbDevice device) {
        return new UsbCompanion(device, device.getDeviceName().equals(getActivatedCompanion()));
    }

    public List<UsbCompanion> getUsbCompanions() {
        List<UsbCompanion> companions = new ArrayList<UsbCompanion>();
        for (UsbDevice device : getUsbDevices())
            companions.add(getUsbCompanion(device));
        return companions;
    }

    /** One port per device, kept for as long as this object lives. */
    public synchronized UsbSerialPort getUsbSerialPort(UsbDevice device) {
        UsbSerialPort port = mSerialPorts.get(device.getDeviceName());
        if (port == null) {
            port = new PipedSerialPort();
            mSerialPorts.put(device.getDeviceName(), port);
        }
        return port;
    }

    public static class UsbCompanion {

        private final UsbDevice mDevice;
        private final boolean mActivated;

        UsbCompanion(UsbDevice device, boolean activated) {
            mDevice = device;
            mActivated = activated;
        }

        public UsbDevice getUsbDevice() {
            return mDevice;
        }

        public boolean isActivated() {
            return mActivated;
        }

        public String getName() {
            return mDevice.getDeviceName();
        }
    }
}
