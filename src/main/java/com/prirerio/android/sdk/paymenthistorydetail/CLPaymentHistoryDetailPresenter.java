/*
 * Drives one sales-history-detail lookup: doGetSalesHistoryDetail builds the request from the
 * application state and hands it to a new model with this presenter as its service callback, and
 * the model later calls back one of the four callback methods. Success updates the session,
 * attaches the bank setting and a success message, and passes the item image with the response to
 * the handler callback. Error, unauthorized and failed outcomes each become a CLErrorResponse sent
 * to onTransHistoryDetailError; unauthorized also revokes the session first.
 */
package com.prirerio.android.sdk.paymenthistorydetail;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.service.CLErrorStatus;

class CLPaymentHistoryDetailPresenter extends CLBasePresenter implements CLServiceCallback<JSONServiceDTO, CLPaymentHistoryDetailResponse>, ICLPaymentHistoryDetailPresenter {

	private CLPaymentHistoryDetailHandlerCallback transHistoryHandlerCallback;
	
	CLPaymentHistoryDetailPresenter(ICLApplicationState applicationState, CLPaymentHistoryDetailHandlerCallback transHistoryHandlerCallback) {
		super(applicationState);
		this.transHistoryHandlerCallback = transHistoryHandlerCallback;
	}

	@Override
	public void doGetSalesHistoryDetail(String transactionId) {
		// A fresh model per call, so its result fields are never shared between lookups.
		ICLServiceModel serviceModel = new CLPaymentHistoryDetailModel(this);
		String hostUrl = applicationState.getPropertyHolder().getHostUrl();
		JSONServiceDTO requestDTO = new JSONServiceDTO();
		requestDTO.setUserID(applicationState.getUser().getUserId());
		requestDTO.setServiceName(ServiceName.SALES_HISTORY_DETAIL.name());
		requestDTO.setTransactionID(transactionId);
		serviceModel.doProceedRequest(applicationState.getJsonHttpUtil(), applicationState.getSessionKey(), hostUrl, requestDTO, applicationState.getKeyJCE());
	}
	
	@Override
	public void onServiceError(JSONServiceDTO responseDTO, CLPaymentHistoryDetailResponse historyDetailResponse) {
		CLErrorResponse errorResponse = new CLErrorResponse();
		// getError() is non-null here because the model calls onServiceError only after checking
		// it.
		errorResponse.setErrorCode(responseDTO.getError().getCode());
		errorResponse.setErrorMessage(responseDTO.getError().getMessage());
		transHistoryHandlerCallback.onTransHistoryDetailError(errorResponse);
	}

	@Override
	public void onServiceSuccess(JSONServiceDTO responseDTO, CLPaymentHistoryDetailResponse historyDetailResponse) {
		// The session is updated before the response is delivered to the handler.
		super.updateSession(responseDTO);
		historyDetailResponse.getPaymentResponse().setBankSetting(getBankSetting(responseDTO));
		historyDetailResponse.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.get_history__detail_success_info));
		// The model never sets the wrapper's success flag on this path, so it is set here.
		historyDetailResponse.setSuccess(true);
		transHistoryHandlerCallback.onTransHistoryDetailSuccess(responseDTO.getItemImage(), historyDetailResponse);
	}

	@Override
	public void onServiceUnauthorized(CLPaymentHistoryDetailResponse historyDetailResponse) {
		// The session is revoked before the handler sees the error; the message is the string
		// resource looked up from the UNAUTHORIZED_USER code.
		super.revokeSession();
		CLErrorResponse errorResponse = new CLErrorResponse();
		errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
		errorResponse.setErrorMessage(applicationState.getCurrentContext().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
		transHistoryHandlerCallback.onTransHistoryDetailError(errorResponse);
	}

	@Override
	public void onServiceFailed(CLPaymentHistoryDetailResponse historyDetailResponse) {
		CLErrorResponse errorResponse = new CLErrorResponse();
		// The status code stored by the model is not passed on; every failure maps to
		// REQUEST_FAILED.
		errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
		errorResponse.setErrorMessage(applicationState.getCurrentContext().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
		transHistoryHandlerCallback.onTransHistoryDetailError(errorResponse);		
	}
	
	/**
	 * Returns null when the response has no bank setting, leaving the payment response's bank
	 * setting null; otherwise the logo name is resolved to a drawable id in the current package
	 * via getIdentifier, which yields 0 when no such drawable exists, and the print logo name gets
	 * ".png" appended, e.g. "logo" becomes "logo.png".
	 */
	private CLBankSetting getBankSetting(JSONServiceDTO responseDTO) {
		CLBankSetting bankSetting = null;
		if(responseDTO.getBankSetting() != null) {
			bankSetting = responseDTO.getBankSetting();
			bankSetting.setbLogo(applicationState.getCurrentContext().getResources().getIdentifier(responseDTO.getBankSetting().getBankLogo(), "drawable", applicationState.getCurrentContext().getPackageName()));
			bankSetting.setbLForPrint(responseDTO.getBankSetting().getBankLogoForPrint()+".png");
			bankSetting.setBankCode(responseDTO.getBankSetting().getBankCode());
		}
		return bankSetting;
	}

}
