package com.prirerio.android.sdk.service;

/**
 * Alignment of a free-text print line.
 */
public enum CLPrintAlignEnum {
    LEFT,
    CENTER,
    RIGHT
}
