/*
 * Picks the printer class for a numeric model code and builds it on the given transport. open
 * tests the code against each class's MODEL_CODES array through containsValue in a fixed order,
 * constructs the first match with the same code and transport, and logs its name. An unmatched
 * code, or any Exception raised while matching, constructing or naming, yields null instead of a
 * printer, so callers must check the result.
 */
package it.custom.printer.api.android.model;

import it.custom.printer.api.android.CustomException;
import it.custom.printer.api.android.CustomPrinter;
import it.custom.printer.api.android.protocol.PrinterTransport;
import it.custom.printer.api.android.log.PrinterLogger;

public class PrinterFactory {
    /**
     * The first array that holds modelCode decides the class, so a code listed in two arrays
     * always resolves to the earlier branch; reordering branches changes results only for such
     * shared codes.
     */
    public static CustomPrinter open(int modelCode, PrinterTransport transport) throws CustomException {
        // Stays null when no branch matches, and that null is what reaches the caller in the
        // unsupported case.
        CustomPrinter printer = null;

        // The whole chain sits inside the try, so a null MODEL_CODES array reaching containsValue
        // or a failing constructor is caught as well.
        try {
            if (containsValue(modelCode, PrinterModelTwentyTwo.MODEL_CODES)) {
                // The model code is passed on to the constructor, so one class can serve every
                // code in its array and still know which one it was opened with.
                printer = new PrinterModelTwentyTwo(modelCode, transport);
                // Logging happens after construction, so if getPrinterName throws, the printer
                // already built is discarded by the catch below.
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentyThree.MODEL_CODES)) {
                printer = new PrinterModelTwentyThree(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwenty.MODEL_CODES)) {
                printer = new PrinterModelTwenty(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyEight.MODEL_CODES)) {
                printer = new PrinterModelThirtyEight(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentyNine.MODEL_CODES)) {
                printer = new PrinterModelTwentyNine(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirty.MODEL_CODES)) {
                printer = new PrinterModelThirty(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyOne.MODEL_CODES)) {
                printer = new PrinterModelThirtyOne(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyThree.MODEL_CODES)) {
                printer = new PrinterModelThirtyThree(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelSeventeen.MODEL_CODES)) {
                printer = new PrinterModelSeventeen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelSixteen.MODEL_CODES)) {
                printer = new PrinterModelSixteen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelNineteen.MODEL_CODES)) {
                printer = new PrinterModelNineteen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelEighteen.MODEL_CODES)) {
                printer = new PrinterModelEighteen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelEight.MODEL_CODES)) {
                printer = new PrinterModelEight(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentySix.MODEL_CODES)) {
                printer = new PrinterModelTwentySix(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyNine.MODEL_CODES)) {
                printer = new PrinterModelThirtyNine(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentySeven.MODEL_CODES)) {
                printer = new PrinterModelTwentySeven(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirteen.MODEL_CODES)) {
                printer = new PrinterModelThirteen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwelve.MODEL_CODES)) {
                printer = new PrinterModelTwelve(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtySeven.MODEL_CODES)) {
                printer = new PrinterModelThirtySeven(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelEleven.MODEL_CODES)) {
                printer = new PrinterModelEleven(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThree.MODEL_CODES)) {
                printer = new PrinterModelThree(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentyFour.MODEL_CODES)) {
                printer = new PrinterModelTwentyFour(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentyFive.MODEL_CODES)) {
                printer = new PrinterModelTwentyFive(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentyEight.MODEL_CODES)) {
                printer = new PrinterModelTwentyEight(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwo.MODEL_CODES)) {
                printer = new PrinterModelTwo(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyTwo.MODEL_CODES)) {
                printer = new PrinterModelThirtyTwo(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTwentyOne.MODEL_CODES)) {
                printer = new PrinterModelTwentyOne(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyFive.MODEL_CODES)) {
                printer = new PrinterModelThirtyFive(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtyFour.MODEL_CODES)) {
                printer = new PrinterModelThirtyFour(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelTen.MODEL_CODES)) {
                printer = new PrinterModelTen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelFive.MODEL_CODES)) {
                printer = new PrinterModelFive(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelFourteen.MODEL_CODES)) {
                printer = new PrinterModelFourteen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelFifteen.MODEL_CODES)) {
                printer = new PrinterModelFifteen(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelSix.MODEL_CODES)) {
                printer = new PrinterModelSix(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelThirtySix.MODEL_CODES)) {
                printer = new PrinterModelThirtySix(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelFour.MODEL_CODES)) {
                printer = new PrinterModelFour(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelNine.MODEL_CODES)) {
                printer = new PrinterModelNine(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else if (containsValue(modelCode, PrinterModelSeven.MODEL_CODES)) {
                // Every branch repeats the same two steps; a new branch must also log the name to
                // keep the log consistent with the others.
                printer = new PrinterModelSeven(modelCode, transport);
                PrinterLogger.log(printer.getPrinterName());
            } else {
                PrinterLogger.log("Printer not Recognized or Supported");
            }
        } catch (Exception e) {
            PrinterLogger.logError("Open Device Error: " + e.getMessage());
            // Reset so that a printer built before the failure, for example when getPrinterName
            // throws, is not returned.
            printer = null;
        }

        // Either a fully built and logged printer or null.
        return printer;
    }

    /**
     * Linear scan that returns true on the first equal element; an empty array gives false, and a
     * null array throws NullPointerException, which open catches.
     */
    static boolean containsValue(int value, int[] modelCodes) {
        int length = modelCodes.length;

        for (int i = 0; i < length; i++) {
            if (modelCodes[i] == value) {
                return true;
            }
        }

        // Reached only after every element differs from value.
        return false;
    }

}
