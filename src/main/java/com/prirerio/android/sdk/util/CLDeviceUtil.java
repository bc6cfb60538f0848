package com.prirerio.android.sdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.prirerio.android.sdk.CLPropertiesHolder;
import com.prirerio.android.sdk.model.CLDeviceTypeEnum;

/**
 * The device and its paired Bluetooth companions.
 */
public class CLDeviceUtil {

    /**
     * Maker, model and Android release, e.g. "Google Pixel 7 Android 14".
     */
    public static String getFullOs() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * {name, Bluetooth address} of the first paired device whose name starts with one of the
     * prefixes, or null.
     */
    public static String[] pairedCompanion(String[] prefixes) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            String name = device.getName();
            for (String prefix : prefixes) {
                if (name != null && name.startsWith(prefix)) {
                    return new String[]{name, device.getAddress()};
                }
            }
        }
        return null;
    }

    /**
     * The reader model that a paired reader's name tells (see the reader name prefixes of
     * CLPropertiesHolder), or null.
     */
    public static CLDeviceTypeEnum getReaderTypeEnum(String name) {
        String[] prefixes = new CLPropertiesHolder().getReaderNamePrefixes();
        if (name.startsWith(prefixes[1])) {
            return CLDeviceTypeEnum.INGENICO_ICMP_122;
        } else if (name.startsWith(prefixes[2])) {
            return CLDeviceTypeEnum.BBPOS_WISEPAD2;
        } else if (name.startsWith(prefixes[3])) {
            return CLDeviceTypeEnum.BBPOS_WISEPAD2_PLUS;
        }
        return null;
    }
}
