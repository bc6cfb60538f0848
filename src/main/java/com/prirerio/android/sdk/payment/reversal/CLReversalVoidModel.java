/*
 * Posts a void-reversal request and turns each outcome of the request task into a new
 * CLVoidResponse for the callback given at construction. doProceedRequest sets up an anonymous
 * CLRequestObjectTask on the session URL, overriding its success, failure and unauthorized hooks.
 * It then posts the DTO with the session key and AES key. Its outcome handling matches
 * CLReversalBeforeVoidModel case for case.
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

class CLReversalVoidModel extends CLBaseModel implements ICLServiceModel {
    private CLServiceCallback<JSONServiceDTO, CLVoidResponse> serviceCallback;
    /**
     * Overwritten by every hook, so it reflects only the latest outcome.
     */
    private CLVoidResponse voidResponse;

    CLReversalVoidModel(CLServiceCallback<JSONServiceDTO, CLVoidResponse> serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String sessionUrl, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyAES) {
        CLRequestObjectTask<JSONServiceDTO> requestObjectTask = new CLRequestObjectTask<JSONServiceDTO>(sessionUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO response) {
                // An error object in a successful reply is reported as unsuccessful. The OK status
                // is kept, and the server's error code is copied so the presenter can build a
                // message from it.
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
                // A failed request records the failing status code passed in rather than the OK
                // status.
                voidResponse = new CLVoidResponse();
                voidResponse.setSuccess(isFalse());
                voidResponse.setHttpStatusCode(errHttpStatusCode);

                serviceCallback.onServiceFailed(voidResponse);
            }

            @Override
            protected void onUnauthorized(int errHrrpSatusCode, JSONServiceDTO errResponse) {
                voidResponse = new CLVoidResponse();
                voidResponse.setSuccess(isFalse());
                voidResponse.setHttpStatusCode(errHrrpSatusCode);

                serviceCallback.onServiceUnauthorized(voidResponse);
            }
        };

        // Posting comes after the hooks are defined; the outcome reaches the callback only through
        // them.
        requestObjectTask.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyAES);
    }
}
