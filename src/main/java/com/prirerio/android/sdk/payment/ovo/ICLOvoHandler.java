package com.prirerio.android.sdk.payment.ovo;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;

/**
 * OVO payments: push a payment to the customer's phone, ask for its status, void it.
 */
public interface ICLOvoHandler {

    void doStartOvoHandler();

    void doResumeOvoHandler();

    void doStopOvoHandler();

    void doOvoPayment(CLPayment clPayment);

    void doOvoPayment(CLPayment clPayment, LocationUpdater updater, LocationModel locationModel);

    void doOvoInquiry(CLPaymentResponse paymentResponse);

    void doOvoVoidPayment(String username, String password, CLPaymentResponse paymentResponse);
}
