package com.prirerio.android.sdk.managepassword;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * The outcome of a PIN reset request as the presenter reports it to the handler.
 */
interface CLManagePasswordCallback {

    void onManagePasswordSuccess(CLManagePasswordResponse response);

    void onManagePasswordError(CLErrorResponse errorResponse);
}
