package com.prirerio.android.sdk.managepassword;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * What the app hears back from a PIN reset request.
 */
public interface ICLManagePasswordService {

    void onManagePasswordSuccess(CLManagePasswordResponse response);

    void onManagePasswordError(CLErrorResponse errorResponse);
}
