package com.prirerio.android.sdk.paymenthistory;

import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

import java.util.List;

/**
 * One page of the sales history, newest first as the server sends it.
 */
public class CLPaymentHistoryResponse extends CLResponse {

	private List<CLPaymentResponse> paymentResponses;

	public List<CLPaymentResponse> getPaymentResponses() {
		return paymentResponses;
	}

	public void setPaymentResponses(List<CLPaymentResponse> paymentResponses) {
		this.paymentResponses = paymentResponses;
	}
}
