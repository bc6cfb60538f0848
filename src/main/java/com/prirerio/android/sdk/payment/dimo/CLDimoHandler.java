/*
 * Entry point for Dimo payments: it validates requests, gathers location and forwards work to a
 * CLDimoPresenter, then relays the results to the host's ICLDimoService. The host drives it
 * through lifecycle calls: start connects the Google client, resume starts location updates and
 * opens the printer connection, and stop halts updates. Location fixes arrive through
 * onLocationUpdate and are kept in locationModel, which is attached to each payment; without Play
 * services a fixed 0.0, 0.0 location is used instead. Invoice creation, status checks and
 * cancellation each check isRequestValid and their own inputs first, and report problems to the
 * host instead of calling the presenter.
 */
package com.prirerio.android.sdk.payment.dimo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.location.IOnLocationUpdater;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;
import com.prirerio.android.sdk.printing.CLPrinterHandler;
import com.prirerio.android.sdk.printing.ICLPrinterService;
import com.prirerio.android.sdk.printing.ICLPrintingHandler;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDateUtil;

/**
 * Serves as the presenter's CLDimoCallback, the location updater's listener and the printer's
 * service, so all three report back through this one object.
 */
public class CLDimoHandler extends CLBaseRequestHandler implements CLDimoCallback, ICLDimoHandler, IOnLocationUpdater, ICLPrinterService {

    private CLDimoPresenter dimoPresenter;
    /**
     * May be null, either without Play services or when built by the constructor without a bundle;
     * every use checks for null before calling it.
     */
    private LocationUpdater locationUpdater;
    private ICLDimoService dimoService;
    private ICLPrintingHandler printerHandler;
    /**
     * Latest known location. It is replaced by onLocationUpdate or by the three-argument payment
     * overload, and it receives a fixed 0.0 location on the non-Play-services path.
     */
    private LocationModel locationModel = new LocationModel();

    public CLDimoHandler(Activity context, Bundle savedInstanceState, ICLDimoService dimoService) {
        super(context);
        // The updater is created only when Play services are available, so the start, resume and
        // stop location calls do nothing otherwise.
        if (applicationState.isPlayServiceAvailable()) {
            this.locationUpdater = new LocationUpdater(context, this, savedInstanceState);
        }
        this.dimoService = dimoService;
        dimoPresenter = new CLDimoPresenter(applicationState, this);
        printerHandler = new CLPrinterHandler(applicationState.getCurrentContext());
    }

    /**
     * Creates no location updater; one is only set if the three-argument doProceedDimoPayment
     * supplies it.
     */
    public CLDimoHandler(Activity context, ICLDimoService dimoService) {
        super(context);
        this.dimoService = dimoService;
        dimoPresenter = new CLDimoPresenter(applicationState, this);
        printerHandler = new CLPrinterHandler(applicationState.getCurrentContext());
    }

    @Override
    public void doStartDimoHandler() {
        // Without a location updater there is no Google client to connect.
        if (this.locationUpdater == null)
            return;

        locationUpdater.connectGoogleClient();
    }

    @Override
    public void doResumeDimoHandler() {
        if (locationUpdater != null)
            locationUpdater.startLocationUpdates();
        // The printer connection opens on every resume, whether or not location is available, and
        // this handler receives the printing results.
        printerHandler.doInitPrinterConnection(this);
    }

    /**
     * Transaction type is forced to DIMOPAY on both the application state and the payment, so the
     * null-type check in validation always passes when called from here.
     */
    @Override
    public void doProceedDimoPayment(CLPayment payment) {
        if (isRequestValid()) {
            applicationState.setTransactionType(TransactionType.DIMOPAY);
            payment.setTransactionType(TransactionType.DIMOPAY);
            // Default values are added as part of the argument expression, before validation runs.
            // The Play-services variant attaches the latest locationModel, and the other variant a
            // 0.0 location. Validation reports at most one error to the host, and the invoice is
            // created only if it passes and the request is still valid.
            if (isPaymentDefaultValueValid(applicationState.isPlayServiceAvailable() ? addPaymentDefaultValue(payment) : addPaymentDefaultValueNonPlayService(payment)))
                if (isRequestValid())
                    dimoPresenter.doCreateInvoice(payment);
        }
    }

    /**
     * Same flow, but it first adopts the caller's location updater and model, which stay in place
     * for later calls. The GPS check and the attached location then come from them, and a null
     * updater skips the GPS check.
     */
    @Override
    public void doProceedDimoPayment(CLPayment payment, LocationUpdater locationUpdater, LocationModel modelLocation) {
        this.locationUpdater = locationUpdater;
        this.locationModel = modelLocation;
        if (isRequestValid()) {
            applicationState.setTransactionType(TransactionType.DIMOPAY);
            payment.setTransactionType(TransactionType.DIMOPAY);
            if (isPaymentDefaultValueValid(applicationState.isPlayServiceAvailable() ? addPaymentDefaultValue(payment) : addPaymentDefaultValueNonPlayService(payment)))
                if (isRequestValid())
                    dimoPresenter.doCreateInvoice(payment);
        }
    }

    @Override
    public void doPrintQR(Bitmap qrCode) {
        // Delegated to the printer handler whose connection is opened on resume.
        printerHandler.doPrintQR(qrCode);
    }

    @Override
    public void doPrintDimo(CLDimoResponse dimoResponse) {
        printerHandler.doPrint(dimoResponse);
    }

