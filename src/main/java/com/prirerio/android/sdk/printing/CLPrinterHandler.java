/*
 * Connects the paired printer, sends print jobs to a controller chosen by printer name, and relays
 * the controller's callbacks to the app's printer service. doInitPrinterConnection must run first:
 * it is the only place that sets printerService, through which every report goes, and
 * printerController, without which each print call reports NO_PRINTER_PAIRED and returns. The
 * connection callbacks update the companion held in the shared application state and report that
 * same object, so the app sees name, address, connection flag and latest message together.
 */
package com.prirerio.android.sdk.printing;

import android.content.Context;
import android.graphics.Bitmap;

import com.prirerio.android.sdk.CLApplicationState;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.hybrid.CLBBReaderHandler;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.printer.CLPrinterTypeEnum;
import com.prirerio.android.sdk.companion.printer.ICLPrinterConnection;
import com.prirerio.android.sdk.companion.printer.ICLPrinterController;
import com.prirerio.android.sdk.companion.printer.bbpos.CLSimplyController;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDeviceUtil;

import java.util.ArrayList;

/**
 * Drives the paired receipt printer: the SimplyPrint printer, or the reader with a printer
 * (CP100P), whose printer goes through the reader's controller. It keeps the printer companion in
 * the application state and turns the controller's events into printer service calls.
 */
public class CLPrinterHandler implements ICLPrintingHandler, ICLPrinterConnection {

    private Context context;
    private ICLApplicationState applicationState;
    private ICLPrinterService printerService;
    /**
     * Null until doInitPrinterConnection finds a printer of a known kind; a new controller is made
     * on each such call.
     */
    private ICLPrinterController printerController;

    public CLPrinterHandler(Context context) {
        this.context = context;
        this.applicationState = CLApplicationState.getInstance(context);
    }

    /**
     * Looks up the paired printer by the printer name prefixes and connects it with the controller
     * of its kind; no paired printer of a known kind is reported as NO_PRINTER_PAIRED.
     */
    @Override
    public void doInitPrinterConnection(ICLPrinterService printerService) {
        this.printerService = printerService;
        // The returned pair is read as name at index 0 and Bluetooth address at index 1; null
        // means no paired device matched the prefixes.
        String[] printer = CLDeviceUtil.pairedCompanion(applicationState.getPropertyHolder().getPrinterNamePrefixes());
        CLPrinterTypeEnum printerType = printer == null ? null : getPrinterTypeEnum(printer[0]);
        if (printerType == null) {
            onPrinterError(CLErrorStatus.NO_PRINTER_PAIRED);
            return;
        }

        // The companion of the state is kept while the same printer stays paired, so a printer
        // that is already connected is not connected again.
        CLPrinterCompanion printerCompanion = applicationState.getPrinterCompanion();
        // Reuse is decided by address alone: a stored companion with the same address is kept even
        // if the paired name has changed.
        if (printerCompanion == null || !printer[1].equals(printerCompanion.getBtAddress())) {
            printerCompanion = new CLPrinterCompanion();
            printerCompanion.setCompanionName(printer[0]);
            printerCompanion.setBtAddress(printer[1]);
            printerCompanion.setCLPrinterTypeEnum(printerType);
            // Only the CP100P is marked hybrid, matching the controller choice below.
            printerCompanion.setHybrid(printerType == CLPrinterTypeEnum.BBPOS_CP100P);
            applicationState.setPrinterCompanion(printerCompanion);
        }

        if (printerType == CLPrinterTypeEnum.BBPOS_CP100P) {
            printerController = new CLBBReaderHandler(context);
        } else {
            printerController = new CLSimplyController(context);
        }
        // This handler becomes the controller's receiver, so the ICLPrinterConnection methods
        // below get its connection and printing events.
        printerController.doRegisterPrinterReceiver(this);
        printerController.doInitPrinterConnection(printerCompanion);
    }

    private CLPrinterTypeEnum getPrinterTypeEnum(String name) {
        // The prefix test is case-sensitive: "CP100P-01" gives BBPOS_CP100P, while "SimplyPrint"
        // matches neither prefix and yields null.
        if (name.startsWith("CP100P")) {
            return CLPrinterTypeEnum.BBPOS_CP100P;
        } else if (name.startsWith("SIMPLYP")) {
            return CLPrinterTypeEnum.BBPOS_SIMPLYPRINT;
        }
        return null;
    }

    /**
     * Prints the receipt that fits the payment: cash, QR (Dimo and Mandiri Pay), OVO, or a card
     * payment with or without the signature.
     */
    @Override
    public void doPrint(CLPaymentResponse paymentResponse) {
        if (!isPrinterPaired()) {
            return;
        }
        // Transaction type is checked before verification mode, so a cash, QR or OVO payment gets
        // its own receipt even when its mode is SIGNATURE; only other types choose between the
        // signed and unsigned card receipt.
        TransactionType transactionType = paymentResponse.getTransactionType();
        if (transactionType == TransactionType.CASH) {
            printerController.doPrintCash(paymentResponse);
        } else if (transactionType == TransactionType.DIMOPAY || transactionType == TransactionType.MPAY) {
            printerController.doPrintDimo(paymentResponse);
        } else if (transactionType == TransactionType.OVO_PUSH_TO_PAY) {
            printerController.doPrintOvo(paymentResponse);
        } else if (paymentResponse.getVerificationMode() == CLVerificationMode.SIGNATURE) {
            printerController.doPrintNonCashWithSign(paymentResponse);
        } else {
            printerController.doPrintNonCash(paymentResponse);
        }
    }

