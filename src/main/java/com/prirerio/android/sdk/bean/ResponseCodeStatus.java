package com.prirerio.android.sdk.bean;

/**
 * The response code a payment response carries when the payment went through.
 */
public enum ResponseCodeStatus {
    SUCCESS("00");

    private final String code;

    ResponseCodeStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
