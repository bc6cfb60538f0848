package com.prirerio.android.sdk.payment.tcashqr;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;

/**
 * The outcomes of a TCash QR payment: created, its status checked.
 */
public interface CLTCashQRCallback {

    void onTCashQRSuccess(CLTCashQRResponse response);

    void onTCashQRError(CLErrorResponse errorResponse);

    void onCheckTCashQRStatusSuccess(CLTCashQRResponse response);

    void onCheckTCashQRStatusError(CLErrorResponse errorResponse);
}
