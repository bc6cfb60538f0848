package com.prirerio.android.sdk.bean;

/**
 * State of a transaction. The server sends the code as text (a transaction's transactionStatus,
 * the requestStatus of a void or TC advice); responses keep it as a number.
 */
public enum ApprovalStatus {
    APPROVED(1, "Approved"),
    PENDING_TC_ADVICE(2, "Pending TC advice"),
    PENDING_SIGNATURE(3, "Pending signature"),
    SETTLED(4, "Settled"),
    VOIDED(5, "Voided");

    private final int code;

    private final String message;

    ApprovalStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The status whose code the text holds, or null.
     */
    public static ApprovalStatus getApprovalCode(String code) {
        for (ApprovalStatus status : values()) {
            if (String.valueOf(status.code).equals(code)) {
                return status;
            }
        }
        return null;
    }
}
