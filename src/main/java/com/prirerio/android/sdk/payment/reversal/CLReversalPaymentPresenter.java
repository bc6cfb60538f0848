/*
 * Reverses a failed payment through CLReversalPaymentModel and reports the outcome to a
 * CLPaymentServiceCallback through its onReversal methods. It implements CLServiceCallbackPayment
 * rather than CLServiceCallback. The model call receives the failed transaction itself along with
 * the request body. The request body has the same fields as the before-payment reversal, including
 * the merchant transaction id. Success updates the session and an unauthorized outcome revokes it,
 * each before the listener is told.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLServiceCallbackPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;
import com.prirerio.android.sdk.payment.noncash.CLPaymentServiceCallback;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLReversalPaymentPresenter extends CLBasePresenter
        implements CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse>, ICLReversalPayment {

    private CLPaymentServiceCallback paymentServiceCallback;

    public CLReversalPaymentPresenter(ICLApplicationState applicationState, CLPaymentServiceCallback paymentServiceCallback) {
        super(applicationState);
        this.paymentServiceCallback = paymentServiceCallback;
    }

    @Override
    public void doReversalPayment(CLPaymentFailed transactionFailed) {

        JSONServiceDTO jsonServiceDTO = getReversalDto(transactionFailed);

        String sessionUrl = applicationState.getPropertyHolder().getHostUrl();

        // A new model is made per call with this presenter as its callback; unlike the
        // before-payment flow, the failed transaction object is also handed to it.
        CLReversalPaymentModel reversalPaymentModel = new CLReversalPaymentModel(this);
        reversalPaymentModel.doReversalPayment(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(),
                sessionUrl,
                jsonServiceDTO,
                applicationState.getKeyJCE(),
                transactionFailed);
    }

    private JSONServiceDTO getReversalDto(CLPaymentFailed transactionFailed) {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        // The mode is compared without regard to case and sent upper-case. "s" gives "S" with the
        // id turned into a Long transaction request id, and "v" gives "V" with the id as the
        // transaction id. Other modes set no id field, and a null mode throws
        // NullPointerException.
        if (transactionFailed.getReversalMode().equalsIgnoreCase("S")) {
            jsonServiceDTO.setReversalMode("S");
            jsonServiceDTO.setTransactionRequestID(Long.valueOf(transactionFailed.getTransactionId()));
        } else if (transactionFailed.getReversalMode().equalsIgnoreCase("V")) {
            jsonServiceDTO.setReversalMode("V");
            jsonServiceDTO.setTransactionID(transactionFailed.getTransactionId());
        }
        jsonServiceDTO.setServiceName(ServiceName.REVERSAL.name());
        jsonServiceDTO.setBillID(transactionFailed.getBillID());
        jsonServiceDTO.setMerchantTransactionID(transactionFailed.getMerchantTransactionID());

        return jsonServiceDTO;
    }

    @Override
    public void onServiceError(JSONServiceDTO response, CLPaymentResponse paymentResponse) {
        // The server error code becomes a string resource id through CLErrorStatus and is resolved
        // in the current context; this is the only outcome here whose text depends on the reply.
        paymentResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(response.getError().getCode())));

        paymentServiceCallback.onReversalError(response, paymentResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO response, CLPaymentResponse paymentResponse) {
        // The session is refreshed from the reply before any message is set or the listener is
        // called.
        super.updateSession(response);

        // Both the message and the error message get the string resource named by
        // ERROR_CONNECTION_TIMED_OUT's default message. The unauthorized and failed outcomes below
        // use the same text.
        paymentResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.ERROR_CONNECTION_TIMED_OUT.getDefaultMessage()));
        paymentResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.ERROR_CONNECTION_TIMED_OUT.getDefaultMessage()));

        paymentServiceCallback.onReversalSuccess(response, paymentResponse);
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse paymentResponse) {
        // The session is revoked before the messages are set and the listener is told.
        super.revokeSession();
        paymentResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.ERROR_CONNECTION_TIMED_OUT.getDefaultMessage()));
        paymentResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.ERROR_CONNECTION_TIMED_OUT.getDefaultMessage()));

        paymentServiceCallback.onReversalUnauthorized(paymentResponse);
    }

    @Override
    public void onServiceFailed(CLPaymentResponse paymentResponse) {
        // This presenter does not use the base presenter's failed message. Both message fields get
        // the same timed-out resource text as the success and unauthorized paths.
        paymentResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.ERROR_CONNECTION_TIMED_OUT.getDefaultMessage()));
        paymentResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.ERROR_CONNECTION_TIMED_OUT.getDefaultMessage()));

        paymentServiceCallback.onReversalFailed(paymentResponse);
    }
}
