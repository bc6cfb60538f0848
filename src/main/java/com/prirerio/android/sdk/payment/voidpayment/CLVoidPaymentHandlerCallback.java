/*
 * Two callbacks: a CLVoidResponse on success, or a CLErrorResponse explaining why the void failed.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * The outcome of a void.
 */
public interface CLVoidPaymentHandlerCallback {

    void onVoidPaymentSuccess(CLVoidResponse response);

    void onVoidPaymentError(CLErrorResponse errorResponse);
}
