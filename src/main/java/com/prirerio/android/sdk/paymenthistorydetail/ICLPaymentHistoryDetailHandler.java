package com.prirerio.android.sdk.paymenthistorydetail;

/**
 * Gets one transaction of the sales history with all its receipt fields, then its item image.
 */
public interface ICLPaymentHistoryDetailHandler {

	void doGetSalesHistoryDetail(String transactionId);
}
