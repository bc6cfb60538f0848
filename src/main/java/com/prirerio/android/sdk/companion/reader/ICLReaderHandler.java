/*
 * Gives a model-independent way to drive a card reader; CLReaderCompanionHandler implements it by
 * forwarding each call to the controller for the device type. Methods take a companion, a bare
 * device type or the application state, and isBtEnabled is the only one that returns a value.
 */
package com.prirerio.android.sdk.companion.reader;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLDeviceTypeEnum;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public interface ICLReaderHandler {

    boolean isBtEnabled();

    // In the shown implementation, a companion without a device type is reported straight to
    // readerConnection as not paired.
    void doInitReaderConnection(ICLReaderConnection readerConnection, CLReaderCompanion companion);

    void onUnRegisterReceiver(CLReaderCompanion companion);

    void onGetSerialNumber(CLDeviceTypeEnum deviceTypeEnum);

    void doCloseReaderConnection(CLReaderCompanion companion);

    void onStartNonCashTransactionFlow(CLDeviceTypeEnum deviceTypeEnum, CLPayment payment);

    void onCancelTransaction(ICLApplicationState appState, JSONServiceDTO response);

    void onProceedTransactionSuccess(CLReaderCompanion companion, JSONServiceDTO response);

    void doProceedTransactionFailed(CLReaderCompanion companion, JSONServiceDTO response);

    void onProceedTransactionError(CLReaderCompanion companion, JSONServiceDTO response);

    void onDisplaySignatureTransactionResult(CLReaderCompanion companion);

    void onCancelCheckingHandler(CLDeviceTypeEnum deviceTypeEnum);

    void doRemoveCard(CLDeviceTypeEnum deviceTypeEnum);

    void onExitApplication(ICLApplicationState appState);
}
