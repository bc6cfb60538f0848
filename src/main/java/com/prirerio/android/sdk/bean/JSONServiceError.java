package com.prirerio.android.sdk.bean;

/**
 * The error of a failed reply: the server's code and message and, for card payments, what the
 * bank host answered and the host's data for the reader.
 */
public class JSONServiceError {

    private int code;

    private String message;

    private String hostResponseCode;

    private String hostErrorMessage;

    private String responseContainer;

    public JSONServiceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public void setHostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
    }

    public String getHostErrorMessage() {
        return hostErrorMessage;
    }

    public void setHostErrorMessage(String hostErrorMessage) {
        this.hostErrorMessage = hostErrorMessage;
    }

    public String getResponseContainer() {
        return responseContainer;
    }

    public void setResponseContainer(String responseContainer) {
        this.responseContainer = responseContainer;
    }
}
