/*
 * Declares the public operations of a payment handler: starting with an ICLPaymentService,
 * proceeding card, debit-transfer, Dimo, TCash QR and Mandiri Pay payments, checking and printing
 * their results, printing free text, handling a signature file, and managing location, companion
 * connections and logout. Every method returns void, so results can come back only through
 * callbacks such as the ICLPaymentService passed to doStartPayment.
 */
package com.prirerio.android.sdk.payment.noncash;

import android.graphics.Bitmap;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;

import java.util.ArrayList;

public interface ICLPaymentHandler {

    void doStartPayment(ICLPaymentService paymentService);

    void doProceedPayment(CLPayment clPayment);

    void doProceedMandiriPayPayment(CLPayment payment);

    void doProceedDebitTransferPayment(CLPayment payment);

    void doConfirmDebitTransferPayment(boolean isProceed);

    void doUnregisterReceiver();

    void doCheckReaderCompanion();

    void doCheckPrinterCompanion();

    void doPrint(CLPaymentResponse paymentResponse);

    void doPrintFreeText(ArrayList<CLPrintObject> printData);

    void doProceedSignature(String filename);

    void doProceedDimoPayment(CLPayment clPayment);

    void doCheckDimoStatus(CLDimoResponse dimoResponse);

    void doCancelDimo(CLDimoResponse dimoResponse);

    void doProceedTCashQRPayment(CLPayment clPayment);

    void doCheckTCashQRStatus(CLTCashQRResponse tCashQRResponse);

    /**
     * The QR print methods take a ready Bitmap, while doPrintDimo and doPrintMandiriPay take the
     * response object.
     */
    void doPrintTCashQr(Bitmap qr);

    void doPrintDimo(CLDimoResponse dimoResponse);

    void doPrintDimoQr(Bitmap qr);

    void doCheckMandiriPayStatus(CLMandiriPayResponse mandiriPayResponse);

    void doPrintMandiriPay(CLMandiriPayResponse mandiriPayResponse);

    void doPrintMandiriPayQr(Bitmap qr);

    void doLogout();

    void doConnectLocationProvider();

    void doStopUpdateLocation();

    void doCloseCompanionConnection();
}
