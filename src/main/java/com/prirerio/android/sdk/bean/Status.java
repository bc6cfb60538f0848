package com.prirerio.android.sdk.bean;

/**
 * Typed response code of a {@link JSONTransaction}. No caller names a value.
 */
public enum Status {
}
