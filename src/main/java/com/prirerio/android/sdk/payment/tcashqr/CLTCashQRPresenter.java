/*
 * Builds and posts two requests to the host at the configured URL and turns each reply into a
 * callback: doPay asks for a TCash QR code for a payment, and doCheckTCashQRStatus asks about the
 * transaction that request created. Both requests carry the user ID, device platform and the
 * current session key. A reply without an error replaces the session key in the shared application
 * state, and an unauthorized reply clears it. The transaction ID returned in the first reply is
 * the value the status call sends back, so a payment is normally made before its status is
 * checked.
 */
package com.prirerio.android.sdk.payment.tcashqr;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.ResponseCodeStatus;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.util.CLDateUtil;

/**
 * Presenter that reads host, user and session data from the inherited application state and
 * reports every outcome, success or error, through the single callback given at construction.
 */
class CLTCashQRPresenter extends CLBasePresenter {

    /**
     * Holds the response from the last successful doPay reply and is replaced on each one.
     */
    private CLTCashQRResponse qrResponse;
    /**
     * Holds the receipt-style response from the last successful status reply and is replaced on
     * each one.
     */
    private CLTCashQRResponse cashQRResponse;
    /**
     * Receives the QR-creation results from doPay and the status results from
     * doCheckTCashQRStatus; the two request types use separate callback methods.
     */
    private CLTCashQRCallback tCashQRCallback;

    CLTCashQRPresenter(ICLApplicationState applicationState, CLTCashQRCallback tCashQRCallback) {
        super(applicationState);
        this.tCashQRCallback = tCashQRCallback;
    }

