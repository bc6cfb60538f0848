package com.prirerio.android.sdk.companion.reader.ingenico;

/**
 * Outcome of a command sent to the terminal with doTransactionEx; the data is the terminal's
 * reply as hex text.
 */
interface ICLTransactionExResult {

    void onTransactionExSucceed(String resultData, int requestCode);

    void onTransactionRemoveCard(String resultData);

    void onTransactionDisplayTransactionResult(String resultData);

    void onTransactionExFailed();
}
