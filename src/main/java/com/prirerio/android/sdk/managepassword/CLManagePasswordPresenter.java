/*
 * Builds a FORGOT_PASSWORD request for a user id and sends it through CLManagePasswordModel to the
 * bare host URL, using the session key and keys in applicationState. It then turns the model's
 * callbacks into CLManagePasswordCallback calls. Server errors keep their code and message,
 * transport failures become a localized REQUEST_FAILED, and success refreshes the session and sets
 * a check-your-email message.
 */
package com.prirerio.android.sdk.managepassword;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.service.CLErrorStatus;

class CLManagePasswordPresenter extends CLBasePresenter implements CLServiceCallback<JSONServiceDTO, CLManagePasswordResponse> {

    private ICLServiceModel managePasswordModel;
    private CLManagePasswordCallback managePasswordCallback;

    CLManagePasswordPresenter(ICLApplicationState applicationState, CLManagePasswordCallback managePasswordCallback) {
        super(applicationState);
        this.managePasswordCallback = managePasswordCallback;
        managePasswordModel = new CLManagePasswordModel(this);
    }

    public void doChangePassword(String userId) {

        String uriPath = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO jsonServiceDTO = doChangePasswordRequest(userId);
        // The session key and keys are read at call time, so they reflect whatever the preceding
        // handshake stored.
        managePasswordModel.doProceedRequest(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(), uriPath, jsonServiceDTO, applicationState.getKeyJCE());
    }

    private JSONServiceDTO doChangePasswordRequest(String userId) {

        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setUserID(userId);
        jsonServiceDTO.setServiceName(ServiceName.FORGOT_PASSWORD.name());

        return jsonServiceDTO;
    }

    @Override
    public void onServiceError(JSONServiceDTO jsonServiceDTO, CLManagePasswordResponse manageResponse) {

        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(jsonServiceDTO.getError().getCode());
        errorResponse.setErrorMessage(jsonServiceDTO.getError().getMessage());

        managePasswordCallback.onManagePasswordError(errorResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO jsonServiceDTO, CLManagePasswordResponse manageResponse) {

        // The session is refreshed from the reply before success is reported.
        updateSession(jsonServiceDTO);
        manageResponse.setMessage(applicationState.getCurrentContext().getString(R.string.check_your_email));
        managePasswordCallback.onManagePasswordSuccess(manageResponse);
    }

    /**
     * Does nothing, so on this path the handler and service receive no callback.
     */
    @Override
    public void onServiceUnauthorized(CLManagePasswordResponse response) {

    }

    @Override
    public void onServiceFailed(CLManagePasswordResponse response) {

        /* Set error/exception status */
        CLErrorResponse errorResponse = new CLErrorResponse();
        // The same code is used whatever the HTTP status; the status stored in the response is not
        // read.
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));

		/* Return manage password error response via handler */
        managePasswordCallback.onManagePasswordError(errorResponse);
    }

}
