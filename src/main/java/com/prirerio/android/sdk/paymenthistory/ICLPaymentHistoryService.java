package com.prirerio.android.sdk.paymenthistory;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * What the app hears back from a sales history lookup.
 */
public interface ICLPaymentHistoryService {

	void onSalesHistorySuccess(CLPaymentHistoryResponse response);

	void onSalesHistoryError(CLErrorResponse errorResponse);
}
