package com.prirerio.android.sdk.payment.tcashqr;

import android.graphics.Bitmap;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;

/**
 * TCash QR payments: create the payment's QR code, check its status, print the QR code.
 */
public interface ICLTCashQRHandler {

    void doStartTCashHandler();

    void doResumeTCashHandler();

    void doStopTCashHandler();

    void doProceedTCashQRPayment(CLPayment payment, LocationUpdater locationUpdater, LocationModel locationModel);

    void doCheckTCashQRStatus(CLTCashQRResponse response);

    void doPrintQR(Bitmap qrCode);
}
