package com.prirerio.android.sdk.paymenthistory;

/**
 * The sales history lookups, five transactions a page.
 */
interface ICLPaymentHistoryPresenter {

	void doGetSalesHistory(int getNextPage, String invoiceNo, String approvalCode);

	void doGetPaymentByTransactionId(int getNextPage, String transactionID);

	void doGetPaymentByInvoiceAndApprovalCode(String invoiceNo, String approvalCode);

	void doGetPaymentByMerchantTransactionId(int getNextPage, String merchantTransactionId);

	void doGetPaymentByDate(int getNextPage, String date);
}
