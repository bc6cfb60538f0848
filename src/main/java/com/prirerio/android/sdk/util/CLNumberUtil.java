/*
 * Formats whole amounts with a grouping mark every three digits. Both public methods share one
 * private formatter and differ only in the grouping character.
 */
package com.prirerio.android.sdk.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Amounts as printed on receipts.
 */
public class CLNumberUtil {

    /**
     * 1500000 gives "1,500,000".
     */
    public static String commaFormatter(int amount) {
        return format(amount, ',');
    }

    /**
     * The BNI receipt groups with dots: 1500000 gives "1.500.000".
     */
    public static String commaFormatterBNI(int amount) {
        return format(amount, '.');
    }

    private static String format(int amount, char separator) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(separator);
        // The pattern "#,##0" has no decimal part and always shows at least one digit, so 0 gives
        // "0" and 999 gives "999" with no separator.
        return new DecimalFormat("#,##0", symbols).format(amount);
    }
}
