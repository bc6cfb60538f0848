/*
 * Checks OVO push-to-pay payments, inquiries and voids on the client side, then hands them to a
 * CLOvoPresenter and relays each presenter result unchanged to the ICLOvoService given at
 * construction. Before validation, each payment has the reader companion, a location model, the
 * time zone and the SALE name filled in. The location comes from a LocationUpdater that feeds
 * onLocationUpdate, or from zero coordinates when the application state reports Play services
 * unavailable. Each failed check reports one CLErrorResponse, whose text is a string resource
 * looked up by error code, and ends the call. The start, resume and stop methods drive the
 * LocationUpdater and do nothing when there is none.
 */
package com.prirerio.android.sdk.payment.ovo;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.location.IOnLocationUpdater;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDateUtil;

import static com.prirerio.android.sdk.service.CLErrorStatus.AMOUNT_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE;
import static com.prirerio.android.sdk.service.CLErrorStatus.GPS_OFF;
import static com.prirerio.android.sdk.service.CLErrorStatus.PASSWORD_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.PAYMENT_DATA_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.PHONE_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.TRANSACTION_ID_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.TRANSACTION_TYPE_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.UPDATING_LOCATION;
import static com.prirerio.android.sdk.service.CLErrorStatus.USERNAME_REQUIRED;
import static com.prirerio.android.sdk.service.CLErrorStatus.getErrorMessageByCode;

public class CLOvoHandler extends CLBaseRequestHandler implements IOnLocationUpdater, CLOvoCallback, ICLOvoHandler {
    /**
     * Holds the latest location. It is replaced by onLocationUpdate or by the three-argument
     * doOvoPayment, and is given zero coordinates in place when Play services are unavailable.
     */
    private LocationModel locationModel = new LocationModel();
    /**
     * This stays null after the Context constructor or when Play services were unavailable at
     * construction, unless the three-argument doOvoPayment supplies one.
     */
    private LocationUpdater locationUpdater;
    private ICLOvoService ovoService;
    private CLOvoPresenter ovoPresenter;
    /**
     * Replaced on every doOvoVoidPayment call.
     */
    private CLVoidResponse voidResponse;

    public CLOvoHandler(Activity activity, Bundle savedInstanceState, ICLOvoService ovoService) {
        super(activity);
        // The updater is created only when Play services are reported available; otherwise it
        // stays null.
        if (applicationState.isPlayServiceAvailable()) {
            locationUpdater = new LocationUpdater(activity, this, savedInstanceState);
        }
        this.ovoService = ovoService;
        ovoPresenter = new CLOvoPresenter(applicationState, this);
    }

    /**
     * No LocationUpdater is built here, so location must arrive through onLocationUpdate or the
     * three-argument doOvoPayment.
     */
    public CLOvoHandler(Context context, ICLOvoService ovoService) {
        super(context);
        this.ovoService = ovoService;
        ovoPresenter = new CLOvoPresenter(applicationState, this);
    }

    @Override
    public void doStartOvoHandler() {
        // With no updater, starting is a no-op, as are resume and stop below.
        if (locationUpdater == null) return;
        locationUpdater.connectGoogleClient();
    }

    @Override
    public void doResumeOvoHandler() {
        if (locationUpdater != null)
            locationUpdater.startLocationUpdates();
    }

    @Override
    public void doStopOvoHandler() {
        if (locationUpdater != null)
            locationUpdater.stopLocationUpdates();
    }

    @Override
    public void doOvoPayment(CLPayment clPayment) {
        // A rejected request stops here, before the payment is modified.
        if (!isRequestValid()) return;
        applicationState.setTransactionType(TransactionType.OVO_PUSH_TO_PAY);

        CLPayment payment;
        // The type is set on the caller's object, so clPayment must not be null.
        clPayment.setTransactionType(TransactionType.OVO_PUSH_TO_PAY);
        // With Play services, the current locationModel is attached; without them, zero
        // coordinates are written into it first.
        if (applicationState.isPlayServiceAvailable()) {
            payment = addPaymentDefaultValue(clPayment);
        } else {
            payment = addPaymentDefaultValueNonPlayService(clPayment);
        }

        // isRequestValid runs a second time after the defaults are applied, and either failure
        // ends the call without reaching the presenter.
        if (!isPaymentDefaultValueValid(payment) || !isRequestValid()) return;
        ovoPresenter.doOvoPayment(payment);
    }

