/*
 * Builds an INIT_PAYMENT request from a CLPayment and the shared application state, sends it
 * through a new CLInitPaymentModel, and turns the model's replies into calls on the
 * CLPaymentServiceCallback given at construction. doInitPayment is the entry point; the presenter
 * passes itself to the model, which reports back through the on* methods. A success refreshes the
 * session, while unauthorized and reader-not-linked replies revoke it before the caller is told.
 * Errors reach the caller as a CLErrorResponse whose code and message come from the server or from
 * CLErrorStatus and the app's string resources.
 */
package com.prirerio.android.sdk.payment.initpayment;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLMiniAtmTransferPay;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.noncash.CLPaymentServiceCallback;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLLoggingHelper;

public class CLInitPaymentPresenter extends CLBasePresenter implements ICLInitPaymentHandler, ICLInitPaymentServiceCallback {

    /**
     * Receives every outcome of the request; it is set only in the constructor.
     */
    private CLPaymentServiceCallback serviceCallback;

    public CLInitPaymentPresenter(ICLApplicationState applicationState, CLPaymentServiceCallback serviceCallback) {
        super(applicationState);
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void doInitPayment(CLPayment payment,String requestContainer) {
        JSONServiceDTO jsonServiceDTO = initPaymentDto(payment,requestContainer);
        CLLoggingHelper.verbose("CLInitPaymentPresenter", jsonServiceDTO.toString());
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        // A new model is created for each request, with this presenter as its callback, so replies
        // are routed back to the on* methods below.
        CLInitPaymentModel model = new CLInitPaymentModel(this);
        model.doProceedRequest(applicationState.getJsonHttpUtil(),applicationState.getSessionKey(),hostUrl,jsonServiceDTO,applicationState.getKeyJCE());
    }


    /**
     * Every request gets the user, reader serial number, amount, item image and description with
     * EMV security. Only MINIATM_TRANSFER payments also carry the transaction type, device type,
     * the payment's own security type, verification mode and requestContainer; for any other type
     * requestContainer is ignored.
     */
    private JSONServiceDTO initPaymentDto(CLPayment payment,String requestContainer) {

        JSONServiceDTO jsonObjects = new JSONServiceDTO();
        jsonObjects.setSecurityType(JSONServiceDTO.SECURITY_TYPE.EMV);
        jsonObjects.setServiceName(ServiceName.INIT_PAYMENT.name());
        jsonObjects.setUserID(applicationState.getUser().getUserId());
        jsonObjects.setReaderSerialNo(payment.getReaderCompanion().getSerialNumber());
        jsonObjects.setTotalAmount(payment.getAmount());
        jsonObjects.setItemImage(payment.getItemImage());
        jsonObjects.setItemDesc(payment.getDescription());
        if (payment.getTransactionType() == TransactionType.MINIATM_TRANSFER) {
            jsonObjects.setTransactionType(payment.getTransactionType());
            jsonObjects.setDeviceTypeEnum(payment.getReaderCompanion().getDeviceTypeEnum());
            // Replaces the EMV default set above, so mini-ATM transfers use the payment's security
            // type.
            jsonObjects.setSecurityType(payment.getSecurityType());
            jsonObjects.setVerificationMode(payment.getVerificationMode());
            jsonObjects.setRequestContainer(requestContainer);
            // The transfer detail is sent only when the configured transfer type is MANUAL and the
            // payment has a detail; for other transfer types a present detail is dropped.
            if (applicationState.getPaymentCapability().getMiniAtm().getTransferPay().getTransferType() == CLMiniAtmTransferPay.CLTransferType.MANUAL && payment.getTransferDetail() != null) {
                jsonObjects.setTransferDetail(payment.getTransferDetail());
            }
        }

        return jsonObjects;
    }


    @Override
    public void onServiceError(JSONServiceDTO error, CLPaymentResponse response) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(error.getError().getCode());
        errorResponse.setErrorMessage(error.getError().getMessage());
        // A missing or non-numeric host code is reported as 0 and a missing host message as an empty string.
        try {
            // For example a host code of "05" becomes 5, while "A1" or null makes parseInt throw
            // and falls to the catch.
            errorResponse.setHostErrorCode(Integer.parseInt(error.getError().getHostResponseCode()));
        } catch (NumberFormatException e) {
            errorResponse.setHostErrorCode(0);
        }
        errorResponse.setHostErrorMessage(error.getError().getHostErrorMessage() != null ? error.getError().getHostErrorMessage() : "");
        serviceCallback.onInitPaymentError(errorResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO success, CLPaymentResponse response) {
        // The session is updated from the reply before the caller is notified, so the caller
        // already sees the refreshed session.
        super.updateSession(success);
        response.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.init_payment_success));
        serviceCallback.onInitPaymentSuccess(success, response);
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse response) {
        // The session is revoked first; the code comes from UNAUTHORIZED_USER and the message from
        // the string resource that CLErrorStatus maps to that code.
        super.revokeSession();
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        serviceCallback.onInitPaymentUnAuthorized(errorResponse);

    }

    @Override
    public void onServiceFailed(CLPaymentResponse response) {
        // No session change here; the caller gets REQUEST_FAILED with its localized message.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        serviceCallback.onInitPaymentFailure(errorResponse);
    }

    @Override
    public void onReaderNotLinked(JSONServiceDTO error, CLPaymentResponse response) {
        super.revokeSession();
        // The response message is the localized text for the server's error code, while the
        // CLErrorResponse below carries the server's own message; only the latter is passed to the
        // callback.
        response.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(error.getError().getCode())));

        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(error.getError().getCode());
        errorResponse.setErrorMessage(error.getError().getMessage());
        serviceCallback.onReaderNotLinked(errorResponse);
    }


}
