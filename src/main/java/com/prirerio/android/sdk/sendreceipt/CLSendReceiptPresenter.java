/*
 * Builds the SEND_RECEIPT JSON request from a payment response and the shared application state,
 * sends it through CLSendReceiptModel, and turns the model's callbacks into responses for the
 * handler. The model is created in the constructor with this presenter as its callback, and
 * doSendReceipt starts each request. The result arrives through onServiceSuccess, onServiceError,
 * onServiceUnauthorized or onServiceFailed. A success updates the session, and an unauthorized
 * reply revokes it before the error is reported.
 */
package com.prirerio.android.sdk.sendreceipt;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

/**
 * Implementation of use case to handle the sending receipt process
 *
 * @see CLBasePresenter
 * @see CLServiceCallback
 */
class CLSendReceiptPresenter extends CLBasePresenter
        implements CLServiceCallback<JSONServiceDTO, CLSendReceiptResponse> {

    private ICLApplicationState applicationState;
    private ICLServiceModel clSendReceiptModel;
    private CLSendReceiptHandlerCallback handlerCallback;

    /**
     * Constructor
     */
    CLSendReceiptPresenter(ICLApplicationState applicationState, CLSendReceiptHandlerCallback handlerCallback) {
        super(applicationState);
        this.applicationState = applicationState;
        this.handlerCallback = handlerCallback;
        // The model receives this presenter, so the four onService methods below are how each
        // request's result comes back.
        clSendReceiptModel = new CLSendReceiptModel(this);
    }

    /**
     * Send receipt
     */
    public void doSendReceipt(CLPaymentResponse clPaymentResponse) {
        // The payload is built first. The host URL, session key, JSON HTTP helper and getKeyJCE
        // value are all read from applicationState at call time.
        JSONServiceDTO jsonServiceRequest = getSendReceiptRequest(clPaymentResponse);
        String url = applicationState.getPropertyHolder().getHostUrl();
        clSendReceiptModel.doProceedRequest(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(), url, jsonServiceRequest, applicationState.getKeyJCE());
    }

    /**
     * Construct data payload to send to server
     */
    private JSONServiceDTO getSendReceiptRequest(CLPaymentResponse clPaymentResponse) {
        JSONServiceDTO jsonRequest = new JSONServiceDTO();
        //device and user id
        jsonRequest.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonRequest.setUserID(applicationState.getUser().getUserId());
        //email address
        jsonRequest.setEmail(clPaymentResponse.getEmailAddress());
        jsonRequest.setRememberEmail(clPaymentResponse.isEmailAddressChecked());
        //phone number
        jsonRequest.setMobileNo(clPaymentResponse.getHpNo());
        jsonRequest.setRememberMobileNo(clPaymentResponse.isHPChecked());

        jsonRequest.setTransactionID(clPaymentResponse.getTransactionId());
        // The enum constant's name string identifies the server operation.
        jsonRequest.setServiceName(ServiceName.SEND_RECEIPT.name());

        jsonRequest.setHideLocation(clPaymentResponse.isHideLocation());

        return jsonRequest;
    }

    @Override
    public void onServiceError(JSONServiceDTO jsonServiceDTO, CLSendReceiptResponse clSendReceiptResponse) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        // The server's own error code and message are passed through to the caller unchanged.
        errorResponse.setErrorCode(jsonServiceDTO.getError().getCode());
        errorResponse.setErrorMessage(jsonServiceDTO.getError().getMessage());
        handlerCallback.onSendReceiptError(errorResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO jsonServiceDTO, CLSendReceiptResponse clSendReceiptResponse) {
        // The session is updated from the reply before the success is reported.
        super.updateSession(jsonServiceDTO);
        // Any message already in the response is replaced with the fixed success text.
        clSendReceiptResponse.setMessage(applicationState.getCurrentContext().getString(R.string.send_receipt_success_info));
        handlerCallback.onSendReceiptSuccess(clSendReceiptResponse);
    }

    @Override
    public void onServiceUnauthorized(CLSendReceiptResponse clSendReceiptResponse) {
        // The session is revoked before the error is sent, so it is already invalid when the
        // caller handles UNAUTHORIZED_USER.
        super.revokeSession();
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        handlerCallback.onSendReceiptError(errorResponse);
    }

    @Override
    public void onServiceFailed(CLSendReceiptResponse clSendReceiptResponse) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        // A request that failed without a server reply is reported as REQUEST_FAILED, with the
        // message resource looked up by that code.
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        handlerCallback.onSendReceiptError(errorResponse);
    }
}
