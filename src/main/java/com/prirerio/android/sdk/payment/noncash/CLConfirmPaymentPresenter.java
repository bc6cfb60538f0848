/*
 * Sends a signature-confirmation request for a card payment and reports the result to a
 * CLPaymentServiceCallback. doConfirmPayment builds a JSONServiceDTO from the application state
 * and the payment, then gives it to a new CLConfirmPaymentModel that has this presenter as its
 * callback, so the result comes back through one of the four onService methods. On success or
 * error, the server's DTO and a CLPaymentResponse are passed on with a localized message.
 * Unauthorized and failed results are reported as a new CLErrorResponse built from a fixed
 * CLErrorStatus code.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLServiceCallbackPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLConfirmPaymentPresenter extends CLBasePresenter
        implements CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse>, ICLConfirmPaymentPresenter {

    /**
     * Set once in the constructor; every confirm-payment result is reported through it.
     */
    private CLPaymentServiceCallback paymentServiceCallback;
    private String signature;

    public CLConfirmPaymentPresenter(ICLApplicationState applicationState, CLPaymentServiceCallback serviceCallback) {
        super(applicationState);
        this.paymentServiceCallback = serviceCallback;
    }

    @Override
    public void doConfirmPayment(String signatureImage, CLPayment payment, String transactionID) {
        signature = signatureImage;
        JSONServiceDTO json = getConfirmPaymentDto(signatureImage, payment, transactionID);

        String hostUrl = applicationState.getPropertyHolder().getHostUrl();

        // A new model is made on each call, with this presenter as its callback; the session key
        // and key material are read from the current application state at send time.
        new CLConfirmPaymentModel(this).doProceedRequest(applicationState.getJsonHttpUtil(), applicationState.getSessionKey(), hostUrl, json, applicationState.getKeyJCE());
    }

    private JSONServiceDTO getConfirmPaymentDto(String signature, CLPayment payment, String transactionId) {
        JSONServiceDTO json = new JSONServiceDTO();
        json.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        json.setUserID(applicationState.getUser().getUserId());
        json.setReaderSerialNo(payment.getReaderCompanion().getSerialNumber());
        json.setServiceName(ServiceName.CONFIRM_SIGNATURE.name());
        json.setDeviceTypeEnum(payment.getReaderCompanion().getDeviceTypeEnum());
        // String.valueOf on a String argument returns the text "null" for a null id rather than
        // throwing.
        json.setTransactionID(String.valueOf(transactionId));
        json.setItemDesc(payment.getDescription());
        json.setItemImage(payment.getItemImage());
        json.setSignatureImage(signature);

        return json;
    }

    @Override
    public void onServiceError(JSONServiceDTO data, CLPaymentResponse response) {
        // CLErrorStatus maps the server's error code to a string resource id, and the localized
        // text replaces the response message; this reads data.getError(), so the DTO must carry an
        // error when this path is taken.
        String errorMessage = applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(data.getError().getCode()));
        response.setMessage(errorMessage);
        paymentServiceCallback.onConfirmPaymentError(data, response);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO data, CLPaymentResponse response) {
        // The session is updated from the returned DTO before the listener is told of the success.
        super.updateSession(data);
        response.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.confirm_payment_success));
        paymentServiceCallback.onConfirmPaymentSuccess(data, response);
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse response) {
        // The session is revoked first, and the response from the model is not forwarded; only a
        // new CLErrorResponse with the UNAUTHORIZED_USER code and its localized message reaches
        // the listener.
        super.revokeSession();
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        paymentServiceCallback.onConfirmPaymentUnauthorized(errorResponse);
    }

    @Override
    public void onServiceFailed(CLPaymentResponse response) {
        // As with an unauthorized result, the incoming response is dropped, and REQUEST_FAILED
        // with its localized message is reported instead.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        paymentServiceCallback.onConfirmPaymentFailed(errorResponse);
    }
}
