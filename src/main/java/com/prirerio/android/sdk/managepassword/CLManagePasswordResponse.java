package com.prirerio.android.sdk.managepassword;

import com.prirerio.android.sdk.CLResponse;

/**
 * A PIN reset request the server took.
 */
public class CLManagePasswordResponse extends CLResponse {
}
