/*
 * Package-private contract for the presenter behind the non-cash payment flow. It covers checking
 * and running reversals of earlier failed payments, starting a payment on a reader companion,
 * opening and closing reader and printer connections, printing, handling a signature from a file
 * name, and starting or cancelling a debit transfer. Apart from doCheckReversalBeforePayment,
 * every method returns void.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

import java.util.ArrayList;
import java.util.List;

interface ICLPaymentPresenter {
    /**
     * Takes the same CLPaymentFailedModel type that doCheckReversalBeforePayment works from.
     */
    void doReversalBeforePayment(CLPaymentFailedModel paymentFailedModel);

    /**
     * Works from the reader's response and the failed-payment model, and returns the entries
     * found for this payment.
     */
    List<CLPaymentFailed> doCheckReversalBeforePayment(String readerResponse, CLPaymentFailedModel transactionFailedModel, CLPayment clPayment);

    void doInitPayment(CLPayment clPayment);

    void doStartNonCash(CLReaderCompanion readerCompanion, CLPayment clPayment);

    void doUnregisterReceiver(CLReaderCompanion readerCompanion);

    void doCheckReaderCompanion();

    void doCheckPrinterCompanion();

    void doPrintFreeText(ArrayList<CLPrintObject> printData);

    void doPrint(CLPaymentResponse paymentResponse);

    void doProceedSignature(String filename);

    void doCancelDebitTransfer();

    void doStartDebitTransfer(CLPaymentResponse paymentResponse);

    /**
     * Both connection initialisers take a CLPaymentHandlerCallback, while the close methods take
     * only the companion.
     */
    void doInitPrinterConnection(CLPaymentHandlerCallback paymentHandlerCallback);

    void doInitReaderConnection(CLPaymentHandlerCallback paymentHandlerCallback, CLReaderCompanion readerCompaion);

    void doCloseReaderConnection(CLReaderCompanion readerCompaion);

    void doClosePrinterConnection(CLPrinterCompanion printerCompaion);

    void doUnregisterPrinterReceiver();
}
