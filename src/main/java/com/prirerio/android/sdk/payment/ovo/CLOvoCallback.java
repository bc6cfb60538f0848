package com.prirerio.android.sdk.payment.ovo;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;

/**
 * The outcomes of an OVO push-to-pay payment, its status inquiry and its void.
 */
public interface CLOvoCallback {

    void onOvoPaymentSuccess(CLPaymentResponse response);

    void onOvoPaymentError(CLErrorResponse response);

    void onOvoInquirySuccess(CLPaymentResponse paymentResponse);

    void onOvoInquiryError(CLErrorResponse error);

    void onOvoVoidPaymentSuccess(CLVoidResponse paymentResponse);

    void onOvoVoidPaymentError(CLErrorResponse error);
}
