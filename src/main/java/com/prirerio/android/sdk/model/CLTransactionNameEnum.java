package com.prirerio.android.sdk.model;

/**
 * The payment flow a payment runs in.
 */
public enum CLTransactionNameEnum {
    SALE,
    BILL,
    CARD_VER,
    COMPLETION
}
