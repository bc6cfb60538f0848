// Stand-in for one printer model class of the Custom printer API (see CustomPrinter).
package it.custom.printer.api.android.model;

import it.custom.printer.api.android.CustomPrinter;
import it.custom.printer.api.android.protocol.PrinterTransport;

public class PrinterModelTwentyFive extends CustomPrinter {

    public static final int[] MODEL_CODES = {25};

    public PrinterModelTwentyFive(int modelCode, PrinterTransport transport) {
        super(modelCode);
    }
}
