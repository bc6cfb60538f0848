package com.prirerio.android.sdk.paymenthistorydetail;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.imagehandler.CLDownloadImageResponse;

/**
 * What the app hears back from {@link CLPaymentHistoryDetailHandler}: the detail first, then the
 * item image when the transaction has one.
 */
public interface ICLPaymentHistoryDetailService {

	void onSalesHistoryDetailSuccess(CLPaymentHistoryDetailResponse historyDetailResponse);

	void onSalesHistoryDetailError(CLErrorResponse errorResponse);

	void onSalesHistoryImageSuccess(CLDownloadImageResponse downloadResponse);

	void onSalesHistoryImageError(CLErrorResponse errorResponse);
}
