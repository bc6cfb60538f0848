package com.prirerio.android.sdk.companion.printer;

import android.graphics.Bitmap;

import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

import java.util.ArrayList;

/**
 * Per-printer-type driver: connects the printer and prints each kind of receipt on it. Events
 * go to the connection registered first with {@link #doRegisterPrinterReceiver}.
 */
public interface ICLPrinterController {

    void doRegisterPrinterReceiver(ICLPrinterConnection printerConnection);

    void doUnregisterPrinterReceiver();

    void doInitPrinterConnection(CLPrinterCompanion companion);

    void doPrintCash(CLPaymentResponse response);

    void doPrintNonCash(CLPaymentResponse response);

    void doPrintNonCashWithSign(CLPaymentResponse response);

    void doPrintDimo(CLPaymentResponse response);

    void doPrintOvo(CLPaymentResponse response);

    void doPrintFreeText(ArrayList<CLPrintObject> printObjects);

    void doPrintBarcode(Bitmap bitmap);

    void doClosePrinterConnection();
}
