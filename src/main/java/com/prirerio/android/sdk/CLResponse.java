package com.prirerio.android.sdk;

/**
 * Outcome of an SDK request as handed to the app: whether it succeeded, the HTTP status it came
 * with and a message to show.
 */
public class CLResponse {

    private boolean success;

    private int httpStatusCode;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
