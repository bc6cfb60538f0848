/*
 * Posts the activation body with a request task and maps each task outcome onto one of the four
 * service callbacks. Each callback gets a CLResponse whose success flag and status are set and
 * whose message is left null. A reply delivered to onSuccess still counts as an error when its
 * body carries an error object.
 */
package com.prirerio.android.sdk.activation;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends an ACTIVATION request and turns each outcome into a CLResponse for the presenter.
 */
class CLActivationModel extends CLBaseModel implements ICLServiceModel {

    private final CLServiceCallback<JSONServiceDTO, CLResponse> activationCallback;

    CLActivationModel(CLServiceCallback<JSONServiceDTO, CLResponse> activationCallback) {
        this.activationCallback = activationCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE jce) {
        new CLRequestObjectTask<JSONServiceDTO>(url) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                // The body decides the outcome, not the status. Both branches stamp status 200
                // from okHttpStatus, whatever code the task saw.
                if (result.getError() != null) {
                    activationCallback.onServiceError(result, response(isFalse(), okHttpStatus()));
                } else {
                    activationCallback.onServiceSuccess(result, response(isTrue(), okHttpStatus()));
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
                // No reply body reaches this hook, so only the status is passed on.
                activationCallback.onServiceFailed(response(isFalse(), httpStatusCode));
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO content) {
                // The reply content is dropped; only its status reaches the callback.
                activationCallback.onServiceUnauthorized(response(isFalse(), httpStatusCode));
            }
        }.post(jsonHttpUtil, jsonServiceDTO, sessionKey, jce);
    }

    private CLResponse response(boolean success, int httpStatusCode) {
        CLResponse response = new CLResponse();
        response.setSuccess(success);
        response.setHttpStatusCode(httpStatusCode);
        return response;
    }
}
