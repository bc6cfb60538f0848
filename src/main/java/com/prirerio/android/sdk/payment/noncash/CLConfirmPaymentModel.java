/*
 * Posts a request through CLRequestObjectTask and maps its three outcomes (a parsed reply, a
 * failed call, an unauthorized call) onto a fresh CLPaymentResponse, which goes to the callback
 * given at construction. A parsed reply counts as a success only when it carries no error. In that
 * case the status from getTransactionStatus, which a subclass may override, is set as an Integer.
 * The response is kept in a field that each outcome replaces.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends a CONFIRM_SIGNATURE request and turns each outcome into a CLPaymentResponse; a confirmed
 * payment carries the transaction's new status. {@link CLTCAdviceModel} reads the status from
 * another field.
 */
class CLConfirmPaymentModel extends CLBaseModel implements ICLServiceModel {

    private CLServiceCallback<JSONServiceDTO, CLPaymentResponse> serviceCallback;
    private CLPaymentResponse paymentResponse;

    CLConfirmPaymentModel(CLServiceCallback<JSONServiceDTO, CLPaymentResponse> serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * The transaction's status in a good reply, or null.
     */
    String getTransactionStatus(JSONServiceDTO result) {
        // A reply without a transaction detail yields null, which leaves the response's
        // transaction status unset.
        return result.getTransactionDetail() != null ? result.getTransactionDetail().getTransactionStatus() : null;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyJCE) {
        new CLRequestObjectTask<JSONServiceDTO>(url) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                paymentResponse = new CLPaymentResponse();
                // The OK status from okHttpStatus is recorded even when the body holds an error,
                // so callers must read the success flag, not the HTTP code.
                paymentResponse.setHttpStatusCode(okHttpStatus());
                if (result.getError() != null) {
                    paymentResponse.setSuccess(isFalse());
                    serviceCallback.onServiceError(result, paymentResponse);
                } else {
                    paymentResponse.setSuccess(isTrue());
                    String transactionStatus = getTransactionStatus(result);
                    // The status string is parsed with Integer.valueOf, so "3" becomes 3; a
                    // non-numeric string would throw inside onSuccess.
                    if (transactionStatus != null)
                        paymentResponse.setTransactionStatus(Integer.valueOf(transactionStatus));
                    serviceCallback.onServiceSuccess(result, paymentResponse);
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
                // There is no reply body here, so only the failure code, such as 500, is recorded.
                paymentResponse = new CLPaymentResponse();
                paymentResponse.setSuccess(isFalse());
                paymentResponse.setHttpStatusCode(httpStatusCode);
                serviceCallback.onServiceFailed(paymentResponse);
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO result) {
                paymentResponse = new CLPaymentResponse();
                paymentResponse.setSuccess(isFalse());
                paymentResponse.setHttpStatusCode(httpStatusCode);
                serviceCallback.onServiceUnauthorized(paymentResponse);
            }
        }.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyJCE);
    }
}
