package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;

/**
 * Reverses a stored failed transaction before a void is sent.
 */
public interface ICLReversalBeforeVoidPresenter {

    void doReversalBeforeVoid(CLPaymentFailed transactionFailed);
}
