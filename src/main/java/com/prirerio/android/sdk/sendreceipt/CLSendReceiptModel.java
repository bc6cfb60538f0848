/*
 * Posts the send-receipt request once to the given URL through an anonymous CLRequestObjectTask
 * and reports one of four outcomes to the callback: body error, success, unauthorized, or failure.
 * Each outcome creates a new CLSendReceiptResponse in the sendReceiptResponse field with its
 * success flag and HTTP status; no field of the reply is copied into it here, the raw reply goes
 * to the callback beside it.
 */
package com.prirerio.android.sdk.sendreceipt;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends a SEND_RECEIPT request and turns each outcome into a CLSendReceiptResponse for the
 * presenter callback.
 */
class CLSendReceiptModel extends CLBaseModel implements ICLServiceModel {

    private CLServiceCallback<JSONServiceDTO, CLSendReceiptResponse> sendReceiptServiceCallback;
    private CLSendReceiptResponse sendReceiptResponse;

    CLSendReceiptModel(CLServiceCallback<JSONServiceDTO, CLSendReceiptResponse> sendReceiptServiceCallback) {
        this.sendReceiptServiceCallback = sendReceiptServiceCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyJCE) {
        new CLRequestObjectTask<JSONServiceDTO>(url) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                sendReceiptResponse = new CLSendReceiptResponse();
                // The OK status is set before the error test, so a body error still reports OK and
                // differs from success only by the flag and the callback method.
                sendReceiptResponse.setHttpStatusCode(okHttpStatus());
                if (result.getError() != null) {
                    sendReceiptResponse.setSuccess(isFalse());
                    sendReceiptServiceCallback.onServiceError(result, sendReceiptResponse);
                } else {
                    sendReceiptResponse.setSuccess(isTrue());
                    sendReceiptServiceCallback.onServiceSuccess(result, sendReceiptResponse);
                }
            }

            // Failed and unauthorized outcomes use the status code the task passes; the
            // unauthorized reply body is not forwarded.
            @Override
            protected void onFailed(int httpStatusCode) {
                sendReceiptResponse = new CLSendReceiptResponse();
                sendReceiptResponse.setSuccess(isFalse());
                sendReceiptResponse.setHttpStatusCode(httpStatusCode);
                sendReceiptServiceCallback.onServiceFailed(sendReceiptResponse);
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO result) {
                sendReceiptResponse = new CLSendReceiptResponse();
                sendReceiptResponse.setSuccess(isFalse());
                sendReceiptResponse.setHttpStatusCode(httpStatusCode);
                sendReceiptServiceCallback.onServiceUnauthorized(sendReceiptResponse);
            }
        }.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyJCE);
    }
}
