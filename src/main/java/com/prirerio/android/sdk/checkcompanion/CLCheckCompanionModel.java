/*
 * The request is posted through a one-off CLRequestObjectTask whose three hooks map each outcome
 * onto the service callback, building a fresh CLCompanionResponse per reply with response().
 * Errors the server puts in the body arrive in onSuccess, so the split by error code happens
 * there, while onFailed and onUnauthorized carry the real HTTP status.
 */
package com.prirerio.android.sdk.checkcompanion;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends a CHECK_READER request. A reader the server does not approve goes to
 * onCheckCompanionNotValid, any other error to onServiceError.
 */
class CLCheckCompanionModel extends CLBaseModel implements ICLServiceModel {

    private final CLCheckCompanionServiceCallback checkCallback;

    CLCheckCompanionModel(CLCheckCompanionServiceCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE jce) {
        new CLRequestObjectTask<JSONServiceDTO>(url) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                // A null error is the only success, reported with okHttpStatus rather than a
                // status read from the reply.
                if (result.getError() == null) {
                    checkCallback.onServiceSuccess(result, response(isTrue(), okHttpStatus()));
                } else if (result.getError().getCode() == CLErrorStatus.READER_NOT_VALID.getCode()) {
                    // Only the numeric code is passed on, without the DTO or any response.
                    checkCallback.onCheckCompanionNotValid(result.getError().getCode());
                } else {
                    // Other server errors are marked unsuccessful but keep okHttpStatus, and the
                    // DTO goes along so the caller can read the error.
                    checkCallback.onServiceError(result, response(isFalse(), okHttpStatus()));
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
                checkCallback.onServiceFailed(response(isFalse(), httpStatusCode));
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO content) {
                // The body of an unauthorized reply is not passed on; only its status is.
                checkCallback.onServiceUnauthorized(response(isFalse(), httpStatusCode));
            }
        }.post(jsonHttpUtil, jsonServiceDTO, sessionKey, jce);
    }

    private CLCompanionResponse response(boolean success, int httpStatusCode) {
        CLCompanionResponse response = new CLCompanionResponse();
        response.setSuccess(success);
        response.setHttpStatusCode(httpStatusCode);
        return response;
    }
}
