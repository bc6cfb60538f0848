package com.prirerio.android.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.prirerio.android.sdk.service.CLErrorStatus;

/**
 * Base of the public handlers the app calls. A request is sent only while the device is online and
 * a session is open; otherwise the handler reports it through {@link #onHandleNoNetwork()} or
 * {@link #onHandleSessionNotValid()}.
 */
public abstract class CLBaseRequestHandler {

    protected Context context;

    protected ICLApplicationState applicationState;

    public CLBaseRequestHandler(Context context) {
        this.context = context;
        this.applicationState = CLApplicationState.getInstance(context);
    }

    protected abstract void onHandleSessionNotValid();

    protected abstract void onHandleNoNetwork();

    /**
     * Reports a missing connection through {@link #onHandleNoNetwork()}.
     */
    protected boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        onHandleNoNetwork();
        return false;
    }

    /**
     * Online and logged in; each failure is reported once through its handler method.
     */
    protected boolean isRequestValid() {
        if (!isNetworkConnected()) {
            return false;
        }
        if (TextUtils.isEmpty(applicationState.getSessionKey())) {
            onHandleSessionNotValid();
            return false;
        }
        return true;
    }

    protected CLErrorResponse sessionNotValidResponse() {
        return errorResponse(CLErrorStatus.SESSION_NOT_VALID);
    }

    protected CLErrorResponse noNetworkResponse() {
        return errorResponse(CLErrorStatus.NO_NETWORK);
    }

    private CLErrorResponse errorResponse(CLErrorStatus status) {
        return new CLErrorResponse(status.getCode(), context.getString(status.getDefaultMessage()));
    }
}
