/*
 * Validates a Mandiri Pay payment, hands it to CLMandiriPayPresenter to create an invoice or check
 * its status, and forwards every presenter, printer and location callback to the caller's
 * ICLMandiriPayService. When Google Play services are available, the three-argument constructor
 * creates a LocationUpdater. Its lifecycle runs through doStart (connect), doResume (start
 * updates, plus printer connection) and doStop (stop updates), and onLocationUpdate keeps the
 * latest LocationModel for the next payment. Without Play services, a zero-coordinate location is
 * attached instead. Each validation failure is reported once through onMandiriPayError, and
 * processing stops there.
 */
package com.prirerio.android.sdk.payment.mandiripay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;
import com.prirerio.android.sdk.payment.location.IOnLocationUpdater;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;
import com.prirerio.android.sdk.printing.CLPrinterHandler;
import com.prirerio.android.sdk.printing.ICLPrinterService;
import com.prirerio.android.sdk.printing.ICLPrintingHandler;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDateUtil;

public class CLMandiriPayHandler extends CLBaseRequestHandler implements IOnLocationUpdater,
        CLMandiriPayCallback, ICLMandiriPayHandler, ICLPrinterService {

    /**
     * Receiver of every outcome; each callback method below forwards to it unchanged.
     */
    private ICLMandiriPayService mandiriPayService;
    private ICLPrintingHandler printerHandler;
    private CLMandiriPayPresenter mandiriPayPresenter;
    /**
     * Stays null when Play services are unavailable or the two-argument constructor is used, so
     * every use is null-guarded.
     */
    private LocationUpdater locationUpdater;
    /**
     * Starts non-null so a payment never gets a null model, and is replaced by each
     * onLocationUpdate or by the three-argument doProceedMandiriPayPayment.
     */
    private LocationModel locationModel = new LocationModel();

    public CLMandiriPayHandler(Activity activity, Bundle savedInstanceState,
                               ICLMandiriPayService mandiriPayService) {
        super(activity);
        if (applicationState.isPlayServiceAvailable()) {
            locationUpdater = new LocationUpdater(activity, this, savedInstanceState);
        }
        this.mandiriPayService = mandiriPayService;
        mandiriPayPresenter = new CLMandiriPayPresenter(applicationState, this);
        printerHandler = new CLPrinterHandler(applicationState.getCurrentContext());
    }

    /**
     * Creates no location updater, so the start and stop calls do nothing and validation skips the
     * GPS-enabled check. With Play services present, a payment still needs a location to reach
     * locationModel.
     */
    public CLMandiriPayHandler(Activity activity, ICLMandiriPayService mandiriPayService) {
        super(activity);
        this.mandiriPayService = mandiriPayService;
        mandiriPayPresenter = new CLMandiriPayPresenter(applicationState, this);
        printerHandler = new CLPrinterHandler(applicationState.getCurrentContext());
    }

    /**
     * Connects the location client; the updater is expected to be connected before
     * doResumeMandiriPayHandler starts updates.
     */
    public void doStartMandiriPayHandler() {
        if (locationUpdater == null) {
            return;
        }
        locationUpdater.connectGoogleClient();
    }

    /**
     * Besides starting location updates, this opens the printer connection with this handler as
     * the ICLPrinterService that receives printing results.
     */
    public void doResumeMandiriPayHandler() {
        if (locationUpdater != null) {
            locationUpdater.startLocationUpdates();
        }
        printerHandler.doInitPrinterConnection(this);
    }

    /**
     * MPAY is set on both the shared application state and the payment before defaults and
     * validation run, so the TRANSACTION_TYPE_REQUIRED check cannot fail on this path.
     */
    public void doProceedMandiriPayPayment(CLPayment payment) {
        if (isRequestValid()) {
            applicationState.setTransactionType(TransactionType.MPAY);
            payment.setTransactionType(TransactionType.MPAY);
            // For example, on a device without Play services the payment gets latitude 0 and
            // longitude 0 and passes the location checks, which run only when Play services are
            // present.
            payment = applicationState.isPlayServiceAvailable() ? addPaymentDefaultValue(payment) :
                    addPaymentDefaultValueNonPlayService(payment);
            // The request validity is checked again just before the invoice is created, after
            // defaults have been filled.
            if (isPaymentDefaultValueValid(payment)) {
                if (isRequestValid()) {
                    mandiriPayPresenter.doCreateInvoice(payment);
                }
            }
        }
    }

    /**
     * Stores the given updater and model first, so this validation and later lifecycle calls use
     * them instead of the constructor's.
     */
    public void doProceedMandiriPayPayment(CLPayment payment,
                                           LocationUpdater locationUpdater,
                                           LocationModel locationModel) {
        this.locationUpdater = locationUpdater;
        this.locationModel = locationModel;

        if (isRequestValid()) {
            applicationState.setTransactionType(TransactionType.MPAY);
            payment.setTransactionType(TransactionType.MPAY);
            payment = applicationState.isPlayServiceAvailable() ? addPaymentDefaultValue(payment) :
                    addPaymentDefaultValueNonPlayService(payment);
            if (isPaymentDefaultValueValid(payment)) {
                if (isRequestValid()) {
                    mandiriPayPresenter.doCreateInvoice(payment);
                }
            }
        }
    }

    public void doPrintQR(Bitmap bitmap) {
        printerHandler.doPrintQR(bitmap);
    }

    public void doPrintMandiriPay(CLMandiriPayResponse mandiriPayResponse) {
        printerHandler.doPrint(mandiriPayResponse);
    }

    /**
     * Checks run in order: amount, transaction type, then GPS state and location fix only when
     * Play services are available. The first failure sends its own error and returns false.
     */
    private boolean isPaymentDefaultValueValid(CLPayment payment) {
        if (TextUtils.isEmpty(payment.getAmount())) {
            mandiriPayService.onMandiriPayError(new CLErrorResponse(CLErrorStatus.AMOUNT_REQUIRED.getCode(),
                    applicationState.getCurrentContext().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.AMOUNT_REQUIRED.getCode()))));
            return false;
        }
        if (null == payment.getTransactionType()) {
            mandiriPayService.onMandiriPayError(new CLErrorResponse(CLErrorStatus.TRANSACTION_TYPE_REQUIRED.getCode(),
                    applicationState.getCurrentContext()
                            .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_TYPE_REQUIRED.getCode()))));
            return false;
        }
        if (applicationState.isPlayServiceAvailable()) {
            // Without a locationUpdater (the two-argument constructor), only the fix is checked.
            if (locationUpdater != null && !locationUpdater.isGPSEnabled()) {
                mandiriPayService.onMandiriPayError(new CLErrorResponse(CLErrorStatus.GPS_OFF.getCode(),
                        applicationState.getCurrentContext()
                                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GPS_OFF.getCode()))));
                return false;
            } else if (payment.getLocationModel().getLocation() == null) {
                mandiriPayService.onMandiriPayError(new CLErrorResponse(CLErrorStatus.UPDATING_LOCATION.getCode(),
                        applicationState.getCurrentContext()
                                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UPDATING_LOCATION.getCode()))));
                return false;
            }
        }
        return true;
    }

    /**
     * Attaches the current locationModel by reference; a later onLocationUpdate replaces the field
     * but not the model this payment already holds.
     */
    private CLPayment addPaymentDefaultValue(CLPayment payment) {
        payment.setReaderCompanion(applicationState.getReaderCompanion());
        payment.setLocationModel(locationModel);
        payment.setClientTimeZone(CLDateUtil.getGMTCode());
        payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        applicationState.setTransactionName(CLTransactionNameEnum.SALE);
        return payment;
    }

    /**
     * Writes the zero location into the shared locationModel field, so it also remains there for
     * later payments.
     */
    private CLPayment addPaymentDefaultValueNonPlayService(CLPayment payment) {
        payment.setReaderCompanion(applicationState.getReaderCompanion());
        Location location = new Location("");
        location.setLatitude(0);
        location.setLongitude(0);
        locationModel.setLocation(location);
        payment.setLocationModel(locationModel);
        payment.setClientTimeZone(CLDateUtil.getGMTCode());
        payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        applicationState.setTransactionName(CLTransactionNameEnum.SALE);
        return payment;
    }

    /**
     * A null response is reported as MANDIRIPAY_RESPONSE_REQUIRED, and a missing transaction id as
     * INVOICE_ID_REQUIRED, both through onCheckMandiriPayStatusError. Only a response with an id
     * reaches the presenter.
     */
    public void doCheckMandiriPayStatus(CLMandiriPayResponse mandiriPayResponse) {
        if (isRequestValid()) {
            if (mandiriPayResponse == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.MANDIRIPAY_RESPONSE_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.MANDIRIPAY_RESPONSE_REQUIRED.getCode())));
                mandiriPayService.onCheckMandiriPayStatusError(errorResponse);
            } else if (mandiriPayResponse.getTransactionId() == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode())));
                mandiriPayService.onCheckMandiriPayStatusError(errorResponse);
            } else {
                mandiriPayPresenter.doCheckInvoiceStatus(mandiriPayResponse);
            }
        }
    }

    /**
     * Stops location updates when an updater exists; the printer connection opened in doResume is
     * left as is.
     */
    public void doStopMandiriPayHandler() {
        if (locationUpdater != null) locationUpdater.stopLocationUpdates();
    }

    @Override
    public void onPrintingSuccess(CLPrinterCompanion printerCompanion) {
        mandiriPayService.onPrintingSuccess(printerCompanion);
    }

    @Override
    public void onPrintingError(CLErrorResponse errorResponse) {
        mandiriPayService.onPrintingError(errorResponse);
    }

    /**
     * Session and network failures are always reported through onMandiriPayError, even when a
     * status check triggered them.
     */
    @Override
    protected void onHandleSessionNotValid() {
        mandiriPayService.onMandiriPayError(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        mandiriPayService.onMandiriPayError(noNetworkResponse());
    }

    /**
     * Replaces the model wholesale rather than copying into it, which matters for payments already
     * prepared (see addPaymentDefaultValue).
     */
    @Override
    public void onLocationUpdate(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    /**
     * The message passed in is ignored; the error text comes from the resource for
     * GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.
     */
    @Override
    public void onGooglePlayServiceNotAvailable(String message) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode());
        errorResponse.setErrorMessage(context.getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode())));
        mandiriPayService.onMandiriPayError(errorResponse);
    }

    /**
     * This and the following three methods are the presenter's callbacks, passed straight through
     * to mandiriPayService.
     */
    @Override
    public void onMandiriPayError(CLErrorResponse errorResponse) {
        mandiriPayService.onMandiriPayError(errorResponse);
    }

    @Override
    public void onMandiriPaySuccess(CLMandiriPayResponse mandiriPayResponse) {
        mandiriPayService.onMandiriPaySuccess(mandiriPayResponse);
    }

    @Override
    public void onCheckMandiriPayStatusError(CLErrorResponse errorResponse) {
        mandiriPayService.onCheckMandiriPayStatusError(errorResponse);
    }

    @Override
    public void onCheckMandiriPayStatusSuccess(CLMandiriPayResponse mandiriPayResponse) {
        mandiriPayService.onCheckMandiriPayStatusSuccess(mandiriPayResponse);
    }
}
