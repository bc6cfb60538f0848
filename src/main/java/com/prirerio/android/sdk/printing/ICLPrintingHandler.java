package com.prirerio.android.sdk.printing;

import android.graphics.Bitmap;

import com.prirerio.android.sdk.payment.CLPaymentResponse;

/**
 * Connects the paired receipt printer and prints a payment's receipt or a QR code on it.
 */
public interface ICLPrintingHandler {

    void doInitPrinterConnection(ICLPrinterService printerService);

    void doPrint(CLPaymentResponse paymentResponse);

    void doPrintQR(Bitmap qrCode);
}
