/*
 * Validates a transaction id and runs a payment-detail lookup through a new presenter, reporting
 * each result to the ICLPaymentHistoryDetailService. On success the detail response is passed on
 * at once. When an image URL came back, a download then starts and its photo is written into that
 * same response. historyResponse is shared by the lookup and the download callbacks, which compare
 * against it by reference so an image from an older lookup is not applied to a newer one.
 */
package com.prirerio.android.sdk.paymenthistorydetail;

import android.content.Context;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.imagehandler.CLDownloadHandler;
import com.prirerio.android.sdk.imagehandler.CLDownloadImageResponse;
import com.prirerio.android.sdk.imagehandler.ICLDownloadService;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLPaymentHistoryDetailHandler extends CLBaseRequestHandler
		implements ICLDownloadService, CLPaymentHistoryDetailHandlerCallback, ICLPaymentHistoryDetailHandler {
	
	/**
	 * The caller's listener; detail results, image results, and session and network errors are all
	 * reported here.
	 */
	private ICLPaymentHistoryDetailService historyDetailService;
	private CLPaymentHistoryDetailResponse historyResponse;
	
	public CLPaymentHistoryDetailHandler(Context context,
			ICLPaymentHistoryDetailService historyDetailService) {
		super(context);
		this.historyDetailService = historyDetailService;
	}

	@Override
	public void doGetSalesHistoryDetail(String transactionId) {
		// A fresh response replaces any earlier one on each call, and an image download started
		// for an earlier call is dropped when it completes.
		historyResponse = new CLPaymentHistoryDetailResponse();
		// A new presenter is created per call with this handler as its callback.
		ICLPaymentHistoryDetailPresenter historyDetailPresenter = new CLPaymentHistoryDetailPresenter(applicationState, this);
		// TextUtils.isEmpty is true for null and for "", so both are reported as
		// TRANSACTION_ID_REQUIRED without sending a request.
		if(TextUtils.isEmpty(transactionId)) {
			CLErrorResponse errorResponse = new CLErrorResponse();
			errorResponse.setErrorCode(CLErrorStatus.TRANSACTION_ID_REQUIRED.getCode());
			errorResponse.setErrorMessage(context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_ID_REQUIRED.getCode())));
			historyDetailService.onSalesHistoryDetailError(errorResponse);
		} else {
			// When isRequestValid returns false, this method sends nothing itself.
			if(this.isRequestValid()) {
				historyDetailPresenter.doGetSalesHistoryDetail(transactionId);
			}
		}
	}

	@Override
	public void onTransHistoryDetailSuccess(String imageUrl, CLPaymentHistoryDetailResponse historyDetailResponse) {
		this.historyResponse = historyDetailResponse;
		// The detail is delivered before any image download starts; the image arrives later
		// through onSalesHistoryImageSuccess or onSalesHistoryImageError.
		historyDetailService.onSalesHistoryDetailSuccess(historyResponse);
		if(!TextUtils.isEmpty(imageUrl)) {
			// The reference is captured so the checks below drop the download result if
			// historyResponse has been replaced since this download began.
			final CLPaymentHistoryDetailResponse target = historyResponse;
			CLDownloadHandler downloadHandler = new CLDownloadHandler(context , new ICLDownloadService() {
				@Override
				public void onDownloadImageSuccess(CLDownloadImageResponse downloadResponse) {
					if(target == historyResponse) {
						CLPaymentHistoryDetailHandler.this.onDownloadImageSuccess(downloadResponse);
					}
				}

				@Override
				public void onDownloadImageError(CLErrorResponse errorResponse) {
					if(target == historyResponse) {
						CLPaymentHistoryDetailHandler.this.onDownloadImageError(errorResponse);
					}
				}
			});
			downloadHandler.doDownload(imageUrl);
		}
	}

	@Override
	public void onTransHistoryDetailError(CLErrorResponse errorResponse) {
		historyDetailService.onSalesHistoryDetailError(errorResponse);
	}

	@Override
	public void onDownloadImageSuccess(CLDownloadImageResponse downloadResponse) {
		// The photo is written into the current response's payment response, which therefore must
		// be non-null when a download succeeds.
		historyResponse.getPaymentResponse().setItemImage(downloadResponse.getPhoto());
		historyDetailService.onSalesHistoryImageSuccess(downloadResponse);
	}

	@Override
	public void onDownloadImageError(CLErrorResponse errorResponse) {
		historyDetailService.onSalesHistoryImageError(errorResponse);
	}

	@Override
	protected void onHandleSessionNotValid() {
		historyDetailService.onSalesHistoryDetailError(sessionNotValidResponse());
	}

	@Override
	protected void onHandleNoNetwork() {
		historyDetailService.onSalesHistoryDetailError(noNetworkResponse());
	}

}
