package com.prirerio.android.sdk.service;

/**
 * How a free-text print line is printed.
 */
public enum CLPrintEnum {
    TITLE,
    BARCODE,
    SMALL_LOGO,
    QR_CODE,
    NORMAL,
    NORMAL_BIG,
    BOLD
}
