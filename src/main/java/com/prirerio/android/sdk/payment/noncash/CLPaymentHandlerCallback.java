/*
 * Listener for a card-payment flow: reader and printer setup results, card removal, signature
 * requests, debit-transfer confirmation, and the payment's success or error, with the transaction
 * id passed alongside the error.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

public interface CLPaymentHandlerCallback {

    void onReaderError(CLErrorResponse errorResponse);
    void onReaderSuccess(CLReaderCompanion readerBuilder);
    void onPrinterError(CLErrorResponse errorResponse);
    void onPrinterSuccess(CLPrinterCompanion printerBuilder);
    void onRemoveCard(String message);
    void onProvideSignatureRequest(CLPaymentResponse response);
    void onPaymentSuccess(CLPaymentResponse response);
    void onConfirmDebitTransfer(CLPaymentResponse response);
    void onPaymentError(CLErrorResponse errorResponse, String transactionId);


}
