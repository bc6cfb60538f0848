/*
 * Sits between the app and CLTCashQRPresenter. A request must pass isRequestValid from
 * CLBaseRequestHandler, and a payment is also filled with defaults and validated; then it goes to
 * the presenter. The presenter's results come back through the CLTCashQRCallback methods and are
 * forwarded unchanged to tCashQRService; printer results from CLPrinterHandler follow the same
 * path. Only doProceedTCashQRPayment sets the LocationUpdater and LocationModel, so the lifecycle
 * calls touch location only after a payment call has supplied an updater.
 */
package com.prirerio.android.sdk.payment.tcashqr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;
import com.prirerio.android.sdk.printing.CLPrinterHandler;
import com.prirerio.android.sdk.printing.ICLPrinterService;
import com.prirerio.android.sdk.printing.ICLPrintingHandler;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDateUtil;

/**
 * Drives TCash QR payments and their status checks, and forwards presenter and printer results to
 * the ICLTCashQRService supplied by the caller.
 */
public class CLTCashQRHandler extends CLBaseRequestHandler implements CLTCashQRCallback, ICLTCashQRHandler, ICLPrinterService {

    private CLTCashQRPresenter tCashQRPresenter;
    private LocationUpdater locationUpdater;
    private ICLTCashQRService tCashQRService;
    private ICLPrintingHandler printerHandler;
    /**
     * Starts empty so the non-Play-services path has a model to fill. doProceedTCashQRPayment
     * replaces it with the caller's model, which then must not be null, because that path writes a
     * location into it.
     */
    private LocationModel locationModel = new LocationModel();

    /**
     * This constructor creates no LocationUpdater; the payment call hands one in.
     */
    public CLTCashQRHandler(Activity context, ICLTCashQRService tCashQRService) {
        super(context);
        this.tCashQRService = tCashQRService;
        tCashQRPresenter = new CLTCashQRPresenter(applicationState, this);
        // The printer handler uses the application state's current context; its connection is
        // opened only in doResumeTCashHandler.
        printerHandler = new CLPrinterHandler(applicationState.getCurrentContext());
    }

    @Override
    public void doStartTCashHandler() {
        // No updater is set before the first payment call, so starting does nothing until then.
        if (this.locationUpdater == null)
            return;

        locationUpdater.connectGoogleClient();
    }

    @Override
    public void doResumeTCashHandler() {
        if (locationUpdater != null)
            locationUpdater.startLocationUpdates();
        // The printer connection is opened on every resume, whether or not a location updater
        // exists, with this handler listening for printing results.
        printerHandler.doInitPrinterConnection(this);
    }

    @Override
    public void doStopTCashHandler() {
        if (locationUpdater != null)
            locationUpdater.stopLocationUpdates();
    }

    @Override
    public void doProceedTCashQRPayment(CLPayment payment, LocationUpdater locationUpdater, LocationModel modelLocation) {
        // The updater and model are stored before validation, so later lifecycle calls use them
        // even when this payment is rejected.
        this.locationUpdater = locationUpdater;
        this.locationModel = modelLocation;
        if (isRequestValid()) {
            applicationState.setTransactionType(TransactionType.TCASH_QR);
            payment.setTransactionType(TransactionType.TCASH_QR);
            // Play services decide the defaults: with them, the stored location model is attached
            // as is; without them, a 0.0, 0.0 location is written into it. Validation runs on the
            // filled payment, and isRequestValid is checked again before the presenter is called.
            if (isPaymentDefaultValueValid(applicationState.isPlayServiceAvailable() ? addPaymentDefaultValue(payment) : addPaymentDefaultValueNonPlayService(payment)))
                if (isRequestValid())
                    tCashQRPresenter.doPay(payment);
        }
    }

    @Override
    public void doPrintQR(Bitmap qrCode) {
        printerHandler.doPrintQR(qrCode);
    }

