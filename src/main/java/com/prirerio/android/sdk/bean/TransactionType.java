package com.prirerio.android.sdk.bean;

/**
 * Names the payment types, each with the string it is matched and reported by, and offers two
 * case-insensitive lookups from a string back to a constant.
 */
public enum TransactionType {
    CASH("CASH"),
    CREDIT("CREDIT"),
    DEBIT("DEBIT"),
    PRIRERIO_LINK("PRIRERIO_LINK"),
    ECOMM("ECOMM"),
    TCASH_QR("TCASH_QR"),
    /**
     * The value differs from the constant name, so lookups need "PAY BY QR" in any case, not
     * "DIMOPAY"; PRE_AUTH likewise matches "PRE-AUTH", MPAY "MANDIRI_PAY" and OVO_PUSH_TO_PAY
     * "OVO".
     */
    DIMOPAY("PAY BY QR"),
    QR("QR"),
    MINIATM_TRANSFER("MINIATM_TRANSFER"),
    INSTALLMENT("INSTALLMENT"),
    RECURRING("RECURRING"),
    PRE_AUTH("PRE-AUTH"),
    OFFLINE("OFFLINE"),
    MPAY("MANDIRI_PAY"),
    OVO_PUSH_TO_PAY("OVO");

    private final String value;

    private TransactionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose value equals type
     * ignoring case, so "ovo" gives OVO_PUSH_TO_PAY; a null or unknown type returns null.
     */
    public static TransactionType getTransactionType(String type) {
        for (TransactionType transactionType : values()) {
            if (transactionType.value.equalsIgnoreCase(type)) {
                return transactionType;
            }
        }
        return null;
    }

    /**
     * Checks only eight of the fifteen types, so "QR" or "OVO" return null here though
     * getTransactionType resolves them; a null type throws NullPointerException at the first
     * equalsIgnoreCase.
     */
    public static TransactionType getTransactionTypeByString(String type) {
        if (type.equalsIgnoreCase(CASH.getValue())) {
            return CASH;
        } else if (type.equalsIgnoreCase(CREDIT.getValue())) {
            return CREDIT;
        } else if (type.equalsIgnoreCase(DEBIT.getValue())) {
            return DEBIT;
        } else if (type.equalsIgnoreCase(PRIRERIO_LINK.getValue())) {
            return PRIRERIO_LINK;
        } else if (type.equalsIgnoreCase(ECOMM.getValue())) {
            return ECOMM;
        } else if (type.equalsIgnoreCase(DIMOPAY.getValue())) {
            return DIMOPAY;
        } else if (type.equalsIgnoreCase(MINIATM_TRANSFER.getValue())) {
            return MINIATM_TRANSFER;
        } else if (type.equalsIgnoreCase(INSTALLMENT.getValue())){
            return INSTALLMENT;
        }

        return null;
    }

    /**
     * Wraps the value rather than the constant name, so DIMOPAY prints as
     * TransactionType{value='PAY BY QR'}.
     */
    public String toString() {
        return "TransactionType{" +
                "value='" + value + '\'' +
                '}';
    }
}
