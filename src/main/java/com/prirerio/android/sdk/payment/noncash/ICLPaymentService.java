/*
 * Callbacks through which a payment run reports back to its client: reader and printer connection,
 * card prompts, card payment outcome, signature requests, cash payment, TCash QR, Dimo and Mandiri
 * Pay payments with their status checks, Dimo cancellation, and debit-transfer confirmation.
 * Successes carry a response object of the matching type and failures a CLErrorResponse.
 * onPaymentError also gives the transaction id, and onRemoveCard only a message string.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;

public interface ICLPaymentService {
    /**
     * Connection successes receive the companion object that connected.
     */
    void onReaderSuccess(CLReaderCompanion readerCompanion);

    void onReaderError(CLErrorResponse error);

    void onPrinterSuccess(CLPrinterCompanion printerCompanion);

    void onPrinterError(CLErrorResponse error);

    void onInsertCreditCard(CLPaymentResponse paymentResponse);

    void onSwipeDebitCard(CLPaymentResponse paymentResponse);

    void onRemoveCard(String message);

    void onPaymentSuccess(CLPaymentResponse paymentResponse);

    /**
     * This is the only error callback that also receives a transaction id.
     */
    void onPaymentError(CLErrorResponse error, String transactionId);

    void onProvideSignatureRequest(CLPaymentResponse paymentResponse);

    void onProvideSignatureError(CLErrorResponse error);

    void onCashPaymentSuccess(CLPaymentResponse paymentResponse);

    void onCashPaymentError(CLErrorResponse error);

    void onTCashQRSuccess(CLTCashQRResponse paymentResponse);

    void onTCashQRError(CLErrorResponse error);

    void onCheckTCashQRStatusSuccess(CLTCashQRResponse paymentResponse);

    void onCheckTCashQRStatusError(CLErrorResponse error);

    void onDimoSuccess(CLDimoResponse paymentResponse);

    void onDimoError(CLErrorResponse error);

    void onCheckDimoStatusSuccess(CLDimoResponse paymentResponse);

    void onCheckDimoStatusError(CLErrorResponse error);

    void onCancelDimoSuccess(CLDimoResponse paymentResponse);

    void onCancelDimoError(CLErrorResponse error);

    void onInsertOrSwipeDebitCard(CLPaymentResponse paymentResponse);

    /**
     * Receives a CLTransferDetail instead of a CLPaymentResponse.
     */
    void onPaymentDebitTransferRequestConfirmation(CLTransferDetail transferDetail);

    void onMandiriPaySuccess(CLMandiriPayResponse paymentResponse);

    void onMandiriPayError(CLErrorResponse error);

    void onCheckMandiriPayStatusSuccess(CLMandiriPayResponse paymentResponse);

    void onCheckMandiriPayStatusError(CLErrorResponse error);
}