    @Override
    public void doPrintQR(Bitmap qrCode) {
        if (isPrinterPaired()) {
            printerController.doPrintBarcode(qrCode);
        }
    }

    public void doPrintFreeText(ArrayList<CLPrintObject> printObjects) {
        if (isPrinterPaired()) {
            printerController.doPrintFreeText(printObjects);
        }
    }

    /**
     * Reports the companion in the shared state without touching the controller, so it can answer
     * with a companion stored by an earlier connection; with none it reports NO_PRINTER_PAIRED.
     */
    public void doCheckPrinterCompanion() {
        if (applicationState.getPrinterCompanion() == null) {
            onPrinterError(CLErrorStatus.NO_PRINTER_PAIRED);
        } else {
            printerService.onPrintingSuccess(applicationState.getPrinterCompanion());
        }
    }

    public void doUnregisterPrinterReceiver() {
        // Before any connection there is no controller and this does nothing, with no error
        // reported, unlike the print calls.
        if (printerController != null) {
            printerController.doUnregisterPrinterReceiver();
        }
    }

    public void doClosePrinterConnection() {
        if (printerController != null) {
            printerController.doClosePrinterConnection();
        }
    }

    /**
     * Only the controller's existence is checked, not whether the printer is connected at the
     * moment.
     */
    private boolean isPrinterPaired() {
        if (printerController == null) {
            onPrinterError(CLErrorStatus.NO_PRINTER_PAIRED);
            return false;
        }
        return true;
    }

    private void onPrinterError(CLErrorStatus errorStatus) {
        // The code maps back to its string resource, which the context turns into the text, so the
        // error carries the localized message of its status.
        printerService.onPrintingError(new CLErrorResponse(errorStatus.getCode(),
                context.getString(CLErrorStatus.getErrorMessageByCode(errorStatus.getCode()))));
    }

    /**
     * The printer companion of the state takes the controller's connection state and message.
     */
    private void onPrinterState(CLPrinterCompanion companion) {
        // Only the connection flag and message are copied, so the stored name, address, type and
        // hybrid flag stay; the state must already hold a companion, which doInitPrinterConnection
        // stores before the controller is made.
        CLPrinterCompanion printerCompanion = applicationState.getPrinterCompanion();
        printerCompanion.setConnected(companion.isConnected());
        printerCompanion.setMessage(companion.getMessage());
    }

    private void onPrinterMessage(int message) {
        applicationState.getPrinterCompanion().setMessage(context.getString(message));
        // Progress and finished messages are reported as success with the updated companion, not
        // as separate events.
        printerService.onPrintingSuccess(applicationState.getPrinterCompanion());
    }

    @Override
    public void onPrinterConnecting(CLPrinterCompanion companion) {
        onPrinterState(companion);
        printerService.onPrintingSuccess(applicationState.getPrinterCompanion());
    }

    @Override
    public void onPrinterConnected(CLPrinterCompanion companion) {
        onPrinterState(companion);
        printerService.onPrintingSuccess(applicationState.getPrinterCompanion());
    }

    @Override
    public void onPrinterDisconnected(CLPrinterCompanion companion, boolean manualClose) {
        onPrinterState(companion);
        // manualClose does not change the outcome: every disconnect reports PRINTER_DISCONNECTED
        // after the state update.
        onPrinterError(CLErrorStatus.PRINTER_DISCONNECTED);
    }

    @Override
    public void onPrintingOnProgress() {
        onPrinterMessage(R.string.printer_printing);
    }

    @Override
    public void onPrintingFinished() {
        onPrinterMessage(R.string.printer_printing_finished);
    }

    @Override
    public void onPrintingFailed() {
        onPrinterError(CLErrorStatus.PRINTING_FAILED);
    }

    @Override
    public void onPaperEmpty() {
        onPrinterError(CLErrorStatus.PRINTER_PAPER_EMPTY);
    }

    @Override
    public void onOverHeat() {
        onPrinterError(CLErrorStatus.PRINTER_OVERHEAT);
    }

    @Override
    public void onBatteryLow() {
        onPrinterError(CLErrorStatus.PRINTER_BATTERY_LOW);
    }

    @Override
    public void onConnectionError(String message) {
        // The controller's message is kept on the companion, while the error sent to the service
        // carries the general PRINTER_ERROR text.
        applicationState.getPrinterCompanion().setConnected(false);
        applicationState.getPrinterCompanion().setMessage(message);
        onPrinterError(CLErrorStatus.PRINTER_ERROR);
    }
}
