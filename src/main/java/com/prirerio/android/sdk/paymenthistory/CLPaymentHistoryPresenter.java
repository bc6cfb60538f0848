/*
 * Builds sales-history search requests for the logged-in user, hands them to a model, and turns
 * the model's callbacks into results for the handler callback. Each doGet method fills a
 * JSONServiceDTO with the user id, the SALES_HISTORY service name, a page number, a page size of
 * five and a SearchTransaction. That SearchTransaction carries one search criterion and empty
 * strings for the rest. The model is built in the constructor with this presenter as its
 * CLServiceCallback, so replies come back through the onService methods below. Session state lives
 * in the inherited applicationState: it is refreshed on success and revoked on an unauthorized
 * reply.
 */
package com.prirerio.android.sdk.paymenthistory;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.service.CLErrorStatus;

@SuppressWarnings("rawtypes")
class CLPaymentHistoryPresenter extends CLBasePresenter implements ICLPaymentHistoryPresenter,
		CLServiceCallback<JSONServiceDTO, CLPaymentHistoryResponse> {
	
	/**
	 * Sends every request built here; it is created once per presenter and shares this presenter
	 * as its callback.
	 */
	private ICLServiceModel paymentHistoryModel;
	/**
	 * Receives the final outcome of each request: the response on success, or a CLErrorResponse on
	 * each of the three error paths.
	 */
	private CLPaymentHistoryHandlerCallback transHistoryHandlerCallback;
	
	CLPaymentHistoryPresenter(ICLApplicationState applicationState,
			CLPaymentHistoryHandlerCallback transHistoryHandlerCallback) {
		super(applicationState);
		this.transHistoryHandlerCallback = transHistoryHandlerCallback;
		// Passing this lets the model report back into onServiceSuccess, onServiceError,
		// onServiceUnauthorized and onServiceFailed.
		paymentHistoryModel = new CLPaymentHistoryModel(this);
	}

	/**
	 * Searches by invoice number and approval code on the caller's page. Both values go into the
	 * SearchTransaction and the two-element search string.
	 */
	@Override
	public void doGetSalesHistory(int page, String invoiceNo, String approvalCode) {
		// The host URL is read on every call, so a changed property holder applies to the next
		// request.
		String hostUrl = applicationState.getPropertyHolder().getHostUrl();
		JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
		jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
		jsonServiceDTO.setServiceName(ServiceName.SALES_HISTORY.name());
		jsonServiceDTO.setPagingNo(page);
		// The page size is fixed at 5, and page is passed through unchanged as the page
		// number.
		jsonServiceDTO.setItemsPerPage(5);
		// Constructor arguments run date, transaction id, merchant transaction id, approval code,
		// invoice number. The approval code comes before the invoice number here, while the search
		// string puts the invoice number first.
		SearchTransaction searchTransaction = new SearchTransaction(
				"",								// transaction date
				"",								// transactionID
				"",								// merchantTransactionID
				approvalCode,							// approvalCode
				invoiceNo);							// invoiceNo
		jsonServiceDTO.setSearchTransaction(searchTransaction);
		// The merchant transaction id is also copied to the top level of the DTO; in this search
		// it is taken from the empty string passed above.
		jsonServiceDTO.setMerchantTransactionID(searchTransaction.getMerchantTransactionId());
		// The array always has two entries, invoice number first and approval code second. A null
		// from either getter becomes an empty string, so neither slot is ever null.
		String[] searchString = new String[]{
				(searchTransaction.getInvoiceNo() != null ? searchTransaction.getInvoiceNo() : ""), 
				(searchTransaction.getApprovalCode() != null ? searchTransaction.getApprovalCode() : "" )
				};
		jsonServiceDTO.setSearchString(searchString);
		
		// Uses the session key and key held in applicationState; the reply arrives later through
		// this class's onService methods, not as a return value.
		paymentHistoryModel.doProceedRequest(
				applicationState.getJsonHttpUtil(),
				applicationState.getSessionKey(),
				hostUrl, jsonServiceDTO,
				applicationState.getKeyJCE());
	}
	
	/**
	 * Searches by transaction id on the given page. Invoice number and approval code are passed as
	 * empty strings, so the search string holds two empty strings.
	 */
	@Override
	public void doGetPaymentByTransactionId(int page, String transactionID) {		
		String hostUrl = applicationState.getPropertyHolder().getHostUrl();
		JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
		jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
		jsonServiceDTO.setServiceName(ServiceName.SALES_HISTORY.name());
		jsonServiceDTO.setPagingNo(page);
		jsonServiceDTO.setItemsPerPage(5);
		SearchTransaction searchTransaction = new SearchTransaction(
				"",								// transaction date
				transactionID,							// transactionID
				"",								// merchantTransactionID
				"",								// approvalCode
				"");							// invoiceNo
		jsonServiceDTO.setSearchTransaction(searchTransaction);
		jsonServiceDTO.setMerchantTransactionID(searchTransaction.getMerchantTransactionId());
		String[] searchString = new String[]{(searchTransaction.getInvoiceNo() != null ? searchTransaction.getInvoiceNo() : ""),
				(searchTransaction.getApprovalCode() != null ? searchTransaction.getApprovalCode() : "" )};
		jsonServiceDTO.setSearchString(searchString);
		
		paymentHistoryModel.doProceedRequest(
				applicationState.getJsonHttpUtil(), 
				applicationState.getSessionKey(), 
				hostUrl, jsonServiceDTO, 
				applicationState.getKeyJCE());
	}
	
	/**
	 * Takes no page argument: it always asks for page 1 with at most five items.
	 */
	@Override
	public void doGetPaymentByInvoiceAndApprovalCode(String invoiceNo, String approvalCode) {	
		String hostUrl = applicationState.getPropertyHolder().getHostUrl();
		JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
		jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
		jsonServiceDTO.setServiceName(ServiceName.SALES_HISTORY.name());
		jsonServiceDTO.setPagingNo(1);
		jsonServiceDTO.setItemsPerPage(5);
		SearchTransaction searchTransaction = new SearchTransaction(
				"",								// transaction date
				"",								// transactionID
				"",								// merchantTransactionID
				approvalCode,							// approvalCode
				invoiceNo);							// invoiceNo
		jsonServiceDTO.setSearchTransaction(searchTransaction);
		jsonServiceDTO.setMerchantTransactionID(searchTransaction.getMerchantTransactionId());
		String[] searchString = new String[]{(searchTransaction.getInvoiceNo() != null ? searchTransaction.getInvoiceNo() : ""),
				(searchTransaction.getApprovalCode() != null ? searchTransaction.getApprovalCode() : "" )};
		jsonServiceDTO.setSearchString(searchString);
		
		paymentHistoryModel.doProceedRequest(
				applicationState.getJsonHttpUtil(), 
				applicationState.getSessionKey(), 
				hostUrl, jsonServiceDTO, 
				applicationState.getKeyJCE());
	}
	
	/**
	 * Searches by merchant transaction id, which is set both inside the SearchTransaction and at
	 * the top level of the DTO.
	 */
	@Override
	public void doGetPaymentByMerchantTransactionId(int page, String merchantTransactionId) {	
		String hostUrl = applicationState.getPropertyHolder().getHostUrl();
		JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
		jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
		jsonServiceDTO.setServiceName(ServiceName.SALES_HISTORY.name());
		jsonServiceDTO.setPagingNo(page);
		jsonServiceDTO.setItemsPerPage(5);
		SearchTransaction searchTransaction = new SearchTransaction(
				"",								// transaction date
				"",								// transactionID
				merchantTransactionId,							// merchantTransactionID
				"",								// approvalCode
				"");							// invoiceNo
		jsonServiceDTO.setSearchTransaction(searchTransaction);
		jsonServiceDTO.setMerchantTransactionID(searchTransaction.getMerchantTransactionId());
		String[] searchString = new String[]{(searchTransaction.getInvoiceNo() != null ? searchTransaction.getInvoiceNo() : ""),
				(searchTransaction.getApprovalCode() != null ? searchTransaction.getApprovalCode() : "" )};
		jsonServiceDTO.setSearchString(searchString);
		
		paymentHistoryModel.doProceedRequest(
				applicationState.getJsonHttpUtil(),
				applicationState.getSessionKey(), 
				hostUrl, jsonServiceDTO, 
				applicationState.getKeyJCE());
	}
	
	/**
	 * The date string is passed through as given, with no parsing or format check here.
	 */
	@Override
	public void doGetPaymentByDate(int page, String date) {	
		String hostUrl = applicationState.getPropertyHolder().getHostUrl();
		JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
		jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
		jsonServiceDTO.setServiceName(ServiceName.SALES_HISTORY.name());
		jsonServiceDTO.setPagingNo(page);
		jsonServiceDTO.setItemsPerPage(5);
		SearchTransaction searchTransaction = new SearchTransaction(
				date,							// transaction date
				"",								// transactionID
				"",								// merchantTransactionID
				"",								// approvalCode
				"");							// invoiceNo
		jsonServiceDTO.setSearchTransaction(searchTransaction);
		jsonServiceDTO.setMerchantTransactionID(searchTransaction.getMerchantTransactionId());
		String[] searchString = new String[]{(searchTransaction.getInvoiceNo() != null ? searchTransaction.getInvoiceNo() : ""),
				(searchTransaction.getApprovalCode() != null ? searchTransaction.getApprovalCode() : "" )};
		jsonServiceDTO.setSearchString(searchString);
		
		paymentHistoryModel.doProceedRequest(
				applicationState.getJsonHttpUtil(), 
				applicationState.getSessionKey(), 
				hostUrl, jsonServiceDTO, 
				applicationState.getKeyJCE());
	}

	/**
	 * Code and message come from the DTO's error object, and the response argument is not used.
	 * Unlike the success and unauthorized paths, the session is left untouched.
	 */
	@Override
	public void onServiceError(JSONServiceDTO jsonServiceDTO, CLPaymentHistoryResponse response) {
		CLErrorResponse clErrorResponse = new CLErrorResponse();
		clErrorResponse.setErrorCode(jsonServiceDTO.getError().getCode());
		clErrorResponse.setErrorMessage(jsonServiceDTO.getError().getMessage());
		transHistoryHandlerCallback.onTransHistoryError(clErrorResponse);
	}

	@Override
	public void onServiceSuccess(JSONServiceDTO jsonServiceDTO, CLPaymentHistoryResponse response) {
		// The session is updated from the reply before the result is handed on, so the callback
		// already sees the refreshed session.
		super.updateSession(jsonServiceDTO);
		// Any message already in the response is replaced by the localized success text from the
		// current context's resources.
		response.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.get_history_success_info));
		transHistoryHandlerCallback.onTransHistorySuccess(response);
	}

	@Override
	public void onServiceUnauthorized(CLPaymentHistoryResponse response) {
		// The session is revoked before the error is reported. The message is a string resource
		// looked up from the UNAUTHORIZED_USER code.
		super.revokeSession();
		CLErrorResponse clErrorResponse = new CLErrorResponse();
		clErrorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
		clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
		transHistoryHandlerCallback.onTransHistoryError(clErrorResponse);
	}

	@Override
	public void onServiceFailed(CLPaymentHistoryResponse response) {
		CLErrorResponse clErrorResponse = new CLErrorResponse();
		clErrorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
		clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
		transHistoryHandlerCallback.onTransHistoryError(clErrorResponse);
	}

}
