package com.prirerio.android.sdk.payment;

/**
 * How the card holder confirms a card payment.
 */
public enum CLVerificationMode {
    PIN,
    SIGNATURE,
    NO_PIN
}
