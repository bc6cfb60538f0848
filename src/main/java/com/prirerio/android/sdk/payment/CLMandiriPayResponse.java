package com.prirerio.android.sdk.payment;

/**
 * A Mandiri Pay QR payment: the invoice's QR code and transaction id, then, once paid, the
 * transaction's receipt fields.
 */
public class CLMandiriPayResponse extends CLPaymentResponse {
}
