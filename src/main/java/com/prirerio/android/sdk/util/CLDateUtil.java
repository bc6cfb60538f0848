package com.prirerio.android.sdk.util;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of transactions. The server sends dates as "yyyy-MM-dd" and times as "HH:mm:ss"; the SDK
 * shows dates as "dd MMM yyyy" and prints them in each receipt's own form.
 */
public class CLDateUtil {

    private static final String SERVER_DATE = "yyyy-MM-dd";

    private static final String DISPLAY_DATE = "dd MMM yyyy";

    /**
     * {date, time} of the transaction in the reply, for display.
     */
    public static String[] getDisplayTransDate(JSONServiceDTO dto) {
        return getDisplayTransDate(dto.getTransactionDetail());
    }

    /**
     * {date, time} of a transaction, for display.
     */
    public static String[] getDisplayTransDate(JSONTransaction transaction) {
        return new String[]{reformat(transaction.getTransactionDate(), SERVER_DATE, DISPLAY_DATE),
                transaction.getTransactionTime()};
    }

    /**
     * {date, time} of the void in the reply, for display.
     */
    public static String[] getDisplayVoidedDate(JSONServiceDTO dto) {
        JSONTransaction transaction = dto.getTransactionDetail();
        return new String[]{reformat(transaction.getVoidedDate(), SERVER_DATE, DISPLAY_DATE),
                transaction.getVoidedTime()};
    }

    /**
     * A displayed date as printed: "dd/MM/yy".
     */
    public static String getPrintedDate(String displayDate) {
        return reformat(displayDate, DISPLAY_DATE, "dd/MM/yy");
    }

    /**
     * A displayed date as the Maybank receipt prints it: "dd MMM yy", upper case.
     */
    public static String getPrintedDateMaybank(String displayDate) {
        return reformat(displayDate, DISPLAY_DATE, "dd MMM yy").toUpperCase(Locale.US);
    }

    /**
     * A displayed date printed year first: "yyyy/MM/dd".
     */
    public static String getReversePrintedDate(String displayDate) {
        return reformat(displayDate, DISPLAY_DATE, "yyyy/MM/dd");
    }

    /**
     * The device's time zone as its offset from GMT, e.g. "+07:00".
     */
    public static String getGMTCode() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToday() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * A date that does not parse is returned as it is.
     */
    private static String reformat(String date, String from, String to) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
