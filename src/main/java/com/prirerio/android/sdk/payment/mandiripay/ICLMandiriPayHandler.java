/*
 * Declares what an app calls to run Mandiri Pay QR payments: lifecycle calls named for start,
 * resume and stop, two overloads that begin a payment (one also taking a LocationUpdater and
 * LocationModel), and calls that print or check a returned CLMandiriPayResponse.
 */
package com.prirerio.android.sdk.payment.mandiripay;

import android.graphics.Bitmap;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;

/**
 * Mandiri Pay QR payments: create the invoice, check it, print its QR code and receipt.
 */
public interface ICLMandiriPayHandler {

    void doStartMandiriPayHandler();

    void doResumeMandiriPayHandler();

    void doStopMandiriPayHandler();

    void doProceedMandiriPayPayment(CLPayment payment);

    void doProceedMandiriPayPayment(CLPayment payment, LocationUpdater locationUpdater, LocationModel locationModel);

    void doPrintQR(Bitmap bitmap);

    void doPrintMandiriPay(CLMandiriPayResponse mandiriPayResponse);

    void doCheckMandiriPayStatus(CLMandiriPayResponse mandiriPayResponse);
}
