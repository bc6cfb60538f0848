package com.prirerio.android.sdk.companion.reader.ingenico;

/**
 * Events of the bridge socket between the terminal and the SDK; data travels as hex text.
 */
interface ICLBridgerServerCallback {

    void onClientIsReady();

    void onClientReceive(String hexData);

    void onClientReadyTobeClosed();

    void onWriteError();

    void onBridgeServerClosed();
}
