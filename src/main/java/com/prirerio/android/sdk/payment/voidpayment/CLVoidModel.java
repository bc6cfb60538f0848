/*
 * Posts a request through CLRequestObjectTask and turns its outcome into a CLVoidResponse for the
 * callback given at construction; each outcome replaces the voidResponse field. A parsed reply is
 * a failure when it carries an error and a success otherwise. On success, a nested
 * CLPaymentResponse gathers the details, and any field the reply lacks stays unset.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;
import com.prirerio.android.sdk.util.CLDateUtil;

/**
 * Sends a CONFIRM_VOID request and builds a new CLVoidResponse for each outcome. An error carries
 * the server's error code; a void carries the voided payment's new status, void date and time,
 * who voided it and its reference number.
 */
class CLVoidModel extends CLBaseModel implements ICLServiceModel {
    private CLServiceCallback<JSONServiceDTO, CLVoidResponse> serviceCallback;
    private CLVoidResponse voidResponse;

    CLVoidModel(CLServiceCallback<JSONServiceDTO, CLVoidResponse> serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String sessionUrl, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyAES) {
        CLRequestObjectTask<JSONServiceDTO> requestObjectTask = new CLRequestObjectTask<JSONServiceDTO>(sessionUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO response) {
                voidResponse = new CLVoidResponse();
                // The OK status is set in both branches of a parsed reply, so the success flag is
                // what tells a server-side error from a completed void.
                voidResponse.setHttpStatusCode(okHttpStatus());
                if (response.getError() != null) {
                    voidResponse.setSuccess(isFalse());
                    // Only the error code is copied; the callback still receives the full reply
                    // for anything else.
                    voidResponse.setErrorCode(response.getError().getCode());

                    serviceCallback.onServiceError(response, voidResponse);
                } else {
                    voidResponse.setSuccess(isTrue());
                    CLPaymentResponse paymentResponse = new CLPaymentResponse();
                    // requestStatus becomes the payment's transaction status via Integer.valueOf,
                    // so "2" gives 2; a non-numeric value throws within onSuccess.
                    if (response.getRequestStatus() != null)
                        paymentResponse.setTransactionStatus(Integer.valueOf(response.getRequestStatus()));
                    if (response.getTransactionDetail() != null) {
                        // Date, time and who voided are set together, and only when a voided date
                        // exists. getDisplayVoidedDate returns the date at index 0 and the time at
                        // index 1.
                        if (response.getTransactionDetail().getVoidedDate() != null) {
                            String[] voidDate = CLDateUtil.getDisplayVoidedDate(response);
                            paymentResponse.setVoidedDate(voidDate[0]);
                            paymentResponse.setVoidedTime(voidDate[1]);
                            paymentResponse.setVoidedBy(response.getTransactionDetail().getVoidedBy());
                        }
                        // The reference number is copied whenever a transaction detail exists,
                        // even without a voided date.
                        paymentResponse.setRefNo(response.getTransactionDetail().getRREFNo());
                    }
                    voidResponse.setClPaymentResponse(paymentResponse);

                    serviceCallback.onServiceSuccess(response, voidResponse);
                }
            }

            @Override
            protected void onFailed(int errHttpStatusCode) {
                // Failure and unauthorized responses carry only the success flag and the HTTP
                // status, with no nested payment response.
                voidResponse = new CLVoidResponse();
                voidResponse.setSuccess(isFalse());
                voidResponse.setHttpStatusCode(errHttpStatusCode);

                serviceCallback.onServiceFailed(voidResponse);
            }

            @Override
            protected void onUnauthorized(int errHttpStatusCode, JSONServiceDTO errResponse) {
                voidResponse = new CLVoidResponse();
                voidResponse.setSuccess(isFalse());
                voidResponse.setHttpStatusCode(errHttpStatusCode);

                serviceCallback.onServiceUnauthorized(voidResponse);
            }
        };

        requestObjectTask.post(jsonHttpUtil, jsonServiceDTO, sessionKey, keyAES);
    }
}
