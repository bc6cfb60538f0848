// Stand-in for the Custom printer API's printer base class, which no registry serves. Each
// model.PrinterModel* class (also stand-ins) is one family of printers, known by its MODEL_CODES;
// the codes here are this stand-in's own numbering, one per class.
package it.custom.printer.api.android;

public abstract class CustomPrinter {

    private final int modelCode;

    protected CustomPrinter(int modelCode) {
        this.modelCode = modelCode;
    }

    /** The model class's name and the model code it was opened for. */
    public String getPrinterName() {
        return getClass().getSimpleName() + " " + modelCode;
    }
}
