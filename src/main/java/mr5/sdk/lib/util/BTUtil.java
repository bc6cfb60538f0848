/*
 * Reaches BluetoothDevice pairing methods by reflection and converts between byte arrays and hex
 * strings. The four reflective helpers look up a public method by name on the given class, invoke
 * it on the device and unbox its Boolean result. Lookup and invocation failures are thrown to the
 * caller. The hex helpers work in pairs of characters, one pair per byte.
 */
package mr5.sdk.lib.util;

import android.bluetooth.BluetoothDevice;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BTUtil {
	
	/**
	 * 強制自動匹配藍芽連線pin碼
	 */
	public static boolean autoBond(Class klass, BluetoothDevice bluetoothDevice, String strPin) throws UnsupportedEncodingException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method autoBondMeth = klass.getMethod("setPin", byte[].class);
		// The PIN is passed as its UTF-8 bytes, matching the byte[] parameter looked up above.
		return (Boolean) autoBondMeth.invoke(bluetoothDevice, new Object[] { strPin.getBytes("UTF-8") });
	}

	/**
	 * 手動製造藍芽連線
	 */
	public static boolean createBond(Class klass, BluetoothDevice bluetoothDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method createBond = klass.getMethod("createBond");
		return (Boolean) createBond.invoke(bluetoothDevice);
	}

	/**
	 * 手動取消藍芽連線
	 */
	public static boolean cancelBondProcess(Class klass, BluetoothDevice bluetoothDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method cancelBondProcess = klass.getMethod("cancelBondProcess");
		return (Boolean) cancelBondProcess.invoke(bluetoothDevice);
	}

	static public boolean cancelPairingUserInput(Class klass, BluetoothDevice btDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method cancelPairingUserInputMethod = klass.getMethod("cancelPairingUserInput");
		return (Boolean) cancelPairingUserInputMethod.invoke(btDevice);
    }
	
	public static String GetResultDataAsHexString(byte[] aResultData) {
        String m_Return = null;
        if (aResultData != null) {
            m_Return = "";
            for (int i = 0; i < aResultData.length; i++) {
                // OR-ing 0xffffff00 keeps the hex text eight characters long, so substring(6)
                // always leaves two lowercase digits: byte -1 gives ffffffff, then ff; byte 10
                // gives ffffff0a, then 0a.
                m_Return += Integer.toHexString((0x000000ff & aResultData[i]) | 0xffffff00).substring(6);
            }
        }
        return m_Return;
    }
	
    public static byte[] parseHexStr2Byte(String hex) {
        byte[] result = null;
        if ((hex == null) || (hex.length() <= 0)) {
            return null;
        } else {
            // Two characters make one byte: 1C0A gives 28 and 10. An odd trailing character is
            // dropped, and a non-hex character makes parseInt throw.
            result = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length() / 2; i++) {
                int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) ((high << 4) + low);
            }
        }
        return result;
    }
}
