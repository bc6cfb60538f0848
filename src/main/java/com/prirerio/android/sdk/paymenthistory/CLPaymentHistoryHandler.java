/*
 * Public sales history handler: each of the five lookups first asks the base class's
 * isRequestValid and, only on true, passes its arguments unchanged to a presenter built over the
 * shared application state. The presenter answers through the two callback methods here, which
 * hand success and error on to the app's history service under the onSalesHistory names. The two
 * overridden hooks for an invalid session and a missing network also end in onSalesHistoryError,
 * with the base class's prepared error response, so the app sees every failure through one method.
 */
package com.prirerio.android.sdk.paymenthistory;

import android.content.Context;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;

/**
 * Entry point of the sales history: each lookup is sent while the session is valid, and its
 * outcome goes to the history service.
 */
public class CLPaymentHistoryHandler extends CLBaseRequestHandler
		implements CLPaymentHistoryHandlerCallback, ICLPaymentHistoryHandler {

	private ICLPaymentHistoryService historyService;
	private ICLPaymentHistoryPresenter historyPresenter;

	public CLPaymentHistoryHandler(Context context, ICLPaymentHistoryService historyService) {
		super(context);
		this.historyService = historyService;
		// The presenter gets this handler as its callback, so its results come back through
		// onTransHistorySuccess and onTransHistoryError; applicationState is the base class's
		// field, read after super(context) has run.
		this.historyPresenter = new CLPaymentHistoryPresenter(applicationState, this);
	}

	@Override
	public void doGetSalesHistory(int page, String invoiceNo, String approvalCode) {
		// On false no presenter call is made, and this method reports nothing itself; any report
		// of the refusal is left to the base class and its hooks.
		if(isRequestValid()) {
			historyPresenter.doGetSalesHistory(page, invoiceNo, approvalCode);
		}
	}

	@Override
	public void doGetPaymentByTransactionId(int page, String transactionId) {
		if(isRequestValid()) {
			historyPresenter.doGetPaymentByTransactionId(page, transactionId);
		}
	}

	@Override
	public void doGetPaymentByInvoiceAndApprovalCode(String invoiceNo, String approvalCode) {
		if(isRequestValid()) {
			historyPresenter.doGetPaymentByInvoiceAndApprovalCode(invoiceNo, approvalCode);
		}
	}

	@Override
	public void doGetPaymentByMerchantTransactionId(int page, String merchantTransactionId) {
		if(isRequestValid()) {
			historyPresenter.doGetPaymentByMerchantTransactionId(page, merchantTransactionId);
		}
	}

	@Override
	public void doGetPaymentByDate(int page, String date) {
		if(isRequestValid()) {
			historyPresenter.doGetPaymentByDate(page, date);
		}
	}

	@Override
	public void onTransHistorySuccess(CLPaymentHistoryResponse response) {
		historyService.onSalesHistorySuccess(response);
	}

	@Override
	public void onTransHistoryError(CLErrorResponse errorResponse) {
		historyService.onSalesHistoryError(errorResponse);
	}

	@Override
	protected void onHandleSessionNotValid() {
		historyService.onSalesHistoryError(sessionNotValidResponse());
	}

	@Override
	protected void onHandleNoNetwork() {
		historyService.onSalesHistoryError(noNetworkResponse());
	}
}
