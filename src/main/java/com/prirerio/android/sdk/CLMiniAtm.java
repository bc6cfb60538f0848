package com.prirerio.android.sdk;

/**
 * The mini-ATM capability of {@link CLPaymentCapability}.
 */
public class CLMiniAtm {

    private CLMiniAtmTransferPay transferPay;

    public CLMiniAtmTransferPay getTransferPay() {
        return transferPay;
    }
}
