/*
 * Lists the operations each reader model implements; CLReaderCompanionHandler keeps one
 * implementation per device type and forwards calls to it. All methods return void, so outcomes
 * such as a serial number have to be delivered through callbacks.
 */
package com.prirerio.android.sdk.companion.reader;

import android.content.Context;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.bean.JSONServiceDTO;

@SuppressWarnings("unused")
public interface ICLReaderController {

    void registerReceiver(ICLReaderConnection readerConnection);

    /**
     * Called with the companion's Bluetooth address.
     */
    void unRegisterReceiver(String btAddress);

    void startConnection(CLReaderCompanion companion);

    void closeReaderConnection();

    void removeCard();

    void startNonCashTransaction(CLPayment payment);

    void cancelReadingCheckingHandler();

    void cancelTransaction(JSONServiceDTO response);

    void checkConnectionStatus(String btNameAddress);

    void transactionSuccess(JSONServiceDTO response);

    void transactionFailed(JSONServiceDTO response);

    void proceedTransactionError(JSONServiceDTO response);

    void displaySignatureTransactionResult();

    void exitApplication(Context context);

    void getSerialNumber();
}
