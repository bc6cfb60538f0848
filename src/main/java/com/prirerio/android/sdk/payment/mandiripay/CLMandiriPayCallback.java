package com.prirerio.android.sdk.payment.mandiripay;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;

/**
 * The outcomes of a Mandiri Pay QR invoice: created, its status checked.
 */
public interface CLMandiriPayCallback {

    void onMandiriPaySuccess(CLMandiriPayResponse mandiriPayResponse);

    void onMandiriPayError(CLErrorResponse errorResponse);

    void onCheckMandiriPayStatusSuccess(CLMandiriPayResponse mandiriPayResponse);

    void onCheckMandiriPayStatusError(CLErrorResponse errorResponse);
}
