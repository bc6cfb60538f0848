package com.prirerio.android.sdk.payment.initpayment;

import com.prirerio.android.sdk.CLPayment;

/**
 * Opens a card payment on the server with the reader's data, before the payment itself is sent.
 */
public interface ICLInitPaymentHandler {

    void doInitPayment(CLPayment payment, String requestContainer);
}
