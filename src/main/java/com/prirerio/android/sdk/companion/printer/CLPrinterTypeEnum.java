package com.prirerio.android.sdk.companion.printer;

/**
 * The printers the SDK drives, after the printer name prefixes of CLPropertiesHolder: the
 * SimplyPrint printer and the reader with a printer (CP100P).
 */
public enum CLPrinterTypeEnum {
    BBPOS_SIMPLYPRINT,
    BBPOS_CP100P
}
