package com.prirerio.android.sdk.login;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLResponse;

/**
 * What the app hears back from a login.
 */
public interface CLLoginHandlerCallback {

    void onLoginSuccess(CLLoginResponse loginResponse);

    void onLoginError(CLErrorResponse errorResponse);

    void onApplicationExpired(CLErrorResponse errorResponse);

    void onNewVersionAvailable(CLErrorResponse errorResponse);

    /**
     * The user must be activated; the session is open for the activation request.
     */
    void onStartActivation(CLResponse response);
}
