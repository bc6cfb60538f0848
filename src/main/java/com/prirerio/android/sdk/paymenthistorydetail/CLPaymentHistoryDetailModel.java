/*
 * Sends a sales-history-detail request through an anonymous CLRequestObjectTask and turns each
 * outcome into a CLPaymentHistoryDetailResponse for the service callback given at construction. A
 * response that carries an error body goes to onServiceError. A clean response is copied into a
 * CLPaymentResponse from the transaction detail, bank setting and contact fields, then wrapped and
 * sent to onServiceSuccess. An unauthorized status goes to onServiceUnauthorized and any other
 * failure goes to onServiceFailed. Every handler first replaces the shared historyDetailResponse
 * field, so that field only holds the latest outcome.
 */
package com.prirerio.android.sdk.paymenthistorydetail;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLStringUtil;

class CLPaymentHistoryDetailModel extends CLBaseModel implements ICLServiceModel {

	/**
	 * Receives every outcome: each task handler below ends by calling exactly one of its four
	 * methods.
	 */
	private CLServiceCallback<JSONServiceDTO, CLPaymentHistoryDetailResponse> transHistoryServiceCallback;
	/**
	 * Outer fields rather than locals because the anonymous task's methods write them; rebuilt at
	 * the start of every handler.
	 */
	private CLPaymentHistoryDetailResponse historyDetailResponse;
	/**
	 * Assigned only on the success path, so it stays null after an error, unauthorized or failed
	 * outcome.
	 */
	private CLPaymentResponse paymentResponse;
	
	CLPaymentHistoryDetailModel(CLServiceCallback<JSONServiceDTO, CLPaymentHistoryDetailResponse> transHistoryServiceCallback) {
		this.transHistoryServiceCallback = transHistoryServiceCallback;
	}

