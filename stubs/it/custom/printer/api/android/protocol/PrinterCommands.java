// Stand-in for the Custom printer API's command table, which no registry serves. The prefixes
// are the ESC/POS ones: print mode (ESC !), justification (ESC a), character size (GS !),
// absolute position (ESC $) and relative position (ESC \).
package it.custom.printer.api.android.protocol;

public class PrinterCommands {

    public static final int[] STYLE = {27, 33};
    public static final int[] JUSTIFICATION = {27, 97};
    public static final int[] SIZE = {29, 33};
    public static final int[] POSITION = {27, 36};
    public static final int[] SECOND_POSITION = {27, 92};
}
