package com.prirerio.android.sdk.activation;

import com.prirerio.android.sdk.CLResponse;

/**
 * What the app hears back from an activation: every outcome, with its success flag and message.
 */
public interface CLActivationHandlerCallback {

    void onActivationResponse(CLResponse response);
}
