package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

/**
 * Sends a TC_ADVICE request and turns each outcome into a CLPaymentResponse, as the confirm model
 * does; an accepted advice carries the request status the host returned as the transaction's
 * status.
 */
class CLTCAdviceModel extends CLConfirmPaymentModel {

    CLTCAdviceModel(CLServiceCallback<JSONServiceDTO, CLPaymentResponse> serviceCallback) {
        super(serviceCallback);
    }

    @Override
    String getTransactionStatus(JSONServiceDTO result) {
        return result.getRequestStatus();
    }
}
