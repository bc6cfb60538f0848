/*
 * Sends a check-reader request for a reader companion and turns each service outcome into one call
 * on the handler given at construction. doCheckCompanion fills a JSONServiceDTO with the device
 * platform, user id, reader serial number and service name. It passes the DTO to a
 * CLCheckCompanionModel built with this presenter, and the results come back through the service
 * callback methods below. Success refreshes the session and forwards the companion response.
 * Unauthorized revokes the session. Service errors, failures and invalid readers each become a
 * CLErrorResponse sent to onCompanionError.
 */
package com.prirerio.android.sdk.checkcompanion;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.service.CLErrorStatus;

/**
 * <h1>@class CLCheckCompanionPresenter</h1>
 * Not publish to sdk version. use for internal sdk only.
 * <p>
 * This class operating as a presenter to handle <b>checking the appoved companion</b> response to the API server.
 * </p>
 */
class CLCheckCompanionPresenter extends CLBasePresenter implements CLCheckCompanionServiceCallback, ICLCheckCompanionPresenter {

    /**
     * Receives every outcome. Each callback method below ends in exactly one call on it:
     * onCompanionSuccess for success, onCompanionError otherwise.
     */
    private CLCheckCompanionHandlerCallback checkCallback;

    CLCheckCompanionPresenter(ICLApplicationState applicationState, CLCheckCompanionHandlerCallback checkCallback) {
        super(applicationState);
        this.checkCallback = checkCallback;
    }

    /**
     * The model is built with this presenter as its callback, so its result arrives through one of
     * the methods below rather than as a return value.
     */
    @Override
    public void doCheckCompanion(CLReaderCompanion readerCompanion) {
        // SET REQUEST API SERVICE
        ICLServiceModel model = new CLCheckCompanionModel(this);

        // SET STRING ADDRESS
        String strUrl = applicationState.getPropertyHolder().getHostUrl();

        // SET REQUEST FIELD
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setReaderSerialNo(readerCompanion.getSerialNumber());
        // The service name sent is the enum constant's name string.
        jsonServiceDTO.setServiceName(ServiceName.CHECK_READER.name());

        // The HTTP utility, session key and key come from the shared application state along with
        // the host URL.
        model.doProceedRequest(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(),
                strUrl,
                jsonServiceDTO,
                applicationState.getKeyJCE());
    }

    @Override
    public void onCheckCompanionNotValid(int errorCode) {
        // Always reports READER_NOT_VALID. The message is resolved through the current context's
        // getString using the code's mapped message.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.READER_NOT_VALID.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_NOT_VALID.getCode())));
        checkCallback.onCompanionError(errorResponse);
    }

    /**
     * Determine work while error, response with json.
     *
     * @param serviceDTO is object which handle parsing from json.
     */
    @Override
    public void onServiceError(JSONServiceDTO serviceDTO, CLCompanionResponse companionResponse) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        // Code and message are copied from the error object in the parsed response, so getError()
        // must be non-null here or this throws NullPointerException.
        errorResponse.setErrorCode(serviceDTO.getError().getCode());
        errorResponse.setErrorMessage(serviceDTO.getError().getMessage());
        checkCallback.onCompanionError(errorResponse);
    }

    /**
     * Determine work while success, response with json.
     *
     * @param serviceDTO is object which handle parsing from json.
     */
    @Override
    public void onServiceSuccess(JSONServiceDTO serviceDTO, CLCompanionResponse companionResponse) {
        // The session is refreshed from the response before the handler is told of success.
        super.updateSession(serviceDTO);

        // SUCCESSFUL
        companionResponse.setMessage(serviceDTO.getRequestStatus());
        checkCallback.onCompanionSuccess(companionResponse);
    }

    /**
     * Determine work while non-authorized user.
     */
    @Override
    public void onServiceUnauthorized(CLCompanionResponse companionResponse) {
        // The session is revoked before the error is reported, so the user must authenticate
        // again.
        super.revokeSession();

        // SET ERROR UNAUTHORIZED
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        checkCallback.onCompanionError(errorResponse);
    }

    @Override
    public void onServiceFailed(CLCompanionResponse companionResponse) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        // Uses the fixed REQUEST_FAILED code and its localized message; no detail from the
        // response is used.
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        checkCallback.onCompanionError(errorResponse);
    }
}
