/*
 * Posts the history request once to the given host URL through an anonymous CLRequestObjectTask
 * and reports one of four outcomes to the callback: body error, success with mapped rows,
 * unauthorized, or transport failure. Each outcome builds a new CLPaymentHistoryResponse in the
 * historyResponse field, sets its success flag and HTTP status, and passes it on. On success every
 * JSONTransaction becomes a row through getPaymentResponse, in the order the reply lists them.
 */
package com.prirerio.android.sdk.paymenthistory;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a SALES_HISTORY request and maps each transaction of the reply's list into a
 * CLPaymentResponse of a CLPaymentHistoryResponse for the callback.
 */
class CLPaymentHistoryModel extends CLBaseModel implements ICLServiceModel {

	private CLServiceCallback<JSONServiceDTO, CLPaymentHistoryResponse> transHistoryServiceCallback;
	/**
	 * Replaced with a new object by whichever outcome runs, so each report carries its own
	 * response.
	 */
	private CLPaymentHistoryResponse historyResponse;

	CLPaymentHistoryModel(CLServiceCallback<JSONServiceDTO, CLPaymentHistoryResponse> transHistoryServiceCallback) {
		this.transHistoryServiceCallback = transHistoryServiceCallback;
	}

	@Override
	public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String hostUrl, JSONServiceDTO requestDTO, CLKeyJCE keyJCE) {
		new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {

			@Override
			protected void onSuccess(JSONServiceDTO responseDTO) {
				historyResponse = new CLPaymentHistoryResponse();
				// The OK status is set before the error check, so a reply whose body holds an
				// error still reports OK and is told apart only by success false and the
				// onServiceError path.
				historyResponse.setHttpStatusCode(okHttpStatus());
				if(responseDTO.getError() != null) {
					historyResponse.setSuccess(isFalse());
					transHistoryServiceCallback.onServiceError(responseDTO, historyResponse);
				} else {
					historyResponse.setSuccess(isTrue());
					List<CLPaymentResponse> paymentResponses = new ArrayList<>();
					// A reply with no transaction list still yields an empty list, never null, so
					// rows can be iterated without a null check.
					if(responseDTO.getTransactionList() != null) {
						for(JSONTransaction jsonTransaction : responseDTO.getTransactionList()) {
							paymentResponses.add(getPaymentResponse(jsonTransaction));
						}
					}
					historyResponse.setPaymentResponses(paymentResponses);
					transHistoryServiceCallback.onServiceSuccess(responseDTO, historyResponse);
				}
			}

			@Override
			protected void onUnauthorized(int statusCode, JSONServiceDTO responseDTO) {
				historyResponse = new CLPaymentHistoryResponse();
				historyResponse.setSuccess(isFalse());
				// Unauthorized and failed outcomes carry the status the task reports and no rows,
				// so getPaymentResponses returns null on them.
				historyResponse.setHttpStatusCode(statusCode);
				transHistoryServiceCallback.onServiceUnauthorized(historyResponse);
			}

			@Override
			protected void onFailed(int statusCode) {
				historyResponse = new CLPaymentHistoryResponse();
				historyResponse.setSuccess(isFalse());
				historyResponse.setHttpStatusCode(statusCode);
				transHistoryServiceCallback.onServiceFailed(historyResponse);
			}

		}.post(jsonHttpUtil, requestDTO, sessionKey, keyJCE);
	}

	/**
	 * The fields a history row shows, with the placeholders of the detail: "0" for an amount and
	 * "-" for printable text.
	 */
	private CLPaymentResponse getPaymentResponse(JSONTransaction jsonTransaction) {
		CLPaymentResponse paymentResponse = new CLPaymentResponse();
		// Every mapped row is marked successful whatever its transaction status says.
		paymentResponse.setSuccess(isTrue());
		paymentResponse.setTransactionId(jsonTransaction.getTransactionId());
		// Example: a transaction with a null merchant transaction id and an empty amount maps to
		// merchantTransactionId "-" and amount "0"; the masked card number is copied with no
		// placeholder.
		paymentResponse.setMerchantTransactionId(CLStringUtil.isNullOrEmpty(jsonTransaction.getMerchantTransactionId()) ? "-" : jsonTransaction.getMerchantTransactionId());
		paymentResponse.setAmount(CLStringUtil.isNullOrEmpty(jsonTransaction.getAmountAuthorized()) ? "0" : jsonTransaction.getAmountAuthorized());
		paymentResponse.setCardNo(jsonTransaction.getMaskedPAN());
		paymentResponse.setCardType(CLStringUtil.isNullOrEmpty(jsonTransaction.getCardType()) ? "" : jsonTransaction.getCardType());
		paymentResponse.setApplicationLabel(CLStringUtil.isNullOrEmpty(jsonTransaction.getApplicationLabel()) ? "" : jsonTransaction.getApplicationLabel());
		paymentResponse.setApprovalCode(CLStringUtil.isNullOrEmpty(jsonTransaction.getApprovalCode()) ? "-" : jsonTransaction.getApprovalCode());
		paymentResponse.setInvoiceNo(CLStringUtil.isNullOrEmpty(jsonTransaction.getInvoiceNumber()) ? "-" : jsonTransaction.getInvoiceNumber());
		// The date helper's result is read as the date at index 0 and the time at index 1.
		String[] transDate = CLDateUtil.getDisplayTransDate(jsonTransaction);
		paymentResponse.setTransDate(transDate[0]);
		paymentResponse.setTransTime(transDate[1]);
		paymentResponse.setTransactionType(jsonTransaction.getPaymentType());
		// With no status in the transaction the row keeps CLPaymentResponse's own default status.
		if(jsonTransaction.getTransactionStatus() != null) {
			paymentResponse.setTransactionStatus(Integer.valueOf(jsonTransaction.getTransactionStatus()));
		}
		return paymentResponse;
	}
}
