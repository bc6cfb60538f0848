package com.prirerio.android.sdk.payment.initpayment;

import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

/**
 * The outcomes of INIT_PAYMENT, with the one error that has its own path: the reader is not linked
 * to the user.
 */
public interface ICLInitPaymentServiceCallback extends CLServiceCallback<JSONServiceDTO, CLPaymentResponse> {

    void onReaderNotLinked(JSONServiceDTO data, CLPaymentResponse response);
}
