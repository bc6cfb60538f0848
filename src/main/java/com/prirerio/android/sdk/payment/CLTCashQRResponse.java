package com.prirerio.android.sdk.payment;

/**
 * A TCash QR payment: the QR code and transaction id, then, once checked, the transaction's
 * receipt fields.
 */
public class CLTCashQRResponse extends CLPaymentResponse {
}
