package com.prirerio.android.sdk.sendreceipt;

import com.prirerio.android.sdk.CLResponse;

/**
 * The outcome of a send-receipt request, with a message naming what was sent.
 */
public class CLSendReceiptResponse extends CLResponse {
}
