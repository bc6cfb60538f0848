package com.prirerio.android.sdk.sendreceipt;

/**
 * What the app hears back from {@link CLSendReceiptHandler#doSendReceipt}.
 */
public interface ICLSendReceiptService extends CLSendReceiptHandlerCallback {
}
