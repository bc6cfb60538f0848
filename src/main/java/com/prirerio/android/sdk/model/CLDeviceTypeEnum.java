package com.prirerio.android.sdk.model;

/**
 * The card readers the SDK drives.
 */
public enum CLDeviceTypeEnum {
    INGENICO_ICMP_122,
    BBPOS_WISEPAD2,
    BBPOS_WISEPAD2_PLUS
}
