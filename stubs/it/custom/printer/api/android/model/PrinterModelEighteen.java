// Stand-in for one printer model class of the Custom printer API (see CustomPrinter).
package it.custom.printer.api.android.model;

import it.custom.printer.api.android.CustomPrinter;
import it.custom.printer.api.android.protocol.PrinterTransport;

public class PrinterModelEighteen extends CustomPrinter {

    public static final int[] MODEL_CODES = {18};

    public PrinterModelEighteen(int modelCode, PrinterTransport transport) {
        super(modelCode);
    }
}
