/*
 * Lookups the history handler forwards once its request check passes; only the
 * invoice-and-approval lookup takes no page number.
 */
package com.prirerio.android.sdk.paymenthistory;

/**
 * The sales history lookups, five transactions a page.
 */
interface ICLPaymentHistoryPresenter {

	void doGetSalesHistory(int page, String invoiceNo, String approvalCode);

	void doGetPaymentByTransactionId(int page, String transactionID);

	void doGetPaymentByInvoiceAndApprovalCode(String invoiceNo, String approvalCode);

	void doGetPaymentByMerchantTransactionId(int page, String merchantTransactionId);

	void doGetPaymentByDate(int page, String date);
}
