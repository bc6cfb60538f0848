/*
 * Every method returns void, so outcomes have to reach the app some other way than a return value.
 * A payment starts from a CLPayment, optionally with a LocationUpdater and LocationModel.
 * Checking, cancelling and printing then take the CLDimoResponse that describes an existing
 * invoice.
 */
package com.prirerio.android.sdk.payment.dimo;

import android.graphics.Bitmap;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;

/**
 * Dimo QR payments: create the invoice, check or cancel it, print its QR code and receipt.
 */
public interface ICLDimoHandler {

    void doStartDimoHandler();

    void doResumeDimoHandler();

    void doStopDimoHandler();

    void doProceedDimoPayment(CLPayment payment);

    void doProceedDimoPayment(CLPayment payment, LocationUpdater locationUpdater, LocationModel locationModel);

    void doPrintQR(Bitmap qrCode);

    void doPrintDimo(CLDimoResponse dimoResponse);

    void doCheckDimoStatus(CLDimoResponse response);

    void doCancelDimo(CLDimoResponse response);
}
