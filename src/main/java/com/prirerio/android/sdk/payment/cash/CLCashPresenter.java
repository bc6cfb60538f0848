/*
 * Drives a cash payment for the host app and reports the outcome through CLCashHandlerCallback.
 * doPayCash copies the payment fields, user id, device platform and location into a
 * START_PAYMENT_CASH request. It hands that request to a new CLCashModel, which reports back
 * through the four CLServiceCallback methods here. On success the presenter updates the session
 * and adds a localized approval message before forwarding the response. Service errors,
 * unauthorized replies and request failures all become a CLErrorResponse sent to
 * onCashPaymentError; the unauthorized case also revokes the session.
 */
package com.prirerio.android.sdk.payment.cash;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLCashPresenter extends CLBasePresenter implements CLServiceCallback<JSONServiceDTO, CLPaymentResponse>, ICLCashPresenter {

    /**
     * Host callback; each outcome handler below ends in exactly one call to one of its two
     * methods.
     */
    private CLCashHandlerCallback cashCallback;

    public CLCashPresenter(ICLApplicationState applicationState, CLCashHandlerCallback callback) {
        super(applicationState);
        this.cashCallback = callback;
    }

    /**
     * The payment must carry a location model with a non-null location, since altitude, longitude
     * and latitude are read from it directly and turned into strings with String.valueOf.
     */
    @Override
    public void doPayCash(CLPayment payment) {
        // A new model is made for each call, with this presenter as its callback, so each payment
        // gets its own response state.
        ICLServiceModel cashModel = new CLCashModel(this);
        String url = applicationState.getPropertyHolder().getHostUrl();

        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setServiceName(ServiceName.START_PAYMENT_CASH.name());
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setTotalAmount(payment.getAmount());
        jsonServiceDTO.setItemDesc(payment.getDescription());
        jsonServiceDTO.setItemImage(payment.getItemImage());
        jsonServiceDTO.setTransactionType(payment.getTransactionType());
        jsonServiceDTO.setAltitude(String.valueOf(payment.getLocationModel().getLocation().getAltitude()));
        jsonServiceDTO.setLongitude(String.valueOf(payment.getLocationModel().getLocation().getLongitude()));
        jsonServiceDTO.setLatitude(String.valueOf(payment.getLocationModel().getLocation().getLatitude()));
        jsonServiceDTO.setClientTransactionTimeZone(payment.getClientTimeZone());

        // The HTTP helper, session key and key object are read from the shared application state
        // at call time.
        cashModel.doProceedRequest(applicationState.getJsonHttpUtil(), applicationState.getSessionKey(),
                url, jsonServiceDTO, applicationState.getKeyJCE());
    }

    /**
     * Only the code and message from the reply's error object are passed on; the response argument
     * is not used here.
     */
    @Override
    public void onServiceError(JSONServiceDTO jsonServiceDTO, CLPaymentResponse response) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(jsonServiceDTO.getError().getCode());
        errorResponse.setErrorMessage(jsonServiceDTO.getError().getMessage());

        cashCallback.onCashPaymentError(errorResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO jsonServiceDTO, CLPaymentResponse response) {
        // The session is updated from the reply before the host is notified.
        super.updateSession(jsonServiceDTO);
        // This replaces the transaction type the model copied from the reply with the one held in
        // the application state.
        response.setTransactionType(applicationState.getTransactionType());
        // The message reads "<payment_status_info>: <approval text>". The approval text comes from
        // mapping the reply's transaction status through ApprovalStatus.getApprovalCode.
        response.setMessage(String.format("%s: %s",
                applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info),
                ApprovalStatus.getApprovalCode(jsonServiceDTO.getTransactionDetail().getTransactionStatus()).getMessage()));

        cashCallback.onCashPaymentSuccess(response);
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse response) {
        // An unauthorized reply ends the stored session before the error is reported to the host.
        super.revokeSession();

        CLErrorResponse errorResponse = new CLErrorResponse();
        // Both the code and the localized text come from UNAUTHORIZED_USER. getErrorMessageByCode
        // yields a string resource id, which Resources.getString resolves.
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));

        cashCallback.onCashPaymentError(errorResponse);
    }

    @Override
    public void onServiceFailed(CLPaymentResponse response) {
        // Transport failures are reported with the generic REQUEST_FAILED code; the HTTP status
        // held in the response is not passed on.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        cashCallback.onCashPaymentError(errorResponse);
    }
}
