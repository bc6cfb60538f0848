package com.prirerio.android.sdk.sendreceipt;

import com.prirerio.android.sdk.payment.CLPaymentResponse;

/**
 * Sends a payment's receipt to the email address and the mobile number the response holds.
 */
public interface ICLSendReceiptHandler {

    void doSendReceipt(CLPaymentResponse clPaymentResponse);
}
