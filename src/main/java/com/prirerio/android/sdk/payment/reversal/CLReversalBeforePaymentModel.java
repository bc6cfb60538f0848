/*
 * Sends a reversal request through a request task and turns each outcome into a new
 * CLPaymentResponse, which goes to the callback given at construction. doReversalBeforePayment
 * defines an anonymous CLRequestObjectTask bound to the session URL and overrides its three
 * outcome hooks. It then posts the DTO with the session key and AES key. A reply carrying an error
 * object goes to onServiceError and a clean reply to onServiceSuccess. A failed request goes to
 * onServiceFailed, and an unauthorized one to onServiceUnauthorized.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

class CLReversalBeforePaymentModel extends CLBaseModel implements ICLReversalBeforePaymentModel {
    private CLServiceCallback<JSONServiceDTO, CLPaymentResponse> serviceCallback;
    /**
     * Each outcome hook replaces this with a new object, so it holds only the latest outcome's
     * result; the same object is what the callback receives.
     */
    private CLPaymentResponse clPaymentResponse;

    CLReversalBeforePaymentModel(CLServiceCallback<JSONServiceDTO, CLPaymentResponse> serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void doReversalBeforePayment(ICLJsonHttpUtil jsonHttpUtil,
                                        String sessionKey,
                                        String sessionUrl,
                                        JSONServiceDTO jsonServiceDTO,
                                        CLKeyJCE keyAES) {

        CLRequestObjectTask<JSONServiceDTO> requestObjectTask = new CLRequestObjectTask<JSONServiceDTO>(sessionUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO response) {
                // A reply can succeed at the HTTP level yet carry an application error in its
                // body. That case is reported as unsuccessful but keeps the OK status code, which
                // keeps it apart from onFailed, where the failing status is recorded.
                if (response.getError() != null) {
                    clPaymentResponse = new CLPaymentResponse();
                    clPaymentResponse.setSuccess(isFalse());
                    clPaymentResponse.setHttpStatusCode(okHttpStatus());

                    serviceCallback.onServiceError(response, clPaymentResponse);
                } else {
                    clPaymentResponse = new CLPaymentResponse();
                    clPaymentResponse.setSuccess(isTrue());
                    clPaymentResponse.setHttpStatusCode(okHttpStatus());

                    serviceCallback.onServiceSuccess(response, clPaymentResponse);
                }
            }

            @Override
            protected void onFailed(int errHttpStatusCode) {
                // Reached for a failed request; the status code passed in replaces the OK status
                // used by the reply paths above.
                clPaymentResponse = new CLPaymentResponse();
                clPaymentResponse.setSuccess(isFalse());
                clPaymentResponse.setHttpStatusCode(errHttpStatusCode);

                serviceCallback.onServiceFailed(clPaymentResponse);
            }

            @Override
            protected void onUnauthorized(int errHrrpSatusCode, JSONServiceDTO errResponse) {
                clPaymentResponse = new CLPaymentResponse();
                clPaymentResponse.setSuccess(isFalse());
                clPaymentResponse.setHttpStatusCode(errHrrpSatusCode);

                serviceCallback.onServiceUnauthorized(clPaymentResponse);
            }
        };

        // The hooks are all defined before post is called, since posting is what leads to one of
        // them running with the reply.
        requestObjectTask.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyAES);
    }
}
