package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;

/**
 * Reverses the payment in progress after it failed or was interrupted.
 */
public interface ICLReversalPayment {

    void doReversalPayment(CLPaymentFailed transactionFailed);
}
