package com.prirerio.android.sdk.paymenthistorydetail;

/**
 * Sends the SALES_HISTORY_DETAIL request of one transaction.
 */
interface ICLPaymentHistoryDetailPresenter {

	void doGetSalesHistoryDetail(String transactionId);
}
