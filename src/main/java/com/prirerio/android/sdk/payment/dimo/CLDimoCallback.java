package com.prirerio.android.sdk.payment.dimo;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.payment.CLDimoResponse;

/**
 * The outcomes of a Dimo QR invoice: created, its status checked, cancelled.
 */
public interface CLDimoCallback {

    void onDimoSuccess(CLDimoResponse response);

    void onDimoError(CLErrorResponse errorResponse);

    void onCheckDimoStatusSuccess(CLDimoResponse response);

    void onCheckDimoStatusError(CLErrorResponse errorResponse);

    void onCancelDimoSuccess(CLDimoResponse response);

    void onCancelDimoError(CLErrorResponse errorResponse);
}
