package com.prirerio.android.sdk.paymenthistorydetail;

import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

/**
 * One transaction of the sales history, with all its receipt fields.
 */
public class CLPaymentHistoryDetailResponse extends CLResponse {

	private CLPaymentResponse paymentResponse;

	public CLPaymentResponse getPaymentResponse() {
		return paymentResponse;
	}

	public void setPaymentResponse(CLPaymentResponse paymentResponse) {
		this.paymentResponse = paymentResponse;
	}
}