    /**
     * Checks in order and stops at the first failure, reporting it through onDimoError with a
     * localized message. The order is: empty amount, missing transaction type, then, only with
     * Play services, GPS turned off and no location yet. For example, an amount of "" fails before
     * any location check.
     */
    private boolean isPaymentDefaultValueValid(CLPayment payment) {
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(payment.getAmount())) {
            dimoService.onDimoError(new CLErrorResponse(CLErrorStatus.AMOUNT_REQUIRED.getCode(), applicationState.getCurrentContext()
                    .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.AMOUNT_REQUIRED.getCode()))));
            return false;
        } else if (payment.getTransactionType() == null) {
            dimoService.onDimoError(new CLErrorResponse(CLErrorStatus.TRANSACTION_TYPE_REQUIRED.getCode(), applicationState.getCurrentContext()
                    .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_TYPE_REQUIRED.getCode()))));
            return false;
        } else if (applicationState.isPlayServiceAvailable()) {
            // GPS state can only be checked when an updater exists; without one this check is
            // skipped.
            if (locationUpdater != null && !locationUpdater.isGPSEnabled()) {
                dimoService.onDimoError(new CLErrorResponse(CLErrorStatus.GPS_OFF.getCode(), applicationState.getCurrentContext()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GPS_OFF.getCode()))));
                return false;
            } else if (payment.getLocationModel().getLocation() == null) {
                dimoService.onDimoError(new CLErrorResponse(CLErrorStatus.UPDATING_LOCATION.getCode(), applicationState.getCurrentContext()
                        .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UPDATING_LOCATION.getCode()))));
                return false;
            }
        }
        return true;
    }

    /**
     * Mutates and returns the same payment so the call can sit inside the validation argument; it
     * also records SALE as the transaction name in the application state.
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
     * Writes the 0.0, 0.0 location into the held locationModel object itself, so the change also
     * affects later payments and any model supplied by a caller.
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
     * A status check needs a response that carries a transaction id. A null response and a null id
     * each produce their own error through onCheckDimoStatusError.
     */
    @Override
    public void doCheckDimoStatus(CLDimoResponse response) {
        if (isRequestValid()) {
            if (response == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.DIMO_RESPONSE_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.DIMO_RESPONSE_REQUIRED.getCode())));
                dimoService.onCheckDimoStatusError(errorResponse);
            } else if (response.getTransactionId() == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode())));
                dimoService.onCheckDimoStatusError(errorResponse);
            } else {
                dimoPresenter.doCheckInvoiceStatus(response);
            }
        }
    }

    @Override
    public void doCancelDimo(CLDimoResponse response) {
        // Cancellation applies the same null checks as the status check, reporting through
        // onCancelDimoError.
        if (isRequestValid()) {
            if (response == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.DIMO_RESPONSE_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.DIMO_RESPONSE_REQUIRED.getCode())));
                dimoService.onCancelDimoError(errorResponse);
            } else if (response.getTransactionId() == null) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode());
                errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode())));
                dimoService.onCancelDimoError(errorResponse);
            } else {
                // A response whose status equals APPROVED is not cancelled, and an error goes to
                // onCancelDimoError instead. A null status, or any other status, proceeds to
                // doCancelInvoice.
                if (response.getTransactionStatus() != null)
                    if (response.getTransactionStatus() == ApprovalStatus.APPROVED.getCode()) {
                        CLErrorResponse errorResponse = new CLErrorResponse();
                        errorResponse.setErrorCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode());
                        errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVOICE_ID_REQUIRED.getCode())));
                        dimoService.onCancelDimoError(errorResponse);
                    } else dimoPresenter.doCancelInvoice(response);
                else dimoPresenter.doCancelInvoice(response);
            }
        }
    }

    @Override
    public void doStopDimoHandler() {
        if (locationUpdater != null)
            locationUpdater.stopLocationUpdates();
    }

    // overriding

    @Override
    public void onPrintingSuccess(CLPrinterCompanion printerCompanion) {
        // Printing results pass straight through to the host service.
        dimoService.onPrintingSuccess(printerCompanion);
    }

    @Override
    public void onPrintingError(CLErrorResponse errorResponse) {
        dimoService.onPrintingError(errorResponse);
    }

    @Override
    protected void onHandleSessionNotValid() {
        dimoService.onDimoError(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        dimoService.onDimoError(noNetworkResponse());
    }

    @Override
    public void onLocationUpdate(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    @Override
    public void onGooglePlayServiceNotAvailable(String message) {
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode());
        errorResponse.setErrorMessage(context.getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode())));
        dimoService.onDimoError(errorResponse);
    }

    @Override
    public void onDimoError(CLErrorResponse errorResponse) {
        dimoService.onDimoError(errorResponse);
    }

    @Override
    public void onDimoSuccess(CLDimoResponse response) {
        dimoService.onDimoSuccess(response);
    }

    @Override
    public void onCheckDimoStatusError(CLErrorResponse errorResponse) {
        dimoService.onCheckDimoStatusError(errorResponse);
    }

    @Override
    public void onCheckDimoStatusSuccess(CLDimoResponse response) {
        dimoService.onCheckDimoStatusSuccess(response);
    }

    @Override
    public void onCancelDimoError(CLErrorResponse errorResponse) {
        dimoService.onCancelDimoError(errorResponse);
    }

    @Override
    public void onCancelDimoSuccess(CLDimoResponse response) {
        dimoService.onCancelDimoSuccess(response);
    }
}
