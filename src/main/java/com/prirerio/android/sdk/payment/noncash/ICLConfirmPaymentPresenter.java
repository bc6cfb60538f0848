package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLPayment;

/**
 * Confirms a card payment with the customer's signature.
 */
public interface ICLConfirmPaymentPresenter {

    void doConfirmPayment(String signatureImage, CLPayment payment, String transactionID);
}
