/*
 * Public so ICLSendReceiptService can extend it for the app; success carries the response, failure
 * an error response.
 */
package com.prirerio.android.sdk.sendreceipt;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * The outcome of a send-receipt request.
 */
public interface CLSendReceiptHandlerCallback {

    void onSendReceiptSuccess(CLSendReceiptResponse clSendReceiptResponse);

    void onSendReceiptError(CLErrorResponse errorResponse);
}
