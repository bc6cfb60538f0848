package com.prirerio.android.sdk;

import java.net.HttpURLConnection;

/**
 * Base of the models that turn a server reply into a response object.
 */
public abstract class CLBaseModel {

    protected boolean isTrue() {
        return true;
    }

    protected boolean isFalse() {
        return false;
    }

    protected int okHttpStatus() {
        return HttpURLConnection.HTTP_OK;
    }
}
