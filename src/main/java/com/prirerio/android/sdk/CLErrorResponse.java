package com.prirerio.android.sdk;

/**
 * A failed request: the SDK's or the server's error code and text, and, for card payments, the
 * code and text the bank host answered with.
 */
public class CLErrorResponse extends CLResponse {

    private int errorCode;

    private String errorMessage;

    private int hostErrorCode;

    private String hostErrorMessage;

    public CLErrorResponse() {
    }

    public CLErrorResponse(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getHostErrorCode() {
        return hostErrorCode;
    }

    public void setHostErrorCode(int hostErrorCode) {
        this.hostErrorCode = hostErrorCode;
    }

    public String getHostErrorMessage() {
        return hostErrorMessage;
    }

    public void setHostErrorMessage(String hostErrorMessage) {
        this.hostErrorMessage = hostErrorMessage;
    }
}
