/*
 * Sends a JSONServiceDTO asynchronously and sorts the reply into three outcomes for a
 * CLServiceCallback. An OK status with an error object goes to onServiceError, an OK status
 * without one goes to onServiceSuccess, and any other status goes to onServiceFailed. Each outcome
 * builds a new CLManagePasswordResponse with its success flag and HTTP status;
 * onServiceUnauthorized is never called here.
 */
package com.prirerio.android.sdk.managepassword;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.CLJsonHttpResult;
import com.prirerio.android.sdk.service.ICLJsonHttpReceiver;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

class CLManagePasswordModel extends CLBaseModel
        implements ICLServiceModel, ICLJsonHttpReceiver<JSONServiceDTO> {

    private CLServiceCallback<JSONServiceDTO, CLManagePasswordResponse> managePasswordService;
    /**
     * Replaced on every result and passed to the callback, which may then modify it.
     */
    private CLManagePasswordResponse manageResponse;

    CLManagePasswordModel(CLServiceCallback<JSONServiceDTO, CLManagePasswordResponse> managePasswordService) {
        this.managePasswordService = managePasswordService;
    }

    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE jce) {
        // Passing this as the receiver routes the async result to onJsonHttpResult.
        jsonHttpUtil.postAsObjectAsync(sessionKey, url, jsonServiceDTO, jce, this);
    }

    @Override
    public void onJsonHttpResult(CLJsonHttpResult<JSONServiceDTO> result) {

        if (result.getHttpStatusCode() == okHttpStatus()) {

            // An OK status can still carry a server-side error, so the error object decides
            // between failure and success. getContent() must be non-null on OK.
            if (result.getContent().getError() != null) {

                manageResponse = new CLManagePasswordResponse();
                manageResponse.setSuccess(isFalse());
                manageResponse.setHttpStatusCode(okHttpStatus());
                managePasswordService.onServiceError(result.getContent(), manageResponse);

            } else {

                manageResponse = new CLManagePasswordResponse();
                manageResponse.setSuccess(isTrue());
                manageResponse.setHttpStatusCode(okHttpStatus());
                managePasswordService.onServiceSuccess(
                        result.getContent(), manageResponse);
            }

        } else {

            manageResponse = new CLManagePasswordResponse();
            manageResponse.setSuccess(isFalse());
            // The actual status is kept here, so a 500 reply carries 500, while both OK branches
            // carry okHttpStatus().
            manageResponse.setHttpStatusCode(result.getHttpStatusCode());
            managePasswordService.onServiceFailed(manageResponse);
        }
    }

}
