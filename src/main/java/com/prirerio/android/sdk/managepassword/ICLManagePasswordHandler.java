package com.prirerio.android.sdk.managepassword;

/**
 * Asks the server to mail the user a way to reset the PIN.
 */
public interface ICLManagePasswordHandler {

    void doChangePassword(String userId);
}
