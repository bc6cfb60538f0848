/*
 * Runs a void against the server and keeps a stored failed-transaction record, so that an
 * unfinished earlier payment or void can be reversed first. doVoidPayment reads the stored
 * records. If any exist, the first one is reversed through CLReversalBeforeVoidPresenter, and the
 * void is sent only after that succeeds; otherwise the void is sent at once. Before the void is
 * sent, a record with reversal mode "V" is stored unless one already has a status. Replies arrive
 * through the callback methods, which update or revoke the session, delete the record once the
 * outcome is settled, and report to the handler.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;
import com.prirerio.android.sdk.payment.noncash.CLPaymentFailedModel;
import com.prirerio.android.sdk.payment.reversal.CLReversalBeforeVoidPresenter;
import com.prirerio.android.sdk.payment.reversal.CLReversalVoidPresenter;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLLoggingHelper;

import java.util.List;

class CLVoidPaymentPresenter extends CLBasePresenter implements CLVoidPaymentServiceCallback, ICLVoidPaymentPresenter {

    private static final String TAG = "CLVoidPaymentPresenter";
    /**
     * Receives every final outcome; each callback path below ends with exactly one call on it.
     */
    private CLVoidPaymentHandlerCallback voidCallback;
    private ICLServiceModel voidModel;
    private CLUser user;
    /**
     * Kept so that the void can still be sent later, after an asynchronous reversal-before-void
     * succeeds.
     */
    private String transId;
    /**
     * Created in doVoidPayment; every later lookup, insert and delete relies on that call having
     * happened first.
     */
    private CLPaymentFailedModel transactionFailedModel;
    /**
     * The record that doDeleteLastSavedTransaction removes. It is either the pending record read
     * from storage or the new record inserted before the void is sent.
     */
    private CLPaymentFailed transactionFailed;

    CLVoidPaymentPresenter(ICLApplicationState applicationState, CLVoidPaymentHandlerCallback voidCallback) {
        super(applicationState);
        this.voidCallback = voidCallback;
        this.voidModel = new CLVoidModel(this);
    }

    @Override
    public void doVoidPayment(CLUser user, String transId) {
        this.user = user;
        this.transId = transId;
        this.transactionFailedModel = new CLPaymentFailedModel(this.applicationState.getCurrentContext());
        List<CLPaymentFailed> failedList = this.transactionFailedModel.readAll();
        if (failedList.size() > 0) {
            // Only the first stored record is reversed on each call; the void waits for
            // onReversalBeforeVoidSuccess.
            CLPaymentFailed paymentFailed = failedList.get(0);
            // Karena jika bisa masuk sini, untuk type-nya bisa jadi pay dan void, PAYMENT dan VOID
            if (paymentFailed.getTransactionType().equals(CLPaymentFailedModel.FailedTransactionType.PAYMENT.toString())) {
                // The mode depends on the record type: "S" for PAYMENT and "V" for VOID. A record
                // of any other type keeps its stored mode.
                paymentFailed.setReversalMode("S");
            } else if (paymentFailed.getTransactionType().equals(CLPaymentFailedModel.FailedTransactionType.VOID.toString())) {
                paymentFailed.setReversalMode("V");
            }
            this.transactionFailed = paymentFailed;
            this.doReversalBeforeVoid(paymentFailed);
        } else {
            this.doVoidTransactionRequest();
        }
    }

    private void doReversalBeforeVoid(CLPaymentFailed paymentFailed) {
        CLReversalBeforeVoidPresenter reversalBeforeVoidPresenter = new CLReversalBeforeVoidPresenter(this.applicationState, this);
        reversalBeforeVoidPresenter.doReversalBeforeVoid(paymentFailed);
    }

    private void doVoidTransactionRequest() {
        // The status is looked up by transaction id together with the logged-in user's id from the
        // application state, not the id in the CLUser that was passed in.
        String orderStatus = this.transactionFailedModel.getStatusByTransactionId(this.transId, this.applicationState.getUser().getUserId());
        // An empty status means no record exists for this transaction, so one with mode "V" is
        // stored before sending. If the request then fails, the record remains and onServiceFailed
        // reverses the void.
        if (orderStatus.equals("")) {
            this.doInsertFailedTransaction(this.transId);
        }
        JSONServiceDTO jsonServiceDTO = this.getVoidDto();
        String url = this.applicationState.getPropertyHolder().getHostUrl();
        // The model was built with this presenter as its callback, so its answers come back
        // through the onService methods below.
        this.voidModel.doProceedRequest(this.applicationState.getJsonHttpUtil(), this.applicationState.getSessionKey(), url, jsonServiceDTO,
                this.applicationState.getKeyJCE());
    }

    /**
     * UserID is the logged-in user from the application state, while UserAdmin and UserPIN come
     * from the CLUser given to doVoidPayment, so the two ids can differ.
     */
    private JSONServiceDTO getVoidDto() {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(this.applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(this.applicationState.getUser().getUserId());
        jsonServiceDTO.setUserPIN(this.user.getPin());
        jsonServiceDTO.setUserAdmin(this.user.getUserId());
        jsonServiceDTO.setServiceName(ServiceName.CONFIRM_VOID.name());
        jsonServiceDTO.setTransactionID(this.transId);
        jsonServiceDTO.setClientTransactionTimeZone(CLDateUtil.getGMTCode());
        return jsonServiceDTO;
    }

    @Override
    public void onReversalBeforeVoidSuccess(JSONServiceDTO dto, CLVoidResponse response) {
        super.updateSession(dto);
        int deleted = this.doDeleteLastSavedTransaction();
        if (deleted > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after reversal before payment");
        }
        doVoidTransactionRequest();
    }

    /**
     * Returns the model's create result, which the only caller ignores.
     */
    private long doInsertFailedTransaction(String transId) {
        this.transactionFailed = new CLPaymentFailed();
        this.transactionFailed.setMobileUser(this.applicationState.getUser().getUserId());
        this.transactionFailed.setTransactionId(transId);
        this.transactionFailed.setReversalMode("V");
        return this.transactionFailedModel.create(transactionFailed);
    }

    /**
     * Deletes whatever transactionFailed refers to at this moment; the returned count is used only
     * for logging.
     */
    private int doDeleteLastSavedTransaction() {
        return this.transactionFailedModel.delete(this.transactionFailed);
    }

    @Override
    public void onReversalBeforeVoidError(CLVoidResponse response) {
        if (response.getErrorCode() == CLErrorStatus.APPLICATION_TRANSACTION_REVERSED.getCode()) {
            this.doDeleteLastSavedTransaction();
        }
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.ERROR_REVERSAL_BEFORE_VOID.getCode());
        String errorMessage = this.applicationState.getCurrentContext().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.ERROR_REVERSAL_BEFORE_VOID.getCode()));
        errorResponse.setErrorMessage(errorMessage);
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onReversalBeforeVoidUnauthorized(CLVoidResponse response) {
        super.revokeSession();
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        String errorMessage = this.applicationState.getCurrentContext().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode()));
        errorResponse.setErrorMessage(errorMessage);
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onReversalBeforeVoidFailure(CLVoidResponse response) {
        // The stored record is kept so a later call attempts the reversal again. The void is not
        // sent, and the caller gets ERROR_REVERSAL_BEFORE_VOID as on an error reply.
        onReversalBeforeVoidError(response);
    }

    @Override
    public void onReversalVoidError(CLVoidResponse response) {
        if (response.getErrorCode() == CLErrorStatus.APPLICATION_TRANSACTION_REVERSED.getCode()) {
            this.doDeleteLastSavedTransaction();
        }
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(response.getErrorCode());
        errorResponse.setErrorMessage(response.getMessage());
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onReversalVoidSuccess(JSONServiceDTO dto, CLVoidResponse response) {
        super.updateSession(dto);
        int deleted = this.doDeleteLastSavedTransaction();
        if (deleted > 0) {
            CLLoggingHelper.verbose(TAG, "Reversal void berhasil");
        }
        // The void was undone, so it ends as a reversed transaction, as a reversed payment does.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.TRANSACTION_REVERSED.getCode());
        String errorMessage = this.applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_REVERSED.getCode()));
        errorResponse.setErrorMessage(errorMessage);
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onReversalVoidFailure(CLVoidResponse response) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        String errorMessage = this.applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode()));
        errorResponse.setErrorMessage(errorMessage);
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onReversalVoidUnauthorized(CLVoidResponse response) {
        super.revokeSession();
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        String errorMessage = this.applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode()));
        errorResponse.setErrorMessage(errorMessage);
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onServiceError(JSONServiceDTO dto, CLVoidResponse response) {
        String errorMessage = this.applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(dto.getError().getCode()));
        response.setMessage(errorMessage);
        int deleted = this.doDeleteLastSavedTransaction();
        if (deleted > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after onVoidPaymentError");
        }
        if (response.getErrorCode() == CLErrorStatus.APPLICATION_MOBILE_USER_NO_VOID_AND_SETTLEMENT_PERMISSION.getCode()) {
            super.revokeSession();
        }
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(dto.getError().getCode());
        errorResponse.setErrorMessage(dto.getError().getMessage());
        this.voidCallback.onVoidPaymentError(errorResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO dto, CLVoidResponse response) {
        super.updateSession(dto);
        String statusLabel = this.applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info);
        ApprovalStatus approvalStatus = ApprovalStatus.getApprovalCode(dto.getRequestStatus());
        response.setMessage(String.format("%s: %s", statusLabel, approvalStatus.getMessage()));
        int deleted = this.doDeleteLastSavedTransaction();
        if (deleted > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after void success");
        }
        this.voidCallback.onVoidPaymentSuccess(response);
    }

    @Override
    public void onServiceFailed(CLVoidResponse response) {
        response.setMessage(failedResponseMessage());
        CLReversalVoidPresenter reversalVoidPresenter = new CLReversalVoidPresenter(this.applicationState, this);
        reversalVoidPresenter.doReversalVoid(this.transId);
    }

    @Override
    public void onServiceUnauthorized(CLVoidResponse response) {
        super.revokeSession();
        response.setMessage(unAuthorizedResponseMessage());
        int deleted = this.doDeleteLastSavedTransaction();
        if (deleted > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after onVoidPaymentUnauthorized");
        }
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        String errorMessage = this.applicationState.getCurrentContext().getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode()));
        errorResponse.setErrorMessage(errorMessage);
        this.voidCallback.onVoidPaymentError(errorResponse);
    }
}
