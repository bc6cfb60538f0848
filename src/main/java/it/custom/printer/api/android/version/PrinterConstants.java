/*
 * Holds the library version string and a package-private model code.
 */
package it.custom.printer.api.android.version;

public class PrinterConstants {

    public final static String VERSION = "2.65";
    final static String MODEL_CODE = "01SW0000000134";

}
