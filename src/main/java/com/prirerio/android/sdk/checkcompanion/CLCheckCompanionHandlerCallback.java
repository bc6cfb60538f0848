package com.prirerio.android.sdk.checkcompanion;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * What the app hears back from a reader check.
 */
public interface CLCheckCompanionHandlerCallback {

    void onCompanionSuccess(CLCompanionResponse companionResponse);

    void onCompanionError(CLErrorResponse errorResponse);
}