    /**
     * Sends a TCASH_QR_PAYMENT request built from the payment's amount, description, image, type,
     * time zone and location, then answers through onTCashQRSuccess or onTCashQRError.
     */
    public void doPay(CLPayment payment){
        final String url = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO jsonObject = new JSONServiceDTO();
        jsonObject.setServiceName(ServiceName.TCASH_QR_PAYMENT.name());
        jsonObject.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonObject.setUserID(applicationState.getUser().getUserId());
        jsonObject.setTotalAmount(payment.getAmount());
        jsonObject.setItemDesc(payment.getDescription());
        jsonObject.setItemImage(payment.getItemImage());
        jsonObject.setTransactionType(payment.getTransactionType());
        // The payment must carry a location model with a location, since altitude, longitude and
        // latitude are all read from it and sent as strings.
        jsonObject.setAltitude(String.valueOf(payment.getLocationModel().getLocation().getAltitude()));
        jsonObject.setLongitude(String.valueOf(payment.getLocationModel().getLocation().getLongitude()));
        jsonObject.setLatitude(String.valueOf(payment.getLocationModel().getLocation().getLatitude()));
        jsonObject.setClientTransactionTimeZone(payment.getClientTimeZone());
        // Each override maps one kind of reply: a reply body with or without an error, a failed
        // request, or an unauthorized one.
        CLRequestObjectTask<JSONServiceDTO> reqObjectTask = new CLRequestObjectTask<JSONServiceDTO>(url){

            @Override
            protected void onSuccess(JSONServiceDTO dto) {
                // The server can report an error inside a reply that arrived normally, so the
                // error code is looked up as a string resource for the message.
                if(dto.getError()!=null){
                    CLErrorResponse clErrorResponse = new CLErrorResponse();
                    clErrorResponse.setErrorCode(dto.getError().getCode());
                    clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                            .getString(CLErrorStatus.getErrorMessageByCode(dto.getError().getCode())));
                    // Records 200 because this error came in the body of a reply whose HTTP
                    // exchange succeeded.
                    clErrorResponse.setHttpStatusCode(200);
                    tCashQRCallback.onTCashQRError(clErrorResponse);
                }else{
                    // The session key from this reply replaces the stored one, and the next
                    // request posts it.
                    applicationState.setSessionKey(dto.getSessionKey());
                    qrResponse = new CLTCashQRResponse();
                    qrResponse.setSuccess(true);
                    qrResponse.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.tcash_qr_created));
                    qrResponse.setHttpStatusCode(200);
                    qrResponse.setTransactionId(dto.getTransactionID());
                    qrResponse.setQrCodeContent(dto.getQrCodeContent());
                    // The caller gets the transaction ID together with the QR content, and should
                    // keep that ID to pass to doCheckTCashQRStatus later.
                    tCashQRCallback.onTCashQRSuccess(qrResponse);

                }

            }

            // Uses the generic REQUEST_FAILED code and message whatever the response code was, and
            // sets no HTTP status on the error.
            @Override
            protected void onFailed(int responseCode) {
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                tCashQRCallback.onTCashQRError(clErrorResponse);

            }

            @Override
            protected void onUnauthorized(int responseCode, JSONServiceDTO obj) {
                // Clears the stored session key so later requests do not reuse one the server
                // rejected.
                applicationState.setSessionKey(null);
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                tCashQRCallback.onTCashQRError(clErrorResponse);
            }
        };
        // Posts with the session key held at this moment and the JCE key, both taken from the
        // application state.
        reqObjectTask.post(applicationState.getJsonHttpUtil(),jsonObject,
                applicationState.getSessionKey(), applicationState.getKeyJCE());

    }

    /**
     * Asks the server about the transaction named by the response's transaction ID and, on
     * success, fills a full receipt response through onCheckTCashQRStatusSuccess.
     */
    public void doCheckTCashQRStatus(final CLTCashQRResponse response){
        final String url = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO jsonObject = new JSONServiceDTO();
        jsonObject.setServiceName(ServiceName.TCASH_QR_INQUIRY.name());
        jsonObject.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonObject.setUserID(applicationState.getUser().getUserId());
        jsonObject.setTransactionID(response.getTransactionId());
        CLRequestObjectTask<JSONServiceDTO> reqObjectTask = new CLRequestObjectTask<JSONServiceDTO>(url){

            @Override
            protected void onSuccess(JSONServiceDTO dto) {
                if(dto.getError()!=null){
                    CLErrorResponse clErrorResponse = new CLErrorResponse();
                    clErrorResponse.setErrorCode(dto.getError().getCode());
                    clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                            .getString(CLErrorStatus.getErrorMessageByCode(dto.getError().getCode())));
                    clErrorResponse.setHttpStatusCode(200);
                    tCashQRCallback.onCheckTCashQRStatusError(clErrorResponse);
                }else{
                    // As in doPay, a reply without an error renews the stored session key.
                    applicationState.setSessionKey(dto.getSessionKey());
                    JSONTransaction jsonTransaction = dto.getTransactionDetail();
                    cashQRResponse = new CLTCashQRResponse();
                    cashQRResponse.setSuccess(true);
                    cashQRResponse.setHttpStatusCode(200);
                    cashQRResponse.setAid(dto.getAid());
                    cashQRResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
                    // The message joins the localized label and the approval status message with a
                    // colon, for example "Payment status" and "Approved" give "Payment status:
                    // Approved".
                    cashQRResponse.setMessage(String.format("%s: %s", applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info),
                            ApprovalStatus.getApprovalCode(dto.getTransactionDetail().getTransactionStatus()).getMessage()));
                    // Terminal and merchant IDs come from the reply's bank settings, which must be
                    // present for this branch to finish.
                    cashQRResponse.setTid(dto.getBankSetting().getBankTID());

                    cashQRResponse.setAmount(jsonTransaction.getAmountAuthorized());
                    cashQRResponse.setCardNo(jsonTransaction.getMaskedPAN());
                    cashQRResponse.setApprovalCode(jsonTransaction.getApprovalCode());
                    cashQRResponse.setTraceNo(jsonTransaction.getTraceNo());
                    cashQRResponse.setCardHolderName(jsonTransaction.getCardHolderName());
                    cashQRResponse.setBatchNo(jsonTransaction.getBatchNo());

                    // The helper returns the display date at index 0 and the display time at index
                    // 1.
                    String[] displayTransDate = CLDateUtil.getDisplayTransDate(dto);
                    cashQRResponse.setTransDate(displayTransDate[0]);
                    cashQRResponse.setTransTime(displayTransDate[1]);

                    cashQRResponse.setMid(dto.getBankSetting().getBankMID());
                    cashQRResponse.setInvoiceNo(jsonTransaction.getInvoiceNumber());
                    cashQRResponse.setCardType(jsonTransaction.getCardType());
                    cashQRResponse.setApplicationLabel(jsonTransaction.getApplicationLabel());
                    cashQRResponse.setRefNo(jsonTransaction.getRREFNo());
                    // A missing or empty item description is shown as "-".
                    cashQRResponse.setTransDesc(dto.getItemDesc()!=null && !dto.getItemDesc().equals("") ?
                            dto.getItemDesc() : "-");
                    cashQRResponse.setSignature(null);
                    cashQRResponse.setTransactionId(jsonTransaction.getTransactionId());
                    cashQRResponse.setVerificationMode(dto.getVerificationMode());
                    cashQRResponse.setHostResponseCode(jsonTransaction.getHostResponseCode());
                    // When the merchant transaction ID is null, it is left unset on the new
                    // response.
                    if(jsonTransaction.getMerchantTransactionId() != null){ cashQRResponse.setMerchantTransactionId(jsonTransaction.getMerchantTransactionId()); }
                    cashQRResponse.setApprovedCurrencyCode(jsonTransaction.getApprovedCurrencyCode());
                    cashQRResponse.setTransactionType(jsonTransaction.getPaymentType());
                    cashQRResponse.setBankName(jsonTransaction.getAcquirerBankName());
                    // The status string is parsed as an integer only when it is present, and a
                    // non-numeric value makes Integer.valueOf throw NumberFormatException.
                    if(jsonTransaction.getTransactionStatus() != null)
                        cashQRResponse.setTransactionStatus(Integer.valueOf(jsonTransaction.getTransactionStatus()));
                    cashQRResponse.setAIDICC(jsonTransaction.getAIDICC());
                    cashQRResponse.setTerminalVerificationResults(jsonTransaction.getTerminalVerificationResults());
                    // A null application cryptogram is shown as "-", in the same way as the
                    // description.
                    cashQRResponse.setApplicationCryptogram(jsonTransaction.getApplicationCryptogram()!=null?jsonTransaction.getApplicationCryptogram():"-");
                    cashQRResponse.setFooterReceiptBank(jsonTransaction.getFooterReceiptBank());
                    cashQRResponse.setFooterReceiptMerchant(jsonTransaction.getFooterReceiptMerchant());
                    cashQRResponse.setUserName(dto.getUserID());
                    cashQRResponse.setClientTransactionTimeZone(jsonTransaction.getClientTransactionTimeZone());
                    tCashQRCallback.onCheckTCashQRStatusSuccess(cashQRResponse);
                }
            }

            @Override
            protected void onFailed(int responseCode) {
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                tCashQRCallback.onCheckTCashQRStatusError(clErrorResponse);

            }

            @Override
            protected void onUnauthorized(int responseCode, JSONServiceDTO obj) {
                // Drops the session key, as the unauthorized case in doPay does, before reporting
                // UNAUTHORIZED_USER through the status error callback.
                applicationState.setSessionKey(null);
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                tCashQRCallback.onCheckTCashQRStatusError(clErrorResponse);
            }
        };
        // Like doPay, this sends the session key and JCE key as they stand when the call is made.
        reqObjectTask.post(applicationState.getJsonHttpUtil(),jsonObject,
                applicationState.getSessionKey(), applicationState.getKeyJCE());

    }
}