	@Override
	public void doProceedRequest(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String hostUrl, JSONServiceDTO requestDTO, CLKeyJCE keyJCE) {
		// The request is sent by post at the end of the anonymous class body, with the given
		// session key and key object; the overridden methods receive the outcome.
		new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {

			@Override
			protected void onSuccess(JSONServiceDTO responseDTO) {
				// An error body still arrives through onSuccess, so it is routed to onServiceError
				// with the status from okHttpStatus() and no payment data; the presenter reads
				// getError() relying on this check having passed.
				if(responseDTO.getError() != null) {
					historyDetailResponse = new CLPaymentHistoryDetailResponse();
					historyDetailResponse.setSuccess(isFalse());
					historyDetailResponse.setHttpStatusCode(okHttpStatus());
					transHistoryServiceCallback.onServiceError(responseDTO, historyDetailResponse);
				} else {
					// Copies the transaction detail field by field; most text fields fall back to
					// "-" when isNullOrEmpty reports them blank, amount and discount fall back to
					// "0", and application label, card type, app status and QR content fall back
					// to an empty string.
					historyDetailResponse = new CLPaymentHistoryDetailResponse();
					paymentResponse = new CLPaymentResponse();
					paymentResponse.setSuccess(isTrue());
					paymentResponse.setHttpStatusCode(okHttpStatus());
					
					JSONTransaction jsonTransaction = responseDTO.getTransactionDetail();
					paymentResponse.setTransactionId(jsonTransaction.getTransactionId());
					paymentResponse.setAmount(CLStringUtil.isNullOrEmpty(jsonTransaction.getAmountAuthorized()) ? "0" : jsonTransaction.getAmountAuthorized());
					paymentResponse.setCardNo(jsonTransaction.getMaskedPAN());
					paymentResponse.setApprovalCode(CLStringUtil.isNullOrEmpty(jsonTransaction.getApprovalCode()) ? "-" : jsonTransaction.getApprovalCode());
					paymentResponse.setTraceNo(CLStringUtil.isNullOrEmpty(jsonTransaction.getTraceNo()) ? "-" : jsonTransaction.getTraceNo());
					paymentResponse.setCardHolderName(CLStringUtil.isNullOrEmpty(jsonTransaction.getCardHolderName()) ? "-" : jsonTransaction.getCardHolderName());
					paymentResponse.setBatchNo(CLStringUtil.isNullOrEmpty(jsonTransaction.getBatchNo()) ? "-" : jsonTransaction.getBatchNo());
					// TID and MID are checked only against null, so an empty string from the bank
					// setting is kept; with no bank setting both become "-".
					if(responseDTO.getBankSetting() != null) {
						paymentResponse.setTid(responseDTO.getBankSetting().getBankTID() != null ? responseDTO.getBankSetting().getBankTID() : "-");
						paymentResponse.setMid(responseDTO.getBankSetting().getBankMID() != null ? responseDTO.getBankSetting().getBankMID() : "-");
					} else {
						paymentResponse.setTid("-");
						paymentResponse.setMid("-");
					}
					// The helper returns a pair in which index 0 is the display date and index 1
					// the time; the voided date below uses the same layout.
					String[] transDate = CLDateUtil.getDisplayTransDate(responseDTO);
					paymentResponse.setTransDate(transDate[0]);
					paymentResponse.setTransTime(transDate[1]);
					paymentResponse.setTransDesc(CLStringUtil.isNullOrEmpty(responseDTO.getItemDesc()) ? "-" : responseDTO.getItemDesc());
					paymentResponse.setApplicationLabel(CLStringUtil.isNullOrEmpty(jsonTransaction.getApplicationLabel()) ? "" : jsonTransaction.getApplicationLabel());
					paymentResponse.setCardType(CLStringUtil.isNullOrEmpty(jsonTransaction.getCardType()) ? "" : jsonTransaction.getCardType());
					paymentResponse.setInvoiceNo(CLStringUtil.isNullOrEmpty(jsonTransaction.getInvoiceNumber()) ? "-" : jsonTransaction.getInvoiceNumber()); 
					// The verification mode depends only on whether a signature image came back:
					// present gives SIGNATURE, absent gives PIN, and only a present image is
					// resized and stored.
					if(responseDTO.getSignatureImage() != null) {
						paymentResponse.setVerificationMode(CLVerificationMode.SIGNATURE);
					} else {
						paymentResponse.setVerificationMode(CLVerificationMode.PIN);
					}
					if(responseDTO.getSignatureImage() != null) {
						paymentResponse.setSignature(CLStringUtil.resizedVector(responseDTO.getSignatureImage(), 320.0F));
					}
					// Merchant fields are copied without placeholders, so null values pass
					// straight through.
					CLMerchant merchant = new CLMerchant();
					merchant.setName(jsonTransaction.getMerchantName());
					merchant.setAddressFirst(jsonTransaction.getAddress1());
					merchant.setAddressSecond(jsonTransaction.getAddress2());
					merchant.setCity(jsonTransaction.getCity());
					paymentResponse.setMerchant(merchant);
					paymentResponse.setRefNo(CLStringUtil.isNullOrEmpty(jsonTransaction.getRREFNo()) ? "-" : jsonTransaction.getRREFNo());
					paymentResponse.setTransactionStatus(Integer.valueOf(jsonTransaction.getTransactionStatus()));
					paymentResponse.setAIDICC(jsonTransaction.getAIDICC());
					paymentResponse.setTerminalVerificationResults(jsonTransaction.getTerminalVerificationResults());
					paymentResponse.setApplicationCryptogram(CLStringUtil.isNullOrEmpty(jsonTransaction.getApplicationCryptogram()) ? "-" : jsonTransaction.getApplicationCryptogram());
					paymentResponse.setFooterReceiptBank(jsonTransaction.getFooterReceiptBank());
					paymentResponse.setFooterReceiptMerchant(jsonTransaction.getFooterReceiptMerchant());
					paymentResponse.setTransactionType(jsonTransaction.getPaymentType());
					// Only null falls back to "+07:00"; an empty zone string is kept as is.
					paymentResponse.setClientTransactionTimeZone(jsonTransaction.getClientTransactionTimeZone() != null ? jsonTransaction.getClientTransactionTimeZone() : "+07:00");
					paymentResponse.setApprovedCurrencyCode(responseDTO.getTransactionDetail().getApprovedCurrencyCode());
					paymentResponse.setEmailAddress(responseDTO.getEmail());
					paymentResponse.setHpNo(responseDTO.getMobileNo());
					paymentResponse.setRememberMobileNo(responseDTO.getRememberMobileNo());
					paymentResponse.setRememberEmail(responseDTO.getRememberEmail());
					// The remember input is shown by default and hidden only when the application
					// label equals TransactionType.CASH's value, e.g. a cash sale hides it while a
					// card label or a blank label keeps it.
					paymentResponse.setShowRememberInput(true);
					if(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getApplicationLabel())) {
						if(responseDTO.getTransactionDetail().getApplicationLabel().equals(TransactionType.CASH.getValue())) {
							paymentResponse.setShowRememberInput(false);
						}
					}
					
					// Voided date and time are read only when a voided date is present, otherwise
					// both are "-"; voidedBy is passed through capitalizeSentence when present.
					if(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getVoidedDate())) {
						String[] voidedDate = CLDateUtil.getDisplayVoidedDate(responseDTO);
						paymentResponse.setVoidedDate(voidedDate[0]);
						paymentResponse.setVoidedTime(voidedDate[1]);
					} else {
						paymentResponse.setVoidedDate("-");
						paymentResponse.setVoidedTime("-");
					}
					paymentResponse.setVoidedBy(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getVoidedBy()) ? CLStringUtil.capitalizeSentence(responseDTO.getTransactionDetail().getVoidedBy()) : "-");
					paymentResponse.setAppBankCode(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppBankCode()) ? responseDTO.getTransactionDetail().getAppBankCode() : "-");
					paymentResponse.setAppBankName(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppBankName()) ? responseDTO.getTransactionDetail().getAppBankName() : "-");
					paymentResponse.setAppBankRefId(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppBankRefId()) ? responseDTO.getTransactionDetail().getAppBankRefId() : "-");
					paymentResponse.setAppDiscountAmount(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppDiscountAmount()) ? responseDTO.getTransactionDetail().getAppDiscountAmount() : "0");
					// Loyalty name falls back to "0", not "-".
					paymentResponse.setAppLoyaltyName(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppLoyaltyName()) ? responseDTO.getTransactionDetail().getAppLoyaltyName() : "0");
					paymentResponse.setAppLoyaltyType(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppLoyaltyType()) ? responseDTO.getTransactionDetail().getAppLoyaltyType() : "-");
					paymentResponse.setAppStatus(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getAppStatus()) ? responseDTO.getTransactionDetail().getAppStatus() : "");
					paymentResponse.setQrCodeContent(!CLStringUtil.isNullOrEmpty(responseDTO.getQrCodeContent()) ? responseDTO.getQrCodeContent() : "");
					// invoiceNumber is filled from the transaction id, separately from invoiceNo,
					// which was set earlier from getInvoiceNumber.
					paymentResponse.setInvoiceNumber(!CLStringUtil.isNullOrEmpty(responseDTO.getTransactionDetail().getTransactionId()) ? responseDTO.getTransactionDetail().getTransactionId() : "-");
					paymentResponse.setMerchantTransactionId(!CLStringUtil.isNullOrEmpty(jsonTransaction.getMerchantTransactionId()) ? jsonTransaction.getMerchantTransactionId() : "-");
					
					// The wrapper's success flag and message are not set here; the presenter's
					// onServiceSuccess sets them along with the bank setting.
					historyDetailResponse.setPaymentResponse(paymentResponse);
					transHistoryServiceCallback.onServiceSuccess(responseDTO, historyDetailResponse);
				}
			}

			@Override
			protected void onUnauthorized(int statusCode, JSONServiceDTO responseDTO) {
				// Unlike the error-body path, the actual HTTP status code is stored here and in
				// onFailed.
				historyDetailResponse = new CLPaymentHistoryDetailResponse();
				historyDetailResponse.setSuccess(isFalse());
				historyDetailResponse.setHttpStatusCode(statusCode);
				transHistoryServiceCallback.onServiceUnauthorized(historyDetailResponse);
			}

			@Override
			protected void onFailed(int statusCode) {
				// onFailed receives no response body, so only the status code reaches
				// onServiceFailed.
				historyDetailResponse = new CLPaymentHistoryDetailResponse();
				historyDetailResponse.setSuccess(isFalse());
				historyDetailResponse.setHttpStatusCode(statusCode);
				transHistoryServiceCallback.onServiceFailed(historyDetailResponse);
			}
			
		}.post(jsonHttpUtil, requestDTO, sessionKey, keyJCE);
	}
	
}
