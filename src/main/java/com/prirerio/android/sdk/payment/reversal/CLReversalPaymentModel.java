/*
 * Posts a reversal request through CLRequestObjectTask and maps each outcome for the
 * CLServiceCallbackPayment given at construction. Every response is built by newResponse, so each
 * carries its HTTP status and the id from the CLPaymentFailed passed to doReversalPayment. A
 * parsed reply with no error is a success. A reply with an error, a failed call and an
 * unauthorized call are not.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallbackPayment;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Turns each outcome of the reversal of a payment into a new CLPaymentResponse, which names the
 * reversed transaction, and passes it to the presenter callback.
 */
class CLReversalPaymentModel extends CLBaseModel {
    private CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse> serviceCallback;
    private CLPaymentResponse clPaymentResponse;

    CLReversalPaymentModel(CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse> serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    void doReversalPayment(ICLJsonHttpUtil jsonHttpUtil,
                           String sessionKey,
                           String sessionUrl,
                           JSONServiceDTO jsonServiceDTO,
                           CLKeyJCE keyAES,
                           final CLPaymentFailed transactionFailed) {

        CLRequestObjectTask<JSONServiceDTO> requestObjectTask = new CLRequestObjectTask<JSONServiceDTO>(sessionUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO response) {
                // The OK status is recorded even when the reply carries an error, so the success
                // flag, not the HTTP code, tells the two apart.
                clPaymentResponse = newResponse(okHttpStatus());
                if (response.getError() != null) {
                    clPaymentResponse.setSuccess(isFalse());
                    serviceCallback.onServiceError(response, clPaymentResponse);
                } else {
                    clPaymentResponse.setSuccess(isTrue());
                    serviceCallback.onServiceSuccess(response, clPaymentResponse);
                }
            }

            @Override
            protected void onFailed(int errHttpStatusCode) {
                clPaymentResponse = newResponse(errHttpStatusCode);
                clPaymentResponse.setSuccess(isFalse());
                serviceCallback.onServiceFailed(clPaymentResponse);
            }

            @Override
            protected void onUnauthorized(int errHttpStatusCode, JSONServiceDTO errResponse) {
                clPaymentResponse = newResponse(errHttpStatusCode);
                clPaymentResponse.setSuccess(isFalse());
                serviceCallback.onServiceUnauthorized(clPaymentResponse);
            }

            // All three outcomes build their response here, so all of them carry the same
            // transaction id, read from transactionFailed when the outcome arrives.
            private CLPaymentResponse newResponse(int httpStatusCode) {
                CLPaymentResponse paymentResponse = new CLPaymentResponse();
                paymentResponse.setHttpStatusCode(httpStatusCode);
                paymentResponse.setTransactionId(transactionFailed.getTransactionId());
                return paymentResponse;
            }
        };

        requestObjectTask.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyAES);
    }
}
