package com.prirerio.android.sdk.paymenthistory;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * The outcome of a sales history lookup as the presenter reports it to the handler.
 */
interface CLPaymentHistoryHandlerCallback {

	void onTransHistorySuccess(CLPaymentHistoryResponse response);

	void onTransHistoryError(CLErrorResponse errorResponse);
}
