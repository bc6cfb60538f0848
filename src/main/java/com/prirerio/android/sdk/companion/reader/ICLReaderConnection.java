package com.prirerio.android.sdk.companion.reader;

/**
 * Connection events of a card reader, reported by its controller to whoever registered with
 * {@link ICLReaderController#registerReceiver}.
 */
public interface ICLReaderConnection {

    void onReaderConnecting(CLReaderCompanion companion);

    void onReaderConnected(CLReaderCompanion companion);

    /**
     * manualClose tells a disconnect the app asked for from one the reader caused.
     */
    void onReaderDisconnected(CLReaderCompanion companion, boolean manualClose);

    void onNoReaderPaired(CLReaderCompanion companion);

    void onConnectionError(String message);

    void onGetSerialNumberSucceeded(String serialNumber);

    void onGetSerialNumberFailed(String message);
}
