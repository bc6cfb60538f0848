package com.prirerio.android.sdk;

/**
 * How a mini-ATM debit transfer gets its destination: from the server (AUTO) or from the caller's
 * transfer detail (MANUAL).
 */
public class CLMiniAtmTransferPay {

    public enum CLTransferType {
        AUTO,
        MANUAL
    }

    private CLTransferType transferType;

    public CLTransferType getTransferType() {
        return transferType;
    }
}
