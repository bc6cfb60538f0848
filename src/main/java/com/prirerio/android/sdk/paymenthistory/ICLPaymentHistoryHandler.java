package com.prirerio.android.sdk.paymenthistory;

/**
 * Lists the user's transactions, five a page, all of them or those that match one search key.
 */
public interface ICLPaymentHistoryHandler {

	void doGetSalesHistory(int page, String invoiceNo, String approvalCode);

	void doGetPaymentByTransactionId(int page, String transactionId);

	void doGetPaymentByInvoiceAndApprovalCode(String invoiceNo, String approvalCode);

	void doGetPaymentByMerchantTransactionId(int page, String merchantTransactionId);

	void doGetPaymentByDate(int page, String date);
}
