package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;

/**
 * Reverses a stored failed transaction before a new payment starts.
 */
public interface ICLReversalBeforePaymentPresenter {

    void doReversalBeforePayment(CLPaymentFailed transactionFailed);
}
