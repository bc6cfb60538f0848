package com.prirerio.android.sdk.companion.printer;

/**
 * Connection and print events of a receipt printer, reported by its controller to whoever
 * registered with {@link ICLPrinterController#doRegisterPrinterReceiver}.
 */
public interface ICLPrinterConnection {

    void onPrinterConnecting(CLPrinterCompanion companion);

    void onPrinterConnected(CLPrinterCompanion companion);

    /**
     * manualClose tells a disconnect the app asked for from one the printer caused.
     */
    void onPrinterDisconnected(CLPrinterCompanion companion, boolean manualClose);

    void onPrintingOnProgress();

    void onPrintingFinished();

    void onPrintingFailed();

    void onPaperEmpty();

    void onOverHeat();

    void onBatteryLow();

    void onConnectionError(String message);
}
