/*
 * Host-side receiver for a cash payment: one method reports errors, the other reports a completed
 * payment.
 */
package com.prirerio.android.sdk.payment.cash;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

public interface CLCashHandlerCallback {

    void onCashPaymentError(CLErrorResponse errorResponse);

    void onCashPaymentSuccess(CLPaymentResponse successResponse);
}
