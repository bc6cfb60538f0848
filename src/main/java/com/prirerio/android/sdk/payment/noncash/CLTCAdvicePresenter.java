/*
 * Sends a TC_ADVICE service request for one reader and transaction, and turns the outcome into a
 * status message on the CLPaymentResponse before passing it to the CLPaymentServiceCallback given
 * at construction. doTCAdvice builds the request DTO from the logged-in user's id, the reader's
 * serial number and the transaction id. It then hands the DTO to a new CLTCAdviceModel, together
 * with the session key, host URL and key from the application state, and registers this presenter
 * as the model's callback. Every outcome message starts with the payment_status_info string. Only
 * success uses the server's request status; the other three outcomes report PENDING_TC_ADVICE.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

class CLTCAdvicePresenter extends CLBasePresenter implements CLServiceCallback<JSONServiceDTO, CLPaymentResponse>, ICLTCAdvicePresenter {
    /**
     * Receives every outcome once its message has been set; it is fixed at construction.
     */
    private CLPaymentServiceCallback paymentServiceCallback;

    CLTCAdvicePresenter(ICLApplicationState applicationState, CLPaymentServiceCallback paymentServiceCallback) {
        super(applicationState);
        this.paymentServiceCallback = paymentServiceCallback;
    }

    @Override
    public void doTCAdvice(CLReaderCompanion companion, String transactionId) {
        JSONServiceDTO tcAdviceDTO = getTCAdviceDto(companion, transactionId);
        String url = applicationState.getPropertyHolder().getHostUrl();

        // A new model is created for every advice request.
        CLTCAdviceModel model = new CLTCAdviceModel(this);
        model.doProceedRequest(applicationState.getJsonHttpUtil(), applicationState.getSessionKey(), url, tcAdviceDTO, applicationState.getKeyJCE());
    }

    private JSONServiceDTO getTCAdviceDto(CLReaderCompanion companion, String transactionId) {
        JSONServiceDTO serviceDTO = new JSONServiceDTO();
        serviceDTO.setUserID(applicationState.getUser().getUserId());
        serviceDTO.setReaderSerialNo(companion.getSerialNumber());
        serviceDTO.setServiceName(ServiceName.TC_ADVICE.name());
        serviceDTO.setTransactionID(transactionId);
        return serviceDTO;
    }

    @Override
    public void onServiceError(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // The session is left as it is, and the message reports the advice as still pending.
        paymentResponse.setMessage(String.format("%s: %s", applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info), ApprovalStatus.PENDING_TC_ADVICE.getMessage()));
        paymentServiceCallback.onTCAdviceError(paymentResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // The session is updated from the returned DTO before the message is built and the
        // callback runs.
        super.updateSession(serviceDTO);
        // The server's request status picks the ApprovalStatus, so the text reads as the
        // payment_status_info string, a colon and that status's message.
        paymentResponse.setMessage(String.format("%s: %s", applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info), ApprovalStatus.getApprovalCode(serviceDTO.getRequestStatus()).getMessage()));
        paymentServiceCallback.onTCAdviceSuccess(serviceDTO, paymentResponse);
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse paymentResponse) {
        // The session is revoked before the listener is told.
        super.revokeSession();
        paymentResponse.setMessage(String.format("%s: %s", applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info), ApprovalStatus.PENDING_TC_ADVICE.getMessage()));
        paymentServiceCallback.onTCAdviceUnAuthorized(paymentResponse);
    }

    @Override
    public void onServiceFailed(CLPaymentResponse paymentResponse) {
        // Unlike onServiceError, no DTO is supplied here; the message is the same pending text.
        paymentResponse.setMessage(String.format("%s: %s", applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info), ApprovalStatus.PENDING_TC_ADVICE.getMessage()));
        paymentServiceCallback.onTCAdviceFailed(paymentResponse);
    }
}
