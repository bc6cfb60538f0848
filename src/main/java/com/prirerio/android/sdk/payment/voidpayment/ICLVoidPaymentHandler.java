package com.prirerio.android.sdk.payment.voidpayment;

import com.prirerio.android.sdk.payment.CLPaymentResponse;

/**
 * Voids a card payment with an admin's user id and PIN.
 */
public interface ICLVoidPaymentHandler {

    void doVoidPayment(String userId, String pin, CLPaymentResponse paymentResponse);
}
