package com.prirerio.android.sdk.paymenthistorydetail;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * The outcome of a history detail request as the presenter reports it to the handler, with the
 * URL of the item image the reply names.
 */
interface CLPaymentHistoryDetailHandlerCallback {

	void onTransHistoryDetailSuccess(String imageUrl, CLPaymentHistoryDetailResponse historyDetailResponse);

	void onTransHistoryDetailError(CLErrorResponse errorResponse);
}
