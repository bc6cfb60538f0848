/*
 * Posts a payment request to the host and turns the reply into a CLPaymentResponse for a
 * CLServiceCallbackPayment. doStartPayment builds an anonymous CLRequestObjectTask for the host
 * URL and posts the DTO with the session key and key material. The task's onSuccess,
 * onUnauthorized and onFailed overrides each build a new response and pass it to the matching
 * callback method. A reply body that carries an error object goes to onServiceError; otherwise the
 * transaction, bank-setting and customer fields are copied into the response for onServiceSuccess.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallbackPayment;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONServiceError;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.ResponseCodeStatus;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;
import com.prirerio.android.sdk.util.CLDateUtil;

@SuppressWarnings("ConstantConditions")
class CLPaymentModel extends CLBaseModel implements ICLPaymentModel {

    /**
     * Set once in the constructor; every handler below reports through it.
     */
    private CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse> serviceCallback;
    /**
     * Shared by all the handlers and replaced with a new object in each one, so it holds only the
     * most recent result's response.
     */
    private CLPaymentResponse clPaymentResponse;

    CLPaymentModel(CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse> callback) {
        this.serviceCallback = callback;
    }

    @Override
    public void doStartPayment(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String hostUrl, JSONServiceDTO dto, CLKeyJCE keyJCE, final String readerResponse) {
        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {

            @Override
            protected void onSuccess(JSONServiceDTO data) {
                JSONServiceError jsonError = data.getError();
                String hostResponseCode = "";
                String hostErrorMessage = "";

                if (jsonError != null) {
                    clPaymentResponse = new CLPaymentResponse();
                    // The error code gets a "00" prefix, so code 51 becomes "0051" and code 5
                    // becomes "005".
                    clPaymentResponse.setErrorCode(String.format("00%s", data.getError().getCode()));
                    clPaymentResponse.setErrorMessage(data.getError().getMessage());
                    // A missing host response code or host error message falls back to an empty
                    // string rather than null.
                    clPaymentResponse.setHostResponseCode(data.getError().getHostResponseCode() != null ? data.getError().getHostResponseCode() : hostResponseCode);
                    clPaymentResponse.setHostErrorMessage(data.getError().getHostErrorMessage() != null ? data.getError().getHostErrorMessage() : hostErrorMessage);
                    clPaymentResponse.setSuccess(isFalse());
                    // The HTTP status is the OK value even on this path, because the host replied;
                    // only the success flag and the error fields mark the failure.
                    clPaymentResponse.setHttpStatusCode(okHttpStatus());
                    serviceCallback.onServiceError(data, clPaymentResponse);
                } else {
                    // This branch needs both a transaction detail and bank settings in the reply,
                    // since both are dereferenced without null checks.
                    JSONTransaction jsonTransaction = data.getTransactionDetail();

                    clPaymentResponse = new CLPaymentResponse();
                    clPaymentResponse.setSuccess(isTrue());
                    clPaymentResponse.setHttpStatusCode(okHttpStatus());
                    clPaymentResponse.setAid(data.getAid());
                    clPaymentResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
                    clPaymentResponse.setTid(data.getBankSetting().getBankTID());
                    clPaymentResponse.setAmount(jsonTransaction.getAmountAuthorized());
                    clPaymentResponse.setCardNo(jsonTransaction.getMaskedPAN());
                    clPaymentResponse.setApprovalCode(jsonTransaction.getApprovalCode());
                    clPaymentResponse.setTraceNo(jsonTransaction.getTraceNo());
                    clPaymentResponse.setCardHolderName(jsonTransaction.getCardHolderName());
                    clPaymentResponse.setBatchNo(jsonTransaction.getBatchNo());

                    // CLDateUtil returns the display date at index 0 and the display time at index
                    // 1.
                    String[] strTransDate = CLDateUtil.getDisplayTransDate(data);
                    clPaymentResponse.setTransDate(strTransDate[0]);
                    clPaymentResponse.setTransTime(strTransDate[1]);

                    clPaymentResponse.setMid(data.getBankSetting().getBankMID());
                    clPaymentResponse.setInvoiceNo(jsonTransaction.getInvoiceNumber());
                    clPaymentResponse.setCardType(jsonTransaction.getCardType());
                    clPaymentResponse.setApplicationLabel(jsonTransaction.getApplicationLabel());
                    clPaymentResponse.setRefNo(jsonTransaction.getRREFNo());
                    // A missing or empty item description is shown as "-".
                    clPaymentResponse.setTransDesc(data.getItemDesc() != null && !data.getItemDesc().equals("") ? data.getItemDesc() : "-");
                    clPaymentResponse.setSignature(null);
                    clPaymentResponse.setTransactionId(jsonTransaction.getTransactionId());
                    clPaymentResponse.setVerificationMode(data.getVerificationMode());
                    clPaymentResponse.setHostResponseCode(jsonTransaction.getHostResponseCode());
                    // The merchant transaction id is set only when the host sends one.
                    if (jsonTransaction.getMerchantTransactionId() != null)
                        clPaymentResponse.setMerchantTransactionId(jsonTransaction.getMerchantTransactionId());
                    clPaymentResponse.setApprovedCurrencyCode(jsonTransaction.getApprovedCurrencyCode());
                    clPaymentResponse.setTransactionType(jsonTransaction.getPaymentType());
                    clPaymentResponse.setBankName(jsonTransaction.getAcquirerBankName());
                    // When present, the status text must be a decimal integer, or Integer.valueOf
                    // throws NumberFormatException; when absent, the status is not set.
                    if (jsonTransaction.getTransactionStatus() != null)
                        clPaymentResponse.setTransactionStatus(Integer.valueOf(jsonTransaction.getTransactionStatus()));
                    clPaymentResponse.setAIDICC(jsonTransaction.getAIDICC());
                    clPaymentResponse.setTerminalVerificationResults(jsonTransaction.getTerminalVerificationResults());
                    // A missing application cryptogram is shown as "-".
                    clPaymentResponse.setApplicationCryptogram(jsonTransaction.getApplicationCryptogram() != null ? jsonTransaction.getApplicationCryptogram() : "-");
                    clPaymentResponse.setFooterReceiptBank(jsonTransaction.getFooterReceiptBank());
                    clPaymentResponse.setFooterReceiptMerchant(jsonTransaction.getFooterReceiptMerchant());
                    clPaymentResponse.setUserName(data.getUserID());
                    clPaymentResponse.setClientTransactionTimeZone(jsonTransaction.getClientTransactionTimeZone());
                    clPaymentResponse.setHpNo(data.getMobileNo());
                    clPaymentResponse.setEmailAddress(data.getEmail());
                    clPaymentResponse.setTransferDetail(data.getTransferDetail());

                    serviceCallback.onServiceSuccess(data, clPaymentResponse);
                }
            }

            @Override
            protected void onUnauthorized(int httpStatus, JSONServiceDTO data) {
                // An unauthorized reply passes on only the real HTTP status and a false success
                // flag; the body passed in is not used.
                clPaymentResponse = new CLPaymentResponse();
                clPaymentResponse.setSuccess(isFalse());
                clPaymentResponse.setHttpStatusCode(httpStatus);
                serviceCallback.onServiceUnauthorized(clPaymentResponse);
            }

            @Override
            protected void onFailed(int httpStatus) {
                // A transport failure likewise passes on only the HTTP status and a false success
                // flag.
                clPaymentResponse = new CLPaymentResponse();
                clPaymentResponse.setSuccess(isFalse());
                clPaymentResponse.setHttpStatusCode(httpStatus);
                serviceCallback.onServiceFailed(clPaymentResponse);
            }

        }.post(jsonHttpUtil, dto, sessionKey, keyJCE);
    }
}
