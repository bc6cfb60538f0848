package com.prirerio.android.sdk.payment.voidpayment;

/**
 * What the app hears back from {@link CLVoidPaymentHandler#doVoidPayment}.
 */
public interface ICLVoidService extends CLVoidPaymentHandlerCallback {
}
