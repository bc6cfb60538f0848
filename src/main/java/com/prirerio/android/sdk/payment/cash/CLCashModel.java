/*
 * Sends a cash payment request and turns the reply into a CLPaymentResponse for the presenter.
 * doProceedRequest builds an anonymous CLRequestObjectTask for the given URL and posts the request
 * DTO with the session key and key object. The task's onSuccess, onFailed and onUnauthorized hooks
 * each build a fresh response into the shared paymentResponse field. Each hook then hands that
 * response to the CLServiceCallback given at construction. A reply that carries an error object
 * counts as a service error, even though it arrives through onSuccess.
 */
package com.prirerio.android.sdk.payment.cash;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.ResponseCodeStatus;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;
import com.prirerio.android.sdk.util.CLDateUtil;

/**
 * Package-private; the cash presenter creates one of these for each payment and passes itself in
 * as the callback.
 */
class CLCashModel extends CLBaseModel implements ICLServiceModel {

    /**
     * Holds the most recently built response. Each hook replaces it with a new object before
     * passing it on, so nothing from an earlier reply carries over.
     */
    private CLPaymentResponse paymentResponse;
    /**
     * Receives every outcome. It is set once in the constructor and must be non-null, since each
     * hook calls it without a check.
     */
    private CLServiceCallback<JSONServiceDTO, CLPaymentResponse> clCashServiceCallback;

    CLCashModel(CLServiceCallback<JSONServiceDTO, CLPaymentResponse> clCashServiceCallback) {
        this.clCashServiceCallback = clCashServiceCallback;
    }

    /**
     * Nothing is sent until task.post at the end; the hooks declared above only run when the task
     * reports back.
     */
    @Override
    public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyJCE) {
        CLRequestObjectTask<JSONServiceDTO> task = new CLRequestObjectTask<JSONServiceDTO>(url) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                // A reply whose error field is set goes to onServiceError. The success flag is
                // false, but the HTTP status still comes from okHttpStatus(), because the reply
                // arrived through onSuccess.
                if (result.getError() != null) {
                    paymentResponse = new CLPaymentResponse();
                    paymentResponse.setSuccess(isFalse());
                    paymentResponse.setHttpStatusCode(okHttpStatus());
                    clCashServiceCallback.onServiceError(result, paymentResponse);
                } else {
                    paymentResponse = new CLPaymentResponse();
                    paymentResponse.setSuccess(isTrue());
                    paymentResponse.setHttpStatusCode(okHttpStatus());

                    // getDisplayTransDate returns an array built from the reply. Index 0 is stored
                    // as the date and index 1 as the time, so the array must hold at least two
                    // entries.
                    String[] dates = CLDateUtil.getDisplayTransDate(result);
                    paymentResponse.setTransDate(dates[0]);
                    paymentResponse.setTransTime(dates[1]);

                    // The success path reads the transaction detail without a null check, so every
                    // reply without an error must carry one.
                    JSONTransaction jsonTransaction = result.getTransactionDetail();
                    paymentResponse.setAmount(jsonTransaction.getAmountAuthorized());
                    paymentResponse.setInvoiceNo(jsonTransaction.getInvoiceNumber());
                    // A missing or empty description becomes "-": null or "" gives "-", while
                    // "Coffee" stays "Coffee".
                    paymentResponse.setTransDesc((result.getItemDesc() != null && !result.getItemDesc().equals("")) ? result.getItemDesc() : "-");
                    paymentResponse.setTransactionId(jsonTransaction.getTransactionId());
                    paymentResponse.setFooterReceiptMerchant(jsonTransaction.getFooterReceiptMerchant());
                    paymentResponse.setTransactionType(jsonTransaction.getPaymentType());
                    paymentResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
                    paymentResponse.setUserName(result.getUserID());
                    paymentResponse.setBatchNo(jsonTransaction.getBatchNo());
                    paymentResponse.setClientTransactionTimeZone(jsonTransaction.getClientTransactionTimeZone());
                    paymentResponse.setTransactionType(jsonTransaction.getPaymentType());
                    // Transaction status and merchant transaction id are copied only when present;
                    // a null status is left unset instead of being passed to Integer.valueOf.
                    if (jsonTransaction.getTransactionStatus() != null)
                        paymentResponse.setTransactionStatus(Integer.valueOf(jsonTransaction.getTransactionStatus()));
                    if (jsonTransaction.getMerchantTransactionId() !=null)
                        paymentResponse.setMerchantTransactionId(jsonTransaction.getMerchantTransactionId());

                    clCashServiceCallback.onServiceSuccess(result, paymentResponse);
                }
            }

            // The failure and unauthorized paths build a bare response that holds only a false
            // success flag and the HTTP status code reported by the task.
            @Override
            protected void onFailed(int httpStatusCode) {
                paymentResponse = new CLPaymentResponse();
                paymentResponse.setSuccess(isFalse());
                paymentResponse.setHttpStatusCode(httpStatusCode);
                clCashServiceCallback.onServiceFailed(paymentResponse);
            }

            // The DTO received here is not forwarded; the callback gets only the bare response.
            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO result) {
                paymentResponse = new CLPaymentResponse();
                paymentResponse.setSuccess(isFalse());
                paymentResponse.setHttpStatusCode(httpStatusCode);
                clCashServiceCallback.onServiceUnauthorized(paymentResponse);
            }
        };
        // Starts the request, handing the session key and key object to the task for the call.
        task.post(jsonHttpUtil,jsonServiceDTO,sessionKey,keyJCE);
    }
}
