/*
 * Posts a reversal request tied to a void and maps each request outcome to a new CLVoidResponse
 * for the callback supplied at construction. doProceedRequest is the ICLServiceModel entry point.
 * It defines an anonymous CLRequestObjectTask for the session URL with success, failure and
 * unauthorized hooks, then posts the DTO with the session key and AES key.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

class CLReversalBeforeVoidModel extends CLBaseModel implements ICLServiceModel {
    private CLServiceCallback<JSONServiceDTO, CLVoidResponse> serviceCallback;
    /**
     * Each hook overwrites this field, so it holds only the most recent outcome.
     */
    private CLVoidResponse voidResponse;

    CLReversalBeforeVoidModel(CLServiceCallback<JSONServiceDTO, CLVoidResponse> serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String sessionUrl, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyAES) {

        CLRequestObjectTask<JSONServiceDTO> requestObjectTask = new CLRequestObjectTask<JSONServiceDTO>(sessionUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO response) {
                // A body with an error object counts as an application error. The response is
                // marked unsuccessful with the OK status and also carries the server's error code,
                // which the payment model does not copy.
                if (response.getError() != null) {
                    voidResponse = new CLVoidResponse();
                    voidResponse.setSuccess(isFalse());
                    voidResponse.setHttpStatusCode(okHttpStatus());
                    voidResponse.setErrorCode(response.getError().getCode());

                    serviceCallback.onServiceError(response, voidResponse);
                } else {
                    voidResponse = new CLVoidResponse();
                    voidResponse.setSuccess(isTrue());
                    voidResponse.setHttpStatusCode(okHttpStatus());

                    serviceCallback.onServiceSuccess(response, voidResponse);
                }
            }

            @Override
            protected void onFailed(int errHttpStatusCode) {
                // Only a transport or HTTP failure lands here, so the failing status code is
                // recorded in place of the OK status.
                voidResponse = new CLVoidResponse();
                voidResponse.setSuccess(isFalse());
                voidResponse.setHttpStatusCode(errHttpStatusCode);

                serviceCallback.onServiceFailed(voidResponse);
            }

            @Override
            protected void onUnauthorized(int errHrrpSatusCode, JSONServiceDTO errResponse) {
                // Unauthorized replies keep the status code passed in; the callback gets only the
                // response object.
                voidResponse = new CLVoidResponse();
                voidResponse.setSuccess(isFalse());
                voidResponse.setHttpStatusCode(errHrrpSatusCode);

                serviceCallback.onServiceUnauthorized(voidResponse);
            }
        };

        requestObjectTask.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyAES);
    }
}