    @Override
    public void doOvoPayment(CLPayment clPayment, LocationUpdater updater, LocationModel locationModel) {
        // The supplied updater and model replace the fields before any check, and they remain for
        // later calls even if this one is rejected.
        this.locationUpdater = updater;
        this.locationModel = locationModel;
        if (!isRequestValid()) return;
        applicationState.setTransactionType(TransactionType.OVO_PUSH_TO_PAY);

        CLPayment payment;
        clPayment.setTransactionType(TransactionType.OVO_PUSH_TO_PAY);
        if (applicationState.isPlayServiceAvailable()) {
            payment = addPaymentDefaultValue(clPayment);
        } else {
            payment = addPaymentDefaultValueNonPlayService(clPayment);
        }

        if (!isPaymentDefaultValueValid(payment) || !isRequestValid()) return;
        ovoPresenter.doOvoPayment(payment);
    }

    /**
     * Checks run in order and only the first failure is reported: empty amount, null transaction
     * type, a phone that is null or exactly "", then, with Play services, GPS off and no Location.
     * For example, amount "100" with phone "" yields only PHONE_REQUIRED, while a phone of spaces
     * passes.
     */
    private boolean isPaymentDefaultValueValid(CLPayment payment) {
        if (TextUtils.isEmpty(payment.getAmount())) {
            ovoService.onOvoPaymentError(new CLErrorResponse(AMOUNT_REQUIRED.getCode(), applicationState.getCurrentContext().getString(getErrorMessageByCode(AMOUNT_REQUIRED.getCode()))));
            return false;
        }

        if (payment.getTransactionType() == null) {
            ovoService.onOvoPaymentError(new CLErrorResponse(TRANSACTION_TYPE_REQUIRED.getCode(), applicationState.getCurrentContext().getString(getErrorMessageByCode(TRANSACTION_TYPE_REQUIRED.getCode()))));
            return false;
        }

        if (payment.getCustomerMobilePhone() == null || payment.getCustomerMobilePhone().equals("")) {
            ovoService.onOvoPaymentError(new CLErrorResponse(PHONE_REQUIRED.getCode(), applicationState.getCurrentContext().getString(getErrorMessageByCode(PHONE_REQUIRED.getCode()))));
            return false;
        }

        if (applicationState.isPlayServiceAvailable()) {
            // Without a locationUpdater (the Context constructor and the one-argument payment),
            // only the location fix is checked.
            if (locationUpdater != null && !locationUpdater.isGPSEnabled()) {
                ovoService.onOvoPaymentError(new CLErrorResponse(GPS_OFF.getCode(), applicationState.getCurrentContext().getString(getErrorMessageByCode(GPS_OFF.getCode()))));
                return false;
            }

            // A model whose Location is still null is reported as UPDATING_LOCATION.
            if (payment.getLocationModel().getLocation() == null) {
                ovoService.onOvoPaymentError(new CLErrorResponse(UPDATING_LOCATION.getCode(), applicationState.getCurrentContext().getString(getErrorMessageByCode(UPDATING_LOCATION.getCode()))));
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the payment in place and returns the same object; a model without a Location is caught
     * later by isPaymentDefaultValueValid.
     */
    private CLPayment addPaymentDefaultValue(CLPayment clPayment) {
        clPayment.setReaderCompanion(applicationState.getReaderCompanion());
        clPayment.setLocationModel(locationModel);
        clPayment.setClientTimeZone(CLDateUtil.getGMTCode());
        // SALE is recorded both on the payment and on the application state.
        clPayment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        applicationState.setTransactionName(CLTransactionNameEnum.SALE);
        return clPayment;
    }

    private CLPayment addPaymentDefaultValueNonPlayService(CLPayment clPayment) {
        clPayment.setReaderCompanion(applicationState.getReaderCompanion());
        // A Location with latitude and longitude 0.0 goes into the shared locationModel field, so
        // it stays there until onLocationUpdate replaces the model.
        Location location = new Location("");
        location.setLatitude(0.0);
        location.setLongitude(0.0);
        locationModel.setLocation(location);
        clPayment.setLocationModel(locationModel);
        clPayment.setClientTimeZone(CLDateUtil.getGMTCode());
        clPayment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        applicationState.setTransactionName(CLTransactionNameEnum.SALE);
        return clPayment;
    }

    @Override
    protected void onHandleSessionNotValid() {
        // Session problems are reported through the payment error callback.
        ovoService.onOvoPaymentError(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        // Network problems are reported through the payment error callback as well.
        ovoService.onOvoPaymentError(noNetworkResponse());
    }

    @Override
    public void onLocationUpdate(LocationModel locationModel) {
        // The reference is kept, and the next payment attaches this model.
        this.locationModel = locationModel;
    }

    @Override
    public void onGooglePlayServiceNotAvailable(String message) {
        // The error text comes from the resource for the GOOGLE_PLAY_SERVICE_NOT_AVAILABLE code
        // rather than from the message argument.
        CLErrorResponse clErrorResponse = new CLErrorResponse();
        clErrorResponse.setErrorCode(GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode());
        clErrorResponse.setErrorMessage(context.getResources().getString(getErrorMessageByCode(GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode())));
        ovoService.onOvoPaymentError(clErrorResponse);
    }

    @Override
    public void doOvoInquiry(CLPaymentResponse paymentResponse) {
        // Request validity is checked before the input here, the reverse of the order in
        // doOvoVoidPayment.
        if (!isRequestValid()) return;
        if (paymentResponse == null) {
            CLErrorResponse clErrorResponse = new CLErrorResponse();
            clErrorResponse.setErrorCode(PAYMENT_DATA_REQUIRED.getCode());
            clErrorResponse.setErrorMessage(context.getResources().getString(getErrorMessageByCode(PAYMENT_DATA_REQUIRED.getCode())));
            ovoService.onOvoInquiryError(clErrorResponse);
        } else if (paymentResponse.getTransactionId() == null) {
            CLErrorResponse clErrorResponse = new CLErrorResponse();
            clErrorResponse.setErrorCode(TRANSACTION_ID_REQUIRED.getCode());
            clErrorResponse.setErrorMessage(context.getResources().getString(getErrorMessageByCode(TRANSACTION_ID_REQUIRED.getCode())));
            ovoService.onOvoInquiryError(clErrorResponse);
        } else {
            ovoPresenter.doOvoInquiry(paymentResponse);
        }
    }

    @Override
    public void doOvoVoidPayment(String username, String password, CLPaymentResponse paymentResponse) {
        // A fresh CLVoidResponse is made for each call, and isDataValid marks it unsuccessful
        // before any check.
        voidResponse = new CLVoidResponse();

        if (!isDataValid(username, password, paymentResponse)) return;
        if (!isRequestValid()) return;
        // The credentials are wrapped in a new CLUser and sent along with only the transaction id.
        CLUser user = new CLUser(username, password);
        ovoPresenter.doOvoVoidPayment(user, paymentResponse.getTransactionId());
    }

    /**
     * Checks username, password, a non-null response and a non-empty transaction id in that order,
     * and reports only the first failure through onOvoVoidPaymentError.
     */
    private boolean isDataValid(String username, String password, CLPaymentResponse clPaymentResponse) {
        voidResponse.setSuccess(false);
        if (TextUtils.isEmpty(username)) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(USERNAME_REQUIRED.getCode());
            errorResponse.setErrorMessage(context.getString(CLErrorStatus.getErrorMessageByCode(USERNAME_REQUIRED.getCode())));
            ovoService.onOvoVoidPaymentError(errorResponse);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(PASSWORD_REQUIRED.getCode());
            errorResponse.setErrorMessage(context.getString(CLErrorStatus.getErrorMessageByCode(PASSWORD_REQUIRED.getCode())));
            ovoService.onOvoVoidPaymentError(errorResponse);
            return false;
        }

        if (clPaymentResponse == null) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(PAYMENT_DATA_REQUIRED.getCode());
            errorResponse.setErrorMessage(context.getString(CLErrorStatus.getErrorMessageByCode(PAYMENT_DATA_REQUIRED.getCode())));
            ovoService.onOvoVoidPaymentError(errorResponse);
            return false;
        }

        if (TextUtils.isEmpty(clPaymentResponse.getTransactionId())) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(TRANSACTION_ID_REQUIRED.getCode());
            errorResponse.setErrorMessage(context.getString(CLErrorStatus.getErrorMessageByCode(TRANSACTION_ID_REQUIRED.getCode())));
            ovoService.onOvoVoidPaymentError(errorResponse);
            return false;
        }

        return true;
    }

    /**
     * These presenter results are forwarded unchanged to ovoService.
     */
    @Override
    public void onOvoPaymentError(CLErrorResponse response) {
        ovoService.onOvoPaymentError(response);
    }

    @Override
    public void onOvoPaymentSuccess(CLPaymentResponse response) {
        ovoService.onOvoPaymentSuccess(response);
    }

    @Override
    public void onOvoInquirySuccess(CLPaymentResponse paymentResponse) {
        ovoService.onOvoInquirySuccess(paymentResponse);
    }

    @Override
    public void onOvoInquiryError(CLErrorResponse error) {
        ovoService.onOvoInquiryError(error);
    }

    @Override
    public void onOvoVoidPaymentSuccess(CLVoidResponse paymentResponse) {
        ovoService.onOvoVoidPaymentSuccess(paymentResponse);
    }

    @Override
    public void onOvoVoidPaymentError(CLErrorResponse error) {
        ovoService.onOvoVoidPaymentError(error);
    }
}
