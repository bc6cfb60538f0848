package com.prirerio.android.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text helpers of the SDK.
 */
public class CLStringUtil {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     */
    public static String convertInputStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Decodes a Base64 image (a signature) and scales it to the given width, keeping its
     * proportions; null when there is no image.
     */
    public static Bitmap resizedVector(String base64Image, float width) {
        if (isNullOrEmpty(base64Image)) {
            return null;
        }
        byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(width), height, true);
    }

    /**
     * Upper-cases the first letter and lower-cases the rest.
     */
    public static String capitalizeSentence(String text) {
        if (isNullOrEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    /**
     * "414243" gives "ABC".
     */
    public static String hexString2AsciiString(String hex) {
        StringBuilder ascii = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            ascii.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return ascii.toString();
    }
}
