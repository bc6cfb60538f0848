package com.prirerio.android.sdk;

/**
 * Routing of a transfer, parcelled with {@link CLTransferDetail}. No caller names a value.
 */
public enum CLRoutingType {
}
