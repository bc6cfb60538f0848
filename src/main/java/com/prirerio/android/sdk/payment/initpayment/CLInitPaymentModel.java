/*
 * Posts one JSONServiceDTO through a CLRequestObjectTask and routes each of the task's three hooks
 * to one of five callback methods. Each hook builds a new CLPaymentResponse, stores it in
 * paymentResponse and hands it on, so that field only ever holds the latest outcome.
 */
package com.prirerio.android.sdk.payment.initpayment;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends an INIT_PAYMENT request and turns each outcome into a CLPaymentResponse. An opened payment
 * carries the transaction request id that the start-payment request sends back; a reader the
 * server does not link to the user has its own callback.
 */
class CLInitPaymentModel extends CLBaseModel implements ICLServiceModel {

    private ICLInitPaymentServiceCallback serviceCallback;
    /**
     * Replaced on every outcome and never read in this class; the callback receives the same
     * instance.
     */
    private CLPaymentResponse paymentResponse;

    CLInitPaymentModel(ICLInitPaymentServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyJCE) {
        new CLRequestObjectTask<JSONServiceDTO>(url) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                paymentResponse = new CLPaymentResponse();
                // The HTTP exchange succeeded here even when the body carries an error, so the
                // status is always okHttpStatus() and success is decided by the body alone.
                paymentResponse.setHttpStatusCode(okHttpStatus());
                if (result.getError() != null) {
                    paymentResponse.setSuccess(isFalse());
                    // The error code is compared with READER_NOT_LINKED's code, and any other code
                    // goes to onServiceError together with the raw result.
                    if (result.getError().getCode() == CLErrorStatus.READER_NOT_LINKED.getCode()) {
                        serviceCallback.onReaderNotLinked(result, paymentResponse);
                    } else {
                        serviceCallback.onServiceError(result, paymentResponse);
                    }
                } else {
                    paymentResponse.setSuccess(isTrue());
                    // Only a reply without an error sets the transaction request id; on every
                    // other path it stays null.
                    paymentResponse.setTransactionRequestId(result.getTransactionRequestID());
                    serviceCallback.onServiceSuccess(result, paymentResponse);
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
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
