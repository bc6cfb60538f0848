package com.prirerio.android.sdk.payment.dimo;

/**
 * The state of a Dimo QR invoice, as a check or a cancel reports it.
 */
public enum CLDimoStatus {
    NEW("New invoice, not paid yet"),
    EXE("Paid"),
    EXPIRED("Expired"),
    NOT_ACCEPTED("Not accepted");

    private final String description;

    CLDimoStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