    /**
     * Reports the first failed check to tCashQRService.onTCashQRError and returns false: amount,
     * then type, then GPS and location fix when Play services are present.
     */
    private boolean isPaymentDefaultValueValid(CLPayment payment) {
        if (TextUtils.isEmpty(payment.getAmount())) {
            onTCashQRError(CLErrorStatus.AMOUNT_REQUIRED);
            return false;
        } else if (payment.getTransactionType() == null) {
            onTCashQRError(CLErrorStatus.TRANSACTION_TYPE_REQUIRED);
            return false;
        } else if (applicationState.isPlayServiceAvailable()) {
            // locationUpdater is read here without a null check, so when Play services are present
            // the caller must have supplied an updater.
            if (!locationUpdater.isGPSEnabled()) {
                onTCashQRError(CLErrorStatus.GPS_OFF);
                return false;
            } else if (payment.getLocationModel().getLocation() == null) {
                onTCashQRError(CLErrorStatus.UPDATING_LOCATION);
                return false;
            }
        }
        return true;
    }

    private void onTCashQRError(CLErrorStatus errorStatus) {
        // Builds the response from the status code and its message resource, then reports it
        // straight to the service rather than through the public overload.
        tCashQRService.onTCashQRError(new CLErrorResponse(errorStatus.getCode(), applicationState.getCurrentContext()
                .getString(CLErrorStatus.getErrorMessageByCode(errorStatus.getCode()))));
    }

    private CLPayment addPaymentDefaultValue(CLPayment payment) {
        payment.setReaderCompanion(applicationState.getReaderCompanion());
        payment.setLocationModel(locationModel);
        // The client time zone comes from CLDateUtil.getGMTCode. The transaction name SALE is set
        // on both the payment and the application state.
        payment.setClientTimeZone(CLDateUtil.getGMTCode());
        payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        applicationState.setTransactionName(CLTransactionNameEnum.SALE);
        return payment;
    }

    /**
     * Without Play services a location at latitude 0.0 and longitude 0.0 is supplied.
     */
    private CLPayment addPaymentDefaultValueNonPlayService(CLPayment payment) {
        payment.setReaderCompanion(applicationState.getReaderCompanion());
        Location location = new Location("");
        location.setLatitude(0.0);
        location.setLongitude(0.0);
        locationModel.setLocation(location);
        payment.setLocationModel(locationModel);
        payment.setClientTimeZone(CLDateUtil.getGMTCode());
        payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        applicationState.setTransactionName(CLTransactionNameEnum.SALE);
        return payment;
    }

    /**
     * A null response or a missing transaction id is rejected locally, and no request is sent.
     */
    @Override
    public void doCheckTCashQRStatus(CLTCashQRResponse response) {
        if (isRequestValid()) {
            if (response == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.PAYMENT_DATA_REQUIRED.getCode());
                // This message is looked up through the handler's context, while the private
                // onTCashQRError uses the application state's current context.
                errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.PAYMENT_DATA_REQUIRED.getCode())));
                tCashQRService.onCheckTCashQRStatusError(errorResponse);
            } else if (response.getTransactionId() == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode())));
                tCashQRService.onCheckTCashQRStatusError(errorResponse);
            } else {
                tCashQRPresenter.doCheckTCashQRStatus(response);
            }
        }
    }

    @Override
    public void onPrintingSuccess(CLPrinterCompanion printerCompanion) {
        tCashQRService.onPrintingSuccess(printerCompanion);
    }

    @Override
    public void onPrintingError(CLErrorResponse errorResponse) {
        tCashQRService.onPrintingError(errorResponse);
    }

    /**
     * Session and network problems reach the app only as onTCashQRError, never as a status-check
     * error.
     */
    @Override
    protected void onHandleSessionNotValid() {
        tCashQRService.onTCashQRError(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        tCashQRService.onTCashQRError(noNetworkResponse());
    }

    @Override
    public void onTCashQRError(CLErrorResponse errorResponse) {
        tCashQRService.onTCashQRError(errorResponse);
    }

    @Override
    public void onTCashQRSuccess(CLTCashQRResponse response) {
        tCashQRService.onTCashQRSuccess(response);
    }

    @Override
    public void onCheckTCashQRStatusError(CLErrorResponse errorResponse) {
        tCashQRService.onCheckTCashQRStatusError(errorResponse);
    }

    @Override
    public void onCheckTCashQRStatusSuccess(CLTCashQRResponse response) {
        tCashQRService.onCheckTCashQRStatusSuccess(response);
    }
}
