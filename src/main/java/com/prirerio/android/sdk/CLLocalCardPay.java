package com.prirerio.android.sdk;

/**
 * A payment method of {@link CLPaymentCapability}; the server sends it when the merchant may use it.
 */
public class CLLocalCardPay {
}
