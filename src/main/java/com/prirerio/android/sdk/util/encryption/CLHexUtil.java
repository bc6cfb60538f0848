/*
 * Converts between byte arrays and hex text for the encryption helpers; HEX supplies the uppercase
 * digits used for output.
 */
package com.prirerio.android.sdk.util.encryption;

import java.io.UnsupportedEncodingException;

public class CLHexUtil {
    private static final char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Masks each byte to 0-255 and splits it into nibbles, so -1 becomes FF and 10 becomes 0A;
     * output is always twice the input length.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX[v >>> 4];
            hexChars[j * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Parses hex of either case at two digits per byte: 7f gives 7*16+15 = 127 and C8 gives 200,
     * stored as byte -56. An odd length makes the last i+1 read throw
     * ArrayIndexOutOfBoundsException.
     */
    @SuppressWarnings("unused")
    public static byte[] stringToIntByteArray(String ascii) {

        byte[] ret = null;

        try {
            byte[] lowerString2ascii = ascii.getBytes("ISO-8859-1");
            ret = new byte[(lowerString2ascii.length) / 2];

            for (int i = 0; i < lowerString2ascii.length; i++) {
                if (lowerString2ascii[i] >= 97 && lowerString2ascii[i] <= 102) {
                    lowerString2ascii[i] = (byte) (lowerString2ascii[i] - 97 + 10);
                } else if (lowerString2ascii[i] >= 65 && lowerString2ascii[i] <= 70) {
                    lowerString2ascii[i] = (byte) (lowerString2ascii[i] - 65 + 10);
                } else if (lowerString2ascii[i] >= 48 && lowerString2ascii[i] <= 57) {
                    lowerString2ascii[i] = (byte) (lowerString2ascii[i] - 48);
                }
            }

            for (int i = 0, j = 0; i < lowerString2ascii.length; i = i + 2, j++) {
                int a = lowerString2ascii[i] * 16 + lowerString2ascii[i + 1];
                String aHex = String.format("%02x", a);
                ret[j] = (byte) Integer.parseInt(aHex, 16);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Writes each char's code as lowercase hex, padding codes below 0x10: A gives 41, a newline
     * gives 0a, and codes above 0xFF give three or four digits.
     */
    public static String asciiToHex(String inText) {

        char[] chars = inText.toCharArray();
        StringBuilder hex = new StringBuilder();

        for (char aChar : chars) {
            if (aChar < 0x10) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(aChar));
        }
        return hex.toString();

    }

    /**
     * Convert Dec to Hex, Only Support for 8 bits value
     */
    public static String decToHex(int value) {

        // Fills two chars from the low nibble upward: 200 gives C8, and only the low 8 bits count,
        // so 0x1AB gives AB and -1 gives FF.
        int offset = 0;
        int i;
        int j;
        int h;
        StringBuilder sb = new StringBuilder(2);

        sb.setLength(2);
        i = 1 - offset;
        h = value;
        while (i >= 0) {
            j = h & 0x0f;
            sb.setCharAt(i, HEX[j]);
            h = h >> 4;
            i--;
        }

        if (sb.length() == 1) {
            sb.append("0");
            sb.append(sb);
        }

        return sb.toString();
    }
}
