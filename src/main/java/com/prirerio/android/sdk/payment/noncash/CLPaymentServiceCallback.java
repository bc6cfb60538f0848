/*
 * Listener for the server-side stages of a card payment: starting the payment, confirming the
 * signature, reversal, TC advice and reversal before payment, plus a report that no reader is
 * linked. Each stage has success, error, failure and unauthorized methods.
 * CLConfirmPaymentPresenter uses the four confirm methods: it passes the DTO and response on
 * success and error, and a CLErrorResponse on unauthorized and failure.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

public interface CLPaymentServiceCallback {
    void onInitPaymentSuccess(JSONServiceDTO dto, CLPaymentResponse response);
    void onInitPaymentError(CLErrorResponse errorResponse);
    void onInitPaymentFailure(CLErrorResponse errorResponse);
    void onInitPaymentUnAuthorized(CLErrorResponse clErrorResponse);
    void onReaderNotLinked(CLErrorResponse errorResponse);
    /**
     * Success and error carry the server's DTO together with the response, whose message the
     * presenter has already localized.
     */
    void onConfirmPaymentSuccess(JSONServiceDTO data, CLPaymentResponse response);
    void onConfirmPaymentError(JSONServiceDTO data, CLPaymentResponse response);
    void onConfirmPaymentUnauthorized(CLErrorResponse errorResponse);
    void onConfirmPaymentFailed(CLErrorResponse errorResponse);
    void onReversalSuccess(JSONServiceDTO data, CLPaymentResponse response);
    void onReversalError(JSONServiceDTO data, CLPaymentResponse response);
    void onReversalUnauthorized(CLPaymentResponse response);
    void onReversalFailed(CLPaymentResponse response);
    void onTCAdviceSuccess(JSONServiceDTO data, CLPaymentResponse response);
    void onTCAdviceFailed(CLPaymentResponse response);
    void onTCAdviceUnAuthorized(CLPaymentResponse response);
    void onTCAdviceError(CLPaymentResponse response);
    void onReversalBeforePaymentError(JSONServiceDTO data, CLPaymentResponse response);
    void onReversalBeforePaymentFailure(CLPaymentResponse response);
    void onReversalBeforePaymentUnauthorized(CLPaymentResponse response);
    void onReversalBeforePaymentSuccess(JSONServiceDTO data);
}
