/*
 * Connects to a Bluetooth card reader that can also act as the printer, through the
 * BBDeviceController library, then runs card payments and prints receipts on it. A non-cash
 * payment starts with startNonCashTransaction, which writes a terminal setting. The setting's
 * result callback starts EMV, and the inner listener turns the reader's swipe report or chip
 * online request into pipe-separated card data for the payment flow's onInitPayment. The host's
 * answer returns through transactionSuccess, transactionFailed or proceedTransactionError, which
 * pass it to the reader, whose transaction-result callback then moves the flow on or ends it.
 * Nearly all state is static, so every instance shares one controller, one listener, the current
 * payment copy, the card type and the registered callbacks. Printing keeps rendered receipts in a
 * shared list that the reader pulls by index, and the connection code rescans for the reader after
 * any disconnect that was not requested.
 */
package com.prirerio.android.sdk.companion.hybrid;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.CAPK;
import com.prirerio.android.sdk.CLCardProcessingMode;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLPropertiesHolder;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.CLConnectionStatus;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.printer.CLReceiptUtility;
import com.prirerio.android.sdk.companion.printer.ICLPrinterConnection;
import com.prirerio.android.sdk.companion.printer.ICLPrinterController;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.companion.reader.ICLReaderConnection;
import com.prirerio.android.sdk.companion.reader.ICLReaderController;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentFlow;
import com.prirerio.android.sdk.util.CLLoggingHelper;
import com.prirerio.android.sdk.util.CLStringUtil;
import com.prirerio.android.sdk.util.encryption.CLHexUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as both the printer controller and the reader controller. Printer calls render receipts and
 * hand them to the same BBDeviceController that reads cards, so printing and card reading share
 * one device connection.
 */
public class CLBBReaderHandler implements ICLPrinterController, ICLReaderController {
    private static final String TAG = CLBBReaderHandler.class.getSimpleName();

    private static String bluetoothAddress;
    /**
     * Private copy of the payment, made in startNonCashTransaction. The listener reads its amount,
     * transaction type and verification mode, and sets its security type on this copy rather than
     * on the caller's object.
     */
    private static CLPayment clPayment;
    /**
     * Only the first constructor call in the process creates this, together with listener; later
     * instances reuse both, so device events always reach the listener built by that first
     * instance.
     */
    private static BBDeviceController bbDeviceController;
    /**
     * Inner-class instance, so its reads of context, btAdapter and tag95 resolve to the handler
     * that constructed it, not to handlers created later.
     */
    private static CLBBDeviceListener listener;
    /**
     * Passed to the reader and printer disconnect callbacks, and decides in onBTDisconnected
     * whether a rescan starts. closeReaderConnection sets it, and so does doClosePrinterConnection
     * for non-hybrid readers.
     */
    private static boolean isManualClose;

    /**
     * Set to MSR when a swipe is read and to USE_ICC_CARD when the reader asks for online
     * processing; the host-result methods use it to choose what to send back. It is static and
     * startNonCashTransaction does not clear it, so it keeps the previous payment's value until
     * one of those two callbacks runs.
     */
    private static BBDeviceController.CheckCardResult cardType;
    /**
     * Swipe only for mini-ATM transfers, otherwise swipe, insert or tap. It is recomputed in the
     * terminal-setting callback and passed to startEmv there.
     */
    private static BBDeviceController.CheckCardMode checkCardMode;
    private static boolean isDipCard;
    /**
     * True while a scan started by this class is taken to be running, so stopBTScan is only called
     * when there is a scan to stop; onBTScanStopped and onBTConnected clear it.
     */
    private static boolean isStartScan;
    /**
     * Enables printer-side connect and disconnect reports. It is set when a printer connection is
     * registered, or when the reader's serial number starts with the hybrid prefix.
     */
    private static boolean isHybrid;

    /**
     * Receives reader connection events. registerReceiver must set it before startConnection,
     * because initBBDevice and the Bluetooth callbacks call it without a null check.
     */
    private static ICLReaderConnection readerConnection;
    /**
     * Payment-flow callbacks. Every constructor that receives a flow replaces it, and because it
     * is static that change reaches all instances and the listener.
     */
    private static ICLPaymentFlow transactionFlow;
    /**
     * Printer callbacks, set in doRegisterPrinterReceiver and used both for printer status on
     * hybrid devices and for print results.
     */
    private static ICLPrinterConnection printerConnection;

    /**
     * While this is CONNECTING, a second connect attempt in initBBDevice does nothing;
     * onBTConnected or onBTDisconnected moves it on.
     */
    private static CLConnectionStatus connectionStatus = CLConnectionStatus.DISCONNECTED;
    private BluetoothAdapter btAdapter;
    private Context context;
    /**
     * Companion from the last startConnection call. Scan results are matched against its address,
     * rescans filter by its name, and onError checks its hybrid flag.
     */
    private static CLReaderCompanion readerCompanion;
    /**
     * Set to START_CARD_REQUEST at each payment start; onReturnTransactionResult checks it before
     * treating a decline as a wrong verification mode.
     */
    private static BBPOS_FLOW_ENUM flowEnum;
    /**
     * Host reply saved by transactionSuccess, so that displaySignatureTransactionResult can send
     * it to the reader after the signature step. transactionSuccess must therefore run first on
     * the same instance.
     */
    private JSONServiceDTO serviceDTO;
    /**
     * Rendered receipt byte arrays. startPrint is told how many there are, and the reader then
     * asks for each one by index through onRequestPrintData; the list is cleared when printing
     * ends or is cancelled.
     */
    private static ArrayList<byte[]> receipts = new ArrayList<>();
    private int checkReaderOnInterval = 12000;
    private Handler mHandler = new Handler();
    /**
     * Starts a Bluetooth device discovery on the default adapter whenever it runs.
     */
    private Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            btAdapter.startDiscovery();
        }
    };
    /**
     * Value of tag 95 from the reader's last batch data, read by handleWrongVerificationMode on a
     * decline. It lives on the handler instance that owns the listener.
     */
    private String tag95;

    /**
     * Builds the shared controller only once. When bbDeviceController already exists, this
     * instance only keeps its own context and adapter and relies on the existing listener.
     */
    public CLBBReaderHandler(Context context) {
        this.btAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
        if (bbDeviceController == null) {
            listener = new CLBBDeviceListener();
            bbDeviceController = BBDeviceController.getInstance(context, listener);
            // Turns off the library's debug log and turns on audio-plug detection; exitApplication
            // later asks isAudioDevicePlugged.
            BBDeviceController.setDebugLogEnabled(false);
            bbDeviceController.setDetectAudioDevicePlugged(true);
        }
    }

    /**
     * Same as the single-argument constructor, then replaces the shared payment-flow callback that
     * the listener and the host-result methods use.
     */
    public CLBBReaderHandler(Context context, ICLPaymentFlow transactionFlow) {
        this(context);
        CLBBReaderHandler.transactionFlow = transactionFlow;
    }

    @Override
    public void doRegisterPrinterReceiver(ICLPrinterConnection connection) {
        // Marks the setup as hybrid, so connect and disconnect events are also reported to this
        // printer connection.
        printerConnection = connection;
        isHybrid = true;
    }

    @Override
    public void doUnregisterPrinterReceiver() {

    }

    @Override
    public void doInitPrinterConnection(CLPrinterCompanion info) {

    }

    @Override
    public void startConnection(CLReaderCompanion companion) {
        // Connection outcomes arrive later through onBTConnected, onBTDisconnected or onError on
        // the listener.
        initBBDevice(companion);
    }

    /**
     * Handles three cases. An already connected companion is reported connected at once, without
     * any Bluetooth call. A connect already in progress is left alone. Otherwise it reports
     * connecting and asks the controller to open Bluetooth to the companion's address.
     */
    private void initBBDevice(CLReaderCompanion companion) {
        bluetoothAddress = companion.getBtAddress();
        readerCompanion = companion;
        if (companion.isConnected()) {
            connectionStatus = CLConnectionStatus.CONNECTED;
            // The link already exists, so this branch only updates the companion and notifies the
            // reader connection.
            companion.setConnected(true);
            companion.setMessage(context.getString(R.string.reader_connected));
            readerConnection.onReaderConnected(companion);

            // This branch reports the printer according to the static isHybrid flag, while the
            // connecting branch below checks companion.isHybrid().
            if (isHybrid) {
                CLPrinterCompanion printerCompanion = new CLPrinterCompanion();
                printerCompanion.setConnected(true);
                printerCompanion.setMessage(context.getString(R.string.printer_connected));
                printerConnection.onPrinterConnected(printerCompanion);
            }
        } else if (connectionStatus.getValue() == CLConnectionStatus.CONNECTING.getValue()) {
            // A connection attempt is already in progress.
        } else if (!companion.isConnected()) {
            // Status becomes CONNECTING before any callback is made, so a startConnection issued
            // from inside those callbacks meets the guard above.
            connectionStatus = CLConnectionStatus.CONNECTING;
            companion.setConnected(false);
            companion.setMessage(context.getString(R.string.reader_connecting));
            readerConnection.onReaderConnecting(companion);
            if (companion.isHybrid()) {
                CLPrinterCompanion printerCompanion = new CLPrinterCompanion();
                printerCompanion.setConnected(false);
                printerCompanion.setMessage(context.getString(R.string.printer_connecting));
                printerConnection.onPrinterConnecting(printerCompanion);
            }

            // Resolves the stored address to a device and starts the connection; status stays
            // CONNECTING until a Bluetooth callback changes it.
            BluetoothDevice device = btAdapter.getRemoteDevice(companion.getBtAddress());
            bbDeviceController.connectBT(device);
        }
    }

    @Override
    public void closeReaderConnection() {
        // The flag is set before disconnecting, so the resulting onBTDisconnected reports a manual
        // close and skips the rescan.
        isManualClose = true;
        bbDeviceController.disconnectBT();
    }

    @Override
    public void cancelReadingCheckingHandler() {
    }

    @Override
    public void checkConnectionStatus(String message) {
    }

    @Override
    public void unRegisterReceiver(String btAddress) {
    }

    @Override
    public void proceedTransactionError(JSONServiceDTO serviceDTO) {
        CLLoggingHelper.verbose(TAG);
        // Swipes and a missing host reply both get the same fixed block. For chip cards with an
        // error object, the host response code is used, or else the numeric error code,
        // hex-converted and placed after a length field. Chip cards without an error object get
        // nothing sent.
        if (cardType == BBDeviceController.CheckCardResult.MSR || serviceDTO == null) {
            bbDeviceController.sendOnlineProcessResult("8A023035");
        } else {
            if (cardType == BBDeviceController.CheckCardResult.USE_ICC_CARD && serviceDTO.getError() != null) {
                String response;
                if (serviceDTO.getError().getHostResponseCode() != null)
                    response = CLHexUtil.asciiToHex(serviceDTO.getError().getHostResponseCode());
                else
                    response = CLHexUtil.asciiToHex(String.valueOf(serviceDTO.getError().getCode()));
                // The length is the byte count written in decimal. For example, an 8-character hex
                // response gives "4", so the message is tag8A + formatField + "4" + response; a
                // response of 20 or more hex characters gives a two-digit length.
                String length = String.valueOf(response.length() / 2);
                String formatField = "DF83400";
                String tag8A = "8A023035";
                bbDeviceController.sendOnlineProcessResult(tag8A + formatField + length + response);
            }
        }
    }

    @Override
    public void displaySignatureTransactionResult() {
        // Relies on the serviceDTO stored by transactionSuccess.
        sendOnlineProcessResult(serviceDTO);
        // A swiped card gets no transaction result from the reader, so its flow goes on to the TC
        // advice step from here, after the confirmed status is kept.
        if (cardType == BBDeviceController.CheckCardResult.MSR) {
            mHandler.post(transactionFlow::onTcAdvice);
        }
    }

    @Override
    public void getSerialNumber() {
        // Asynchronous: the reader answers in onReturnDeviceInfo, which reports the serial number
        // and may switch the handler to hybrid mode.
        bbDeviceController.getDeviceInfo();
    }

    @Override
    public void registerReceiver(ICLReaderConnection readerConnection) {
        // Static, so this registration is shared by every instance and by the listener.
        CLBBReaderHandler.readerConnection = readerConnection;
    }

    @Override
    public void removeCard() {
    }

    @Override
    public void startNonCashTransaction(CLPayment clPayment) {
        // The marker is set before the card check, so that a decline later in this payment is
        // checked for a wrong verification mode.
        flowEnum = BBPOS_FLOW_ENUM.START_CARD_REQUEST;
        try {
            // Works on a copy of the caller's payment. If cloning throws, the trace is printed and
            // checkCard goes on with whatever payment was stored before.
            CLBBReaderHandler.clPayment = (CLPayment) clPayment.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // checkCard only writes a terminal setting; the card read itself starts in
        // onReturnUpdateTerminalSettingResult once the reader accepts that setting.
        checkCard();
    }

    private void checkCard() {
        if (clPayment.getTransactionType() == TransactionType.MINIATM_TRANSFER) {
            checkCardMode = BBDeviceController.CheckCardMode.SWIPE;
        } else {
            checkCardMode = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
        }
        CLVerificationMode verificationMode = clPayment.getVerificationMode();
        // Each verification mode gets its own terminal setting value: one for PIN, one shared by
        // SIGNATURE and NO_PIN, and one for any other mode, including null. startEmv is only
        // called from the callback for this update, so the setting is always written before the
        // card read begins.
        if (verificationMode == CLVerificationMode.PIN) {
            bbDeviceController.updateTerminalSetting("DF84000102");
        } else if (verificationMode == CLVerificationMode.SIGNATURE || verificationMode == CLVerificationMode.NO_PIN) {
            bbDeviceController.updateTerminalSetting("DF84000101");
        } else {
            bbDeviceController.updateTerminalSetting("DF84000100");
        }
    }

    @Override
    public void transactionSuccess(JSONServiceDTO serviceDTO) {
        this.serviceDTO = serviceDTO;
        // A mode already set on the payment wins; the host's mode is used only when the payment
        // had none.
        if (clPayment.getVerificationMode() == null && serviceDTO.getVerificationMode() != null) {
            clPayment.setVerificationMode(serviceDTO.getVerificationMode());
        }

        // PIN sends the approval to the reader straight away. SIGNATURE asks the flow to confirm
        // the payment, and the approval is sent later by displaySignatureTransactionResult. NO_PIN
        // chooses by the host's status: APPROVED or PENDING_TC_ADVICE behave like PIN,
        // PENDING_SIGNATURE behaves like SIGNATURE, and anything else is only logged. A null mode
        // on both sides does nothing.
        if (clPayment.getVerificationMode() == CLVerificationMode.PIN) {
            onPendingTcAdvice(serviceDTO);
        } else if (clPayment.getVerificationMode() == CLVerificationMode.SIGNATURE) {
            transactionFlow.onConfirmPayment();
        } else if (clPayment.getVerificationMode() == CLVerificationMode.NO_PIN) {
            ApprovalStatus status = ApprovalStatus.getApprovalCode(serviceDTO.getTransactionDetail().getTransactionStatus());
            if (status != null) {
                if (status == ApprovalStatus.APPROVED || status == ApprovalStatus.PENDING_TC_ADVICE) {
                    onPendingTcAdvice(serviceDTO);
                } else if (status == ApprovalStatus.PENDING_SIGNATURE) {
                    transactionFlow.onConfirmPayment();
                } else {
                    CLLoggingHelper.verbose(TAG, "Unhandled approval code: " + (status.getMessage()));
                }
            } else {
                CLLoggingHelper.verbose(TAG, "Unhandled approval code: NULL");
            }
        }
    }

    /**
     * Sends the host approval to the reader. A swiped card reports success right here, while a
     * chip card waits for the reader's own verdict in onReturnTransactionResult.
     */
    private void onPendingTcAdvice(JSONServiceDTO serviceDTO) {
        sendOnlineProcessResult(serviceDTO);
        if (cardType == BBDeviceController.CheckCardResult.MSR) {
            this.transactionFlow.onTransactionSuccess();
        }
    }

    private void sendOnlineProcessResult(JSONServiceDTO serviceDTO) {
        // The host approval code is hex-converted and placed after a fixed prefix. When the host
        // returned a response container, that container goes first: container C gives C followed
        // by the prefix and the hex code.
        String responseCode = String.format("8A023030DF834006%s", CLHexUtil.asciiToHex(serviceDTO.getTransactionDetail().getApprovalCode()));
        if (!CLStringUtil.isNullOrEmpty(serviceDTO.getResponseContainer())) {
            bbDeviceController.sendOnlineProcessResult(String.format("%s%s", serviceDTO.getResponseContainer(), responseCode));
        } else {
            bbDeviceController.sendOnlineProcessResult(responseCode);
        }
    }

    @Override
    public void transactionFailed(JSONServiceDTO serviceDTO) {
        // Only chip transactions tell the reader about the failure, by sending a null result;
        // swipes send nothing.
        if (cardType == BBDeviceController.CheckCardResult.USE_ICC_CARD) {
            bbDeviceController.sendOnlineProcessResult(null);
        }
    }

    @Override
    public void cancelTransaction(JSONServiceDTO serviceDTO) {
    }

    @Override
    public void exitApplication(Context context) {
        // While the controller reports an audio device plugged in, the connection is left open on
        // exit.
        if (bbDeviceController.isAudioDevicePlugged()) return;
        closeReaderConnection();
    }

    /**
     * Reached when the reader asks for an amount through onRequestSetAmount.
     */
    private void onPromptForAmount() {
        promptForAmount();
    }

    private void promptForAmount() {
        boolean setAmount;
        BBDeviceController.CurrencyCharacter[] currencyChar =
                {BBDeviceController.CurrencyCharacter.R, BBDeviceController.CurrencyCharacter.P,
                        BBDeviceController.CurrencyCharacter.DOT};
        // Passes the payment amount, cashback "0", currency code "360", the goods type and the
        // three currency characters shown by the reader. If setAmount returns false, the method
        // calls itself again, and repeats until the call returns true.
        setAmount = bbDeviceController.setAmount(clPayment.getAmount(), "0", "360",
                BBDeviceController.TransactionType.GOODS, currencyChar);
        if(setAmount){
            CLLoggingHelper.verbose(TAG,"Amount set successfully.");
        }else{
            promptForAmount();
        }
    }

    private void doInputPinRequest() {
        CLLoggingHelper.verbose(TAG,"inputPinRequest");
        // Asks the reader for PIN entry with a timeout value and a fixed random-number string. The
        // answer comes back in onReturnPinEntryResult, which appends the PIN data to the swipe
        // data.
        Hashtable<String, Object> accumData = new Hashtable<String, Object>();
        accumData.put("pinEntryTimeout", "120");
        accumData.put("randomNumber", "0123456789ABCDEF");
        bbDeviceController.startPinEntry(accumData);
    }

    @Override
    public void doPrintCash(CLPaymentResponse response) {
        printCashTransaction(response);
    }

    @Override
    public void doPrintFreeText(ArrayList<CLPrintObject> clPrintObjects) {
        // Free text starts a fresh list, so any receipt left over from earlier is dropped and
        // startPrint receives a count of one.
        receipts = new ArrayList<>();
        byte[] fileByte = CLReceiptUtility.genReceiptFreeText(clPrintObjects);
        // A null rendering fails the print at once, without contacting the reader.
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    @Override
    public void doPrintNonCash(CLPaymentResponse response) {
        // A voided status selects the void receipt layout; every other status prints as a sale.
        boolean voidTransaction = response.getTransactionStatus() == ApprovalStatus.VOIDED.getCode();
        if (voidTransaction) {
            printVoidNonCashTransaction(response);
        } else {
            printNonCashTransaction(response);
        }
    }

    @Override
    public void doPrintNonCashWithSign(CLPaymentResponse response) {
        boolean voidTransaction = response.getTransactionStatus() == ApprovalStatus.VOIDED.getCode();
        if (voidTransaction) {
            printVoidNonCashTransactionWithSign(response);
        } else {
            printNonCashTransactionWithSign(response);
        }
    }

    @Override
    public void doPrintDimo(CLPaymentResponse response) {
        printDimoTransaction(response);
    }

    @Override
    public void doPrintOvo(CLPaymentResponse response) {
        boolean voidTransaction = response.getTransactionStatus() == ApprovalStatus.VOIDED.getCode();
        if (voidTransaction) {
            printVoidOvoTransaction(response);
        } else {
            printOvoTransaction(response);
        }
    }

    @Override
    public void doPrintBarcode(Bitmap data) {
        receipts = new ArrayList<>();
        byte[] fileByte = CLReceiptUtility.generateBarcode(data);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    @Override
    public void doClosePrinterConnection() {
        // Only non-hybrid readers are marked as a manual close. Nothing is disconnected here in
        // either case, so the flag only changes how a later disconnect is reported and whether a
        // rescan follows.
        if (!readerCompanion.isHybrid()) {
            isManualClose = true;
        }
    }

    /**
     * Unlike free text and barcode, transaction receipts are appended without clearing the list. A
     * receipt left over from an unfinished print therefore stays in front, and the count passed to
     * startPrint includes it.
     */
    private void printCashTransaction(CLPaymentResponse response) {
        byte[] fileByte = CLReceiptUtility.genReceiptCash(response);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printNonCashTransaction(CLPaymentResponse clPaymentResponse) {
        // Uses the bank-specific print setting from the response; the last argument false marks a
        // sale, and the void variant below passes true.
        byte[] fileByte = CLReceiptUtility.genReceiptNonCashMandiri(context, clPaymentResponse.getBankSetting().getbLForPrint(), clPaymentResponse, false);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printDimoTransaction(CLPaymentResponse clPaymentResponse) {
        byte[] fileByte = CLReceiptUtility.genReceiptDimo(clPaymentResponse, false);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printVoidNonCashTransaction(CLPaymentResponse clPaymentResponse) {
        byte[] fileByte = CLReceiptUtility.genReceiptNonCashMandiri(context, clPaymentResponse.getBankSetting().getbLForPrint(), clPaymentResponse, true);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Same as the non-cash receipt, but with the signature layout and the same sale or void flag.
     */
    private void printNonCashTransactionWithSign(CLPaymentResponse clPaymentResponse) {
        byte[] fileByte = CLReceiptUtility.genReceiptNonCashWithSignMandiri(context, clPaymentResponse.getBankSetting().getbLForPrint(), clPaymentResponse, false);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printVoidNonCashTransactionWithSign(CLPaymentResponse clPaymentResponse) {
        byte[] fileByte = CLReceiptUtility.genReceiptNonCashWithSignMandiri(context, clPaymentResponse.getBankSetting().getbLForPrint(), clPaymentResponse, true);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printOvoTransaction(CLPaymentResponse clPaymentResponse) {
        byte[] fileByte = CLReceiptUtility.genReceiptOvo(context, clPaymentResponse.getBankSetting().getbLForPrint(), clPaymentResponse, false);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printVoidOvoTransaction(CLPaymentResponse clPaymentResponse) {
        byte[] fileByte = CLReceiptUtility.genReceiptOvo(context, clPaymentResponse.getBankSetting().getbLForPrint(), clPaymentResponse, true);
        if (fileByte != null) {
            receipts.add(fileByte);
            bbDeviceController.startPrint(receipts.size(), 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Payment-flow markers; only START_CARD_REQUEST is ever assigned or checked in this class.
     */
    private enum BBPOS_FLOW_ENUM {
        START_CARD_REQUEST,
        INIT_PAYMENT_SUCCESS,
        INIT_PAYMENT_ERROR,
        PAYMENT_ERROR,
        READER_ERROR,
        READER_TIMEOUT,
        PAYMENT_CANCELLED,
        PROCESSING_ERROR,
        INVALID_CARD,
        CARD_EXPIRED,
        PAYMENT_DECLINED,
        IPEK_NULL,
        CONFIRM_PAYMENT_SUCCESS,
        START_PAYMENT_SUCCESS,
        CONFIRM_PAYMENT_REQUEST,
        START_PAYMENT_ERROR,
        CONFIRM_PAYMENT_ERROR
    }

    /**
     * Receives every reader event from the controller. Events that matter to a payment or a print
     * are passed to transactionFlow, readerConnection or printerConnection; the rest are logged or
     * ignored.
     */
    class CLBBDeviceListener implements BBDeviceController.BBDeviceControllerListener {
        /**
         * Cleared and refilled for each online-process request from the reader.
         */
        HashMap<String, String> cardDataMap = new HashMap<>();
        /**
         * Card data for the current payment, with segments separated by "|". A swipe stores the
         * KSN and encrypted track 2 here and PIN entry extends it later; a chip online request
         * overwrites it.
         */
        private String readerResponse;
        /**
         * Cardholder name from the last swipe, as uppercase hex or empty; it is appended after the
         * PIN data.
         */
        private String cardHolderName;

        @Override
        public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), checkCardMode.toString());
        }

        @Override
        public void onWaitingReprintOrPrintNext() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "onWaitingReprintOrPrintNext");
        }

        @Override
        public void onBTReturnScanResults(List<BluetoothDevice> list) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "onReturnScanResults");

            // Connect when the first scanned device is the expected reader.
            if (list.size() > 0 && list.get(0).getAddress().equals(readerCompanion.getBtAddress())) {
                // Stops a scan started by this class before connecting, so the scan does not run
                // alongside the connection.
                if (isStartScan) bbDeviceController.stopBTScan();
                BluetoothDevice device = btAdapter.getRemoteDevice(list.get(0).getAddress());
                bbDeviceController.connectBT(device);
            }
        }

        @Override
        public void onBTScanTimeout() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            // On timeout, a new scan filtered by the companion's name starts with the same timeout
            // value used after disconnects, so the search continues until the reader is found or
            // the app stops it.
            String[] names = {readerCompanion.getCompanionName()};
            bbDeviceController.startBTScan(names, 60);
            isStartScan = true;
        }

        @Override
        public void onBTScanStopped() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            isStartScan = false;
        }

        @Override
        public void onBTConnected(BluetoothDevice bluetoothDevice) {
            // Reports the reader, and for hybrid setups the printer, as connected, the same way
            // the connected branch of initBBDevice does.
            connectionStatus = CLConnectionStatus.CONNECTED;
            readerCompanion.setConnected(true);
            readerCompanion.setMessage(context.getString(R.string.reader_connected));
            readerConnection.onReaderConnected(readerCompanion);

            if (isHybrid) {
                CLPrinterCompanion printerCompanion = new CLPrinterCompanion();
                printerCompanion.setConnected(true);
                printerCompanion.setMessage(context.getString(R.string.printer_connected));
                printerConnection.onPrinterConnected(printerCompanion);
            }

            // Asks for device info only when the companion has no serial number yet; the reply can
            // also switch the handler to hybrid mode.
            if (readerCompanion.getSerialNumber().equals("")) {
                getSerialNumber();
            }

            // Any scan still running is stopped, because the reader is now connected.
            if (isStartScan) bbDeviceController.stopBTScan();
            isStartScan = false;
        }

        @Override
        public void onBTDisconnected() {
            // Status drops to DISCONNECTED first, so a later startConnection is no longer held
            // back by the connecting guard.
            connectionStatus = CLConnectionStatus.DISCONNECTED;
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "Disconnected");
            // Without a registered reader connection, only the status is updated and no rescan
            // starts.
            if (readerConnection == null) return;

            readerCompanion.setConnected(false);
            readerCompanion.setMessage(context.getString(R.string.reader_disconnected));
            // The manual-close flag tells receivers whether this disconnect was requested through
            // closeReaderConnection or doClosePrinterConnection.
            readerConnection.onReaderDisconnected(readerCompanion, isManualClose);
            if (isHybrid) {
                CLPrinterCompanion printerCompanion = new CLPrinterCompanion();
                printerCompanion.setConnected(false);
                printerCompanion.setMessage(context.getString(R.string.printer_disconnected));
                printerConnection.onPrinterDisconnected(printerCompanion, isManualClose);
            }

            if (!isManualClose) { //Do scanning here to connect back to the proper BBBT devices.
                String[] names = {readerCompanion.getCompanionName()};
                bbDeviceController.startBTScan(names, 60);
                isStartScan = true;
            }
        }

        @Override
        public void onReturnCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, Hashtable<String, String> hashtable) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "check card result: " + checkCardResult.toString());
            String initialMessage = "";
            String finalMessage;
            // No card, a non-chip insert and a bad swipe end the payment with a message. A chip
            // card only records the EMV security type and continues in onRequestOnlineProcess. A
            // swipe builds the card data and goes to PIN entry or payment start. Other results are
            // only logged.
            if (checkCardResult == BBDeviceController.CheckCardResult.NO_CARD) {
                initialMessage = getString(R.string.no_card_detected);
                transactionFlow.onTransactionErrorByInteraction(initialMessage);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.USE_ICC_CARD) {
                clPayment.setSecurityType(JSONServiceDTO.SECURITY_TYPE.EMV);
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "old flow for EMV/credit");
            } else if (checkCardResult == BBDeviceController.CheckCardResult.NOT_ICC) {
                initialMessage = getString(R.string.card_inserted);
                transactionFlow.onTransactionErrorByInteraction(initialMessage);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.BAD_SWIPE) {
                initialMessage = getString(R.string.bad_swipe);
                transactionFlow.onTransactionErrorByInteraction(initialMessage);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.MSR) {
                CLLoggingHelper.verbose("flow", "swiped card / debit");
                clPayment.setSecurityType(JSONServiceDTO.SECURITY_TYPE.MSR);
                // Recorded so the host-result methods later take the swipe path.
                cardType = BBDeviceController.CheckCardResult.MSR;
                isDipCard = false;

                String ksn = hashtable.get("ksn");
                String encTrack2 = hashtable.get("encTrack2");
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "encTrack2 received");
                // For example, KSN K and track T give "K|T"; PIN entry may append further segments
                // later.
                this.readerResponse = ksn + "|" + encTrack2;

                cardHolderName = hashtable.get("cardholderName");
                // Trimmed first, so a blank name becomes empty, is not converted, and leaves an
                // empty last segment after PIN entry.
                cardHolderName = cardHolderName.trim();
                if (!cardHolderName.isEmpty()) {
                    cardHolderName = CLHexUtil.asciiToHex(cardHolderName).toUpperCase(); //hex value
                }


                // An empty encrypted track is treated as a bad swipe and ends the payment.
                if (!encTrack2.isEmpty()) {
                    CLVerificationMode verificationMode = clPayment.getVerificationMode();
                    // PIN mode and an unset mode both ask for a PIN. SIGNATURE and NO_PIN send the
                    // swipe data straight to the payment flow, without PIN segments.
                    if (verificationMode == CLVerificationMode.PIN) {
                        doInputPinRequest();
                    } else if (verificationMode == CLVerificationMode.SIGNATURE || verificationMode == CLVerificationMode.NO_PIN) {
                        initPaymentBBPOS(this.readerResponse);
                    } else if (verificationMode == null) {
                        doInputPinRequest(); // Fall back to PIN entry when no verification mode is set
                    }
                } else {
                    initialMessage = getString(R.string.bad_swipe);
                    transactionFlow.onTransactionErrorByInteraction(initialMessage);
                }
            } else if (checkCardResult == BBDeviceController.CheckCardResult.MAG_HEAD_FAIL) {
                initialMessage = getString(R.string.mag_head_fail);
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), initialMessage);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.USE_ICC_CARD) {
                finalMessage = getString(R.string.use_icc_card) + "\n";

                if (hashtable != null) {
                    String formatID = hashtable.get("formatID");
                    String maskedPAN = hashtable.get("maskedPAN");
                    String ksn = hashtable.get("ksn");
                    String serviceCode = hashtable.get("serviceCode");
                    String track1Length = hashtable.get("track1Length");
                    String track2Length = hashtable.get("track2Length");
                    String track3Length = hashtable.get("track3Length");
                    String track1Status = hashtable.get("track1Status");
                    String track2Status = hashtable.get("track2Status");
                    String track3Status = hashtable.get("track3Status");
                    String partialTrack = hashtable.get("partialTrack");
                    String productType = hashtable.get("productType");
                    String trackEncoding = hashtable.get("trackEncoding");
                    String randomNumber = hashtable.get("randomNumber");
                    String encWorkingKey = hashtable.get("encWorkingKey");
                    String mac = hashtable.get("mac");


                    finalMessage += getString(R.string.format_id) + " " + formatID + "\n";
                    finalMessage += getString(R.string.masked_pan) + " " + maskedPAN + "\n";
                    finalMessage += getString(R.string.ksn) + " " + ksn + "\n";
                    finalMessage += getString(R.string.service_code) + " " + serviceCode + "\n";
                    finalMessage += getString(R.string.track_1_length) + " " + track1Length + "\n";
                    finalMessage += getString(R.string.track_2_length) + " " + track2Length + "\n";
                    finalMessage += getString(R.string.track_3_length) + " " + track3Length + "\n";
                    finalMessage += getString(R.string.track_1_status) + " " + track1Status + "\n";
                    finalMessage += getString(R.string.track_2_status) + " " + track2Status + "\n";
                    finalMessage += getString(R.string.track_3_status) + " " + track3Status + "\n";
                    finalMessage += getString(R.string.partial_track) + " " + partialTrack + "\n";
                    finalMessage += getString(R.string.product_type) + " " + productType + "\n";
                    finalMessage += getString(R.string.track_encoding) + " " + trackEncoding + "\n";
                    finalMessage += getString(R.string.random_number) + " " + randomNumber + "\n";
                    finalMessage += getString(R.string.encrypted_working_key) + " " + encWorkingKey + "\n";
                    finalMessage += getString(R.string.mac) + " " + mac + "\n";
                }
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), finalMessage);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.TAP_CARD_DETECTED) {
                initialMessage = getString(R.string.tap_card_detected);
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), initialMessage);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.TAP_CARD_DETECTED) {
                initialMessage = getString(R.string.start_emv);
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), initialMessage);
            }
        }

        /**
         * Logs every device-info field, then decides from the serial number whether the reader is
         * hybrid and reports the serial to the reader connection; getSerialNumber triggers it.
         */
        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {
            String isSupportedTrack1 = hashtable.get("isSupportedTrack1");
            String isSupportedTrack2 = hashtable.get("isSupportedTrack2");
            String isSupportedTrack3 = hashtable.get("isSupportedTrack3");

            String bootLoaderVersion = hashtable.get("bootloaderVersion");
            String firmwareVersion = hashtable.get("firmwareVersion");
            String mainProcessorVersion = hashtable.get("mainProcessorVersion");
            String coProcessorVersion = hashtable.get("coprocessorVersion");
            String coProcessorBootloaderVersion = hashtable.get("coprocessorBootloaderVersion");
            String isUsbConnected = hashtable.get("isUsbConnected");
            String isCharging = hashtable.get("isCharging");
            String batteryLevel = hashtable.get("batteryLevel");
            String batteryPrecentage = hashtable.get("batteryPercentage");
            String hardwareVersion = hashtable.get("hardwareVersion");
            String productId = hashtable.get("productId");
            String pinKsn = hashtable.get("pinKsn");
            String emvKsn = hashtable.get("emvKsn");
            String trackKsn = hashtable.get("trackKsn");
            String terminalSettingVersion = hashtable.get("terminalSettingVersion");
            String deviceSettingVersion = hashtable.get("deviceSettingVersion");
            String formatId = hashtable.get("formatID");
            String vendorIdHex = hashtable.get("vendorID");
            String vendorIdString = "";
            String csn = hashtable.get("csn");
            String uid = hashtable.get("uid");
            String serialNumber = hashtable.get("serialNumber");
            String modelName = hashtable.get("modelName");
            String macKsn = hashtable.get("macKsn");
            String nfcKsn = hashtable.get("nfcKsn");
            String messageKsn = hashtable.get("messageKsn");
            String bId = hashtable.get("bID");
            String publicKeyVersion = hashtable.get("publicKeyVersion");

            // The ASCII form is made only when the hex vendor ID is present and does not start
            // with "00"; otherwise the logged ASCII form stays empty.
            if (vendorIdHex != null && !vendorIdHex.equals("")
                    && !vendorIdHex.substring(0, 2).equalsIgnoreCase("00"))
                vendorIdString = CLStringUtil.hexString2AsciiString(vendorIdHex);
            String finalMessage = context.getString(R.string.format_id) + formatId + "\n";
            finalMessage += context.getString(R.string.vendor_id_hex) + vendorIdHex + "\n";
            finalMessage += context.getString(R.string.vendor_id_ascii) + vendorIdString + "\n";
            finalMessage += context.getString(R.string.bootloader_version) + bootLoaderVersion + "\n";
            finalMessage += context.getString(R.string.firmware_version) + firmwareVersion + "\n";
            finalMessage += context.getString(R.string.main_processor_version) + mainProcessorVersion + "\n";
            finalMessage += context.getString(R.string.coprocessor_version) + coProcessorVersion + "\n";
            finalMessage += context.getString(R.string.coprocessor_bootloader_version) + coProcessorBootloaderVersion + "\n";
            finalMessage += context.getString(R.string.usb) + isUsbConnected + "\n";
            finalMessage += context.getString(R.string.charge) + isCharging + "\n";
            finalMessage += context.getString(R.string.battery_level) + batteryLevel + "\n";
            finalMessage += context.getString(R.string.battery_percentage) + batteryPrecentage + "\n";
            finalMessage += context.getString(R.string.hardware_version) + hardwareVersion + "\n";
            finalMessage += context.getString(R.string.track_1_supported) + isSupportedTrack1 + "\n";
            finalMessage += context.getString(R.string.track_2_supported) + isSupportedTrack2 + "\n";
            finalMessage += context.getString(R.string.track_3_supported) + isSupportedTrack3 + "\n";
            finalMessage += context.getString(R.string.product_id) + productId + "\n";
            finalMessage += context.getString(R.string.pin_ksn) + pinKsn + "\n";
            finalMessage += context.getString(R.string.emv_ksn) + emvKsn + "\n";
            finalMessage += context.getString(R.string.track_ksn) + trackKsn + "\n";
            finalMessage += context.getString(R.string.terminal_setting_version) + terminalSettingVersion + "\n";
            finalMessage += context.getString(R.string.device_setting_version) + deviceSettingVersion + "\n";
            finalMessage += context.getString(R.string.csn) + csn + "\n";
            finalMessage += context.getString(R.string.uid) + uid + "\n";
            finalMessage += context.getString(R.string.serial_number) + serialNumber + "\n";

            if (modelName != null && !modelName.equals(""))
                finalMessage += context.getString(R.string.model_name) + modelName + "\n";
            if (macKsn != null && !macKsn.equals(""))
                finalMessage += context.getString(R.string.mac_ksn) + macKsn + "\n";
            if (nfcKsn != null && !nfcKsn.equals(""))
                finalMessage += context.getString(R.string.nfc_ksn) + nfcKsn + "\n";
            if (messageKsn != null && !messageKsn.equals(""))
                finalMessage += context.getString(R.string.message_ksn) + messageKsn + "\n";
            if (bId != null && !bId.equals(""))
                finalMessage += context.getString(R.string.b_id) + "  :" + bId + "\n";
            if (publicKeyVersion != null && !publicKeyVersion.equals(""))
                finalMessage += context.getString(R.string.public_key_version) + "  :" + publicKeyVersion + "\n";

            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), finalMessage);

            // A serial starting with the prefix at index 3 of getReaderNamePrefixes() marks the
            // reader as hybrid and reports the printer as connected, even when no printer was
            // registered earlier; printerConnection must be set by then.
            if (serialNumber.startsWith(new CLPropertiesHolder().getReaderNamePrefixes()[3])) {
                isHybrid = true;
                CLPrinterCompanion printerCompanion = new CLPrinterCompanion();
                printerCompanion.setConnected(true);
                printerCompanion.setMessage(context.getString(R.string.printer_connected));
                printerConnection.onPrinterConnected(printerCompanion);
            }

            readerConnection.onGetSerialNumberSucceeded(serialNumber);
        }

        @Override
        public void onReturnTransactionResult(BBDeviceController.TransactionResult transactionResult) {
            String finalMessage = "";
            if (transactionResult == BBDeviceController.TransactionResult.APPROVED) {
                CLLoggingHelper.verbose("CLBBDeviceListener", "on Return transaction result: APPROVED");
                // Chip approvals move the flow on to TC advice. Swipes reach the next step through
                // onPendingTcAdvice or displaySignatureTransactionResult instead.
                transactionFlow.onTcAdvice();
            } else if (transactionResult == BBDeviceController.TransactionResult.TERMINATED) {
                finalMessage = "" + getString(R.string.transaction_terminated);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.DECLINED) {
                finalMessage = getString(R.string.transaction_declined);

                // A decline reaches the flow only when handleWrongVerificationMode finds its bit
                // set; otherwise no flow callback is made for it. Before any payment has started,
                // flowEnum is null and declines are only given a message.
                if (flowEnum == BBPOS_FLOW_ENUM.START_CARD_REQUEST)
                    handleWrongVerificationMode();
            } else if (transactionResult == BBDeviceController.TransactionResult.CANCELED) {
                finalMessage = "" + context.getString(R.string.transaction_cancel);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.TIMEOUT) {
                finalMessage = "" + getString(R.string.timeout);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT) {
                finalMessage = "" + getString(R.string.timeout);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.CAPK_FAIL) {
                finalMessage = "" + getString(R.string.transaction_capk_fail);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.NOT_ICC) {
                finalMessage = "" + getString(R.string.transaction_not_icc);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.SELECT_APP_FAIL) {
                finalMessage = "" + getString(R.string.transaction_app_fail);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.DEVICE_ERROR) {
                finalMessage = "" + getString(R.string.transaction_device_error);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.APPLICATION_BLOCKED) {
                finalMessage = "" + getString(R.string.transaction_application_blocked);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.ICC_CARD_REMOVED) {
                finalMessage = "" + getString(R.string.transaction_icc_card_removed);
                // A card pulled out during the transaction gets its own flow callback, separate
                // from other errors.
                transactionFlow.onCardRemovedUnExpected(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.CARD_BLOCKED) {
                finalMessage = "" + getString(R.string.transaction_card_blocked);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED) {
                finalMessage = "" + getString(R.string.transaction_card_not_supported);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED) {
                finalMessage = "" + getString(R.string.transaction_condition_not_satisfied);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.INVALID_ICC_DATA) {
                finalMessage = "" + getString(R.string.transaction_invalid_icc_data);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA) {
                finalMessage = "" + getString(R.string.transaction_missing_mandatory_data);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (transactionResult == BBDeviceController.TransactionResult.NO_EMV_APPS) {
                finalMessage = "" + getString(R.string.transaction_no_emv_apps);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            }
        }

        private void handleWrongVerificationMode() {
            // Takes characters 4 and 5 of tag95, reads them as a decimal number and pads its
            // binary form to eight digits. For example, "08" gives 8, then "1000", then
            // "00001000"; the character at index 4 is '1', so the error is raised. "80" gives
            // "01010000", whose index 4 is '0', so nothing happens.
            String tag128db = String.format("%8s", Integer.toBinaryString(Integer.parseInt(tag95.substring(4, 6)))).replace(' ', '0');
            // Equivalent to tag128db.charAt(4).
            char firstBinaryTagByte = tag128db.substring(4, 5).substring(0, 1).charAt(0);
            if (firstBinaryTagByte == '1') {
                transactionFlow.onTransactionErrorByInteraction("Wrong card verification mode");
            }
        }

        @Override
        public void onReturnBatchData(String batchData) {
            String finalMessage = getString(R.string.batch_data) + "\n";
            Hashtable<String, String> decodeData = BBDeviceController.decodeTlv(batchData);
            Object[] keys = decodeData.keySet().toArray();
            Arrays.sort(keys);
            for (Object key : keys) {
                String value = decodeData.get(key);
                finalMessage += ((key).toString() + ": " + value);
                finalMessage += ("\n");
            }
            // Stored for handleWrongVerificationMode, which reads it when a decline arrives later.
            tag95 = decodeData.get("95");
        }

        @Override
        public void onReturnCancelCheckCardResult(boolean b) {
            // Only a confirmed cancel ends the payment as aborted by the user.
            if (b)
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.aborted_by_user));
        }

        @Override
        public void onReturnReversalData(String s) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.reversal_data) + s);
        }

        @Override
        public void onReturnEncryptDataResult(boolean b, Hashtable<String, String> hashtable) {
            String finalMessage = "";
            if (b == true) {
                if (hashtable.containsKey("ksn")) {
                    String ksn = hashtable.get("ksn");
                    finalMessage += getString(R.string.ksn) + ksn + "\n";
                }
                if (hashtable.containsKey("randomNumber")) {
                    String ran = hashtable.get("randomNumber");
                    finalMessage += getString(R.string.random_number) + ran + "\n";
                }
                if (hashtable.containsKey("encData")) {
                    String encData = hashtable.get("encData");
                    finalMessage += getString(R.string.encrypted_data) + encData + "\n";
                }
                if (hashtable.containsKey("mac")) {
                    String mac = hashtable.get("mac");
                    finalMessage += getString(R.string.mac) + mac + "\n";
                }
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), finalMessage);
            } else {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            }
        }

        @Override
        public void onReturnAmountConfirmResult(boolean b) {
            if (b) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.amount_confirmed));
            } else {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.amount_canceled));
                // A rejected amount on the reader is passed on as a connection error.
                readerConnection.onConnectionError(getString(R.string.amount_canceled));
            }
        }

        @Override
        public void onRequestSetAmount() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            // Answers the reader's request by setting the payment amount.
            onPromptForAmount();
        }

        @Override
        public void onReturnPowerOffIccResult(boolean b) {
            if (b) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.power_off_icc_success));
            } else {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.power_off_icc_failed));
            }
        }

        @Override
        public void onRequestPinEntry(BBDeviceController.PinEntrySource pinEntrySource) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            // Only logs; PIN entry is started by startPinEntry and answered in
            // onReturnPinEntryResult.
            if (pinEntrySource == BBDeviceController.PinEntrySource.KEYPAD) {
                if (clPayment.getCardProcessingMode() == CLCardProcessingMode.INTERNATIONAL_CARD) {
                    CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "KEYPAD getIsUsingPIN " + clPayment.getCardProcessingMode().name());
                } else {
                    CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "KEYPAD getIsUsingPIN " + clPayment.getVerificationMode().toString());
                }
            } else {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "pin source non-keypad, get from Android/app ?");
            }
        }

        @Override
        public void onRequestOnlineProcess(String tlv) {
            proceedOnlineProcess(tlv);
        }

        private void proceedOnlineProcess(String tlv) {
            // Every online request is treated as a chip transaction, so the later host-result
            // methods use the chip path.
            cardType = BBDeviceController.CheckCardResult.USE_ICC_CARD;
            Hashtable<String, String> decodeData = BBDeviceController.decodeTlv(tlv);
            Object[] keys = decodeData.keySet().toArray();
            Arrays.sort(keys);
            cardDataMap.clear();
            for (Object key : keys) {
                String value = decodeData.get(key);
                cardDataMap.put(key.toString(), value);
            }

            for (Map.Entry<String, String> m : cardDataMap.entrySet()) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "tag received: " + m.getKey());
            }

            // For example, KSN K and message M give "K|M"; with PIN KSN P and block E present, the
            // result is "K|M|P|E". A missing onlineMessageKsn or encOnlineMessage is appended by
            // StringBuilder as the text "null".
            StringBuilder cardData = new StringBuilder();

            cardData.append(cardDataMap.get("onlineMessageKsn"));

            cardData.append("|").append(cardDataMap.get("encOnlineMessage"));
            String onlineResponse = cardData.toString();

            if (cardDataMap.get("onlinePinKsn") != null) {
                String onlinePinKsn = cardDataMap.get("onlinePinKsn");
                cardData.append("|").append(onlinePinKsn);
                onlineResponse = cardData.toString();
            }
            if (cardDataMap.get("epb") != null) {
                String epb = cardDataMap.get("epb");
                cardData.append("|").append(epb);
                onlineResponse = cardData.toString();
            }
            // Replaces any swipe data stored earlier in this payment.
            readerResponse = onlineResponse;
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "reader response BBPOS EMV/Credit prepared");

            initPaymentBBPOS(readerResponse);
        }

        @Override
        public void onReturnPinEntryResult(BBDeviceController.PinEntryResult pinEntryResult, Hashtable<String, String> hashtable) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            String epb = "";
            String ksn = "";
            String finalMessage;
            // Only ENTERED and BYPASS go on to payment start. Cancel, timeout and wrong length end
            // the payment; any other result does nothing.
            if (pinEntryResult == BBDeviceController.PinEntryResult.ENTERED) {
                finalMessage = getString(R.string.pin_entered);
                if (hashtable.containsKey("epb")) {
                    epb = hashtable.get("epb");
                }
                if (hashtable.containsKey("ksn")) {
                    ksn = hashtable.get("ksn");
                }
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "card data:" + finalMessage);

                // For example, "K|T" becomes "K|T|PK|E|N" for KSN PK, block E and hex name N;
                // missing keys leave their segments empty, as in "K|T|||N".
                readerResponse += "|" + ksn + "|" + epb + "|" + cardHolderName;
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "final reader response for Debit prepared");
                initPaymentBBPOS(readerResponse);
            } else if (pinEntryResult == BBDeviceController.PinEntryResult.BYPASS) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "PIN BYPASS");
                // Bypass sends the swipe data without any PIN segments.
                initPaymentBBPOS(readerResponse);
            } else if (pinEntryResult == BBDeviceController.PinEntryResult.CANCEL) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "PIN CANCEL");
                finalMessage = getString(R.string.pin_canceled);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (pinEntryResult == BBDeviceController.PinEntryResult.TIMEOUT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TIMEOUT");
                finalMessage = getString(R.string.pin_timeout);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            } else if (pinEntryResult == BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "WRONG_PIN_LENGTH");
                finalMessage = getString(R.string.wrong_length);
                transactionFlow.onTransactionErrorByInteraction(finalMessage);
            }
        }

        private void initPaymentBBPOS(String readerResponse) {
            // Every path from the reader to the payment flow ends here, always with true as the
            // second argument and the payment copy as the third.
            transactionFlow.onInitPayment(readerResponse, true, clPayment);
        }

        @Override
        public void onRequestTerminalTime() {
            // Twelve digits, two each for year, month, day, hour, minute and second, taken from
            // the phone's clock in its default time zone; Locale.US keeps the digits ASCII.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
            Calendar cal = Calendar.getInstance();
            String terminalTime = sdf.format(cal.getTime());
            bbDeviceController.sendTerminalTime(terminalTime);
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.request_terminal_time) + " " + terminalTime);
        }

        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {
            if (displayText == BBDeviceController.DisplayText.SHOW_THANK_YOU) {
                // Nothing to show for the thank-you text.
            } else if (displayText == BBDeviceController.DisplayText.REMOVE_CARD) {
                // Lets the flow prompt for card removal; the thank-you text above needs no action.
                transactionFlow.onRemoveCard();
            }
        }

        @Override
        public void onRequestFinalConfirm() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName());
            // Every final-confirm request is accepted without asking the user.
            bbDeviceController.sendFinalConfirmResult(true);
        }

        @Override
        public void onRequestPrintData(int index, boolean isReprint) {
            // The reader supplies the index, which must be below the count passed to startPrint,
            // that is, the list size when printing started.
            bbDeviceController.sendPrintData(receipts.get(index));
        }

        @Override
        public void onPrintDataCancelled() {
            // Clearing on cancel means the next transaction receipt starts from an empty list.
            receipts.clear();
        }

        @Override
        public void onPrintDataEnd() {
            // Clearing before notifying lets a print started from the finished callback begin with
            // an empty list.
            receipts.clear();
            printerConnection.onPrintingFinished();
        }

        @Override
        public void onReturnPrintResult(BBDeviceController.PrintResult printResult) {
            // Only a paper or cover problem, overheating and printer errors are reported. Success
            // and a wrong command are only logged, and completion is reported by onPrintDataEnd.
            if (printResult == BBDeviceController.PrintResult.SUCCESS) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "SUCCESS");
            } else if (printResult == BBDeviceController.PrintResult.NO_PAPER_OR_COVER_OPENED) {
                printerConnection.onPaperEmpty();
            } else if (printResult == BBDeviceController.PrintResult.WRONG_PRINTER_COMMAND) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "WRONG_CMD");
            } else if (printResult == BBDeviceController.PrintResult.OVERHEAT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "OVERHEAT");
                printerConnection.onOverHeat();
            } else if (printResult == BBDeviceController.PrintResult.PRINTER_ERROR) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "PRINTER_ERROR");
                printerConnection.onConnectionError(printResult.toString());
            }
        }

        @Override
        public void onReturnAmount(Hashtable<String, String> hashtable) {
            String amount = hashtable.get("amount");
            String cashbackAmount = hashtable.get("cashbackAmount");
            String currencyCode = hashtable.get("currencyCode");
            String finalMessage = getString(R.string.amount_with_colon) + amount + "\n";
            finalMessage += getString(R.string.cashback_with_colon) + cashbackAmount + "\n";
            getString(R.string.currency_with_colon);
        }

        @Override
        public void onBatteryLow(BBDeviceController.BatteryStatus batteryStatus) {
            if (batteryStatus == BBDeviceController.BatteryStatus.LOW) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.battery_low));
            } else if (batteryStatus == BBDeviceController.BatteryStatus.CRITICALLY_LOW) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), getString(R.string.battery_critically_low));
            }
        }

        @Override
        public void onAudioDevicePlugged() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "Device plugged");
        }

        @Override
        public void onAudioDeviceUnplugged() {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "Device Unplugged");
        }

        @Override
        public void onError(BBDeviceController.Error error, String s) {
            // An error with no matching branch reports an empty message. Every error goes to the
            // reader connection, and also to the printer connection when the companion is hybrid.
            String message = "";
            if (error == BBDeviceController.Error.CMD_NOT_AVAILABLE) {
                message = getString(R.string.command_not_available);
            } else if (error == BBDeviceController.Error.TIMEOUT) {
                message = getString(R.string.device_no_response);
            } else if (error == BBDeviceController.Error.UNKNOWN) {
                message = getString(R.string.unknown_error);
            } else if (error == BBDeviceController.Error.DEVICE_BUSY) {
                message = getString(R.string.device_busy);
            } else if (error == BBDeviceController.Error.INPUT_OUT_OF_RANGE) {
                message = getString(R.string.out_of_range);
            } else if (error == BBDeviceController.Error.INPUT_INVALID_FORMAT) {
                message = getString(R.string.invalid_format);
            } else if (error == BBDeviceController.Error.INPUT_INVALID) {
                message = getString(R.string.input_invalid);
            } else if (error == BBDeviceController.Error.CASHBACK_NOT_SUPPORTED) {
                message = getString(R.string.cashback_not_supported);
            } else if (error == BBDeviceController.Error.CRC_ERROR) {
                message = getString(R.string.crc_error);
            } else if (error == BBDeviceController.Error.COMM_ERROR) {
                message = getString(R.string.comm_error);
            } else if (error == BBDeviceController.Error.FAIL_TO_START_BT) {
                message = getString(R.string.fail_to_start_bluetooth);
            } else if (error == BBDeviceController.Error.FAIL_TO_START_AUDIO) {
                message = getString(R.string.fail_to_start_audio);
            } else if (error == BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE) {
                message = getString(R.string.invalid_function);
            } else if (error == BBDeviceController.Error.COMM_LINK_UNINITIALIZED) {
                message = getString(R.string.comm_link_uninitialized);
            } else if (error == BBDeviceController.Error.BTV4_NOT_SUPPORTED) {
                message = getString(R.string.bluetooth_4_not_supported);
            } else if (error == BBDeviceController.Error.CHANNEL_BUFFER_FULL) {
                message = getString(R.string.channel_buffer_full);
            } else if (error == BBDeviceController.Error.BLUETOOTH_PERMISSION_DENIED) {
                message = getString(R.string.bluetooth_permission_denied);
            } else if (error == BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED) {
                message = getString(R.string.volume_warning_not_accepted);
            } else if (error == BBDeviceController.Error.FAIL_TO_START_SERIAL) {
                message = getString(R.string.fail_to_start_serial);
            } else if (error == BBDeviceController.Error.USB_DEVICE_NOT_FOUND) {
                message = getString(R.string.usb_device_not_found);
            } else if (error == BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED) {
                message = getString(R.string.usb_device_permission_denied);
            } else if (error == BBDeviceController.Error.USB_NOT_SUPPORTED) {
                message = getString(R.string.usb_not_supported);
            }

            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), message);
            readerConnection.onConnectionError(message);
            if (readerCompanion.isHybrid())
                printerConnection.onConnectionError(message);
        }

        @Override
        public void onDeviceHere(boolean b) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "onDeviceHere: " + b);
        }

        @Override
        public void onReturnUpdateTerminalSettingResult(BBDeviceController.TerminalSettingStatus terminalSettingStatus) {
            if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.SUCCESS) {
                // Makes the same mode choice as checkCard, here because this is where the EMV
                // start data is built.
                if (clPayment.getTransactionType() == TransactionType.MINIATM_TRANSFER) {
                    checkCardMode = BBDeviceController.CheckCardMode.SWIPE;
                } else {
                    checkCardMode = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                }
                Hashtable<String, Object> emvData = new Hashtable<String, Object>();
                // Force-online start. Other setting results below are only logged, so the payment
                // does not start and the flow gets no callback.
                emvData.put("emvOption", BBDeviceController.EmvOption.START_WITH_FORCE_ONLINE);
                if (checkCardMode != null) {
                    emvData.put("checkCardMode", checkCardMode);
                }
                // Every start records the EMV security type here; a swipe later replaces it with
                // MSR in the check-card callback.
                clPayment.setSecurityType(JSONServiceDTO.SECURITY_TYPE.EMV);
                isDipCard = true;
                BBDeviceController.CurrencyCharacter[] currencyChar =
                        {BBDeviceController.CurrencyCharacter.R, BBDeviceController.CurrencyCharacter.P,
                                BBDeviceController.CurrencyCharacter.DOT};
                // Amount from the payment copy, empty cashback, currency code "360", goods type,
                // the currency characters and an amount timeout value, the same values
                // promptForAmount uses.
                emvData.put("amount", clPayment.getAmount());
                emvData.put("cashbackAmount", "");
                emvData.put("currencyCode", "360");
                emvData.put("transactionType", BBDeviceController.TransactionType.GOODS);
                emvData.put("currencyCharacters", currencyChar);
                emvData.put("setAmountTimeout", "200");
                // The reader answers with onReturnCheckCardResult, or with onRequestOnlineProcess
                // for chips, and gives its verdict in onReturnTransactionResult after the host
                // result has been sent.
                bbDeviceController.startEmv(emvData);
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TAG_NOT_FOUND");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.LENGTH_INCORRECT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "LENGTH_INCORRECT");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TLV_INCORRECT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TLV_INCORRECT");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "BOOTLOADER_NOT_SUPPORT");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TAG_NOT_ALLOWED_TO_ACCESS");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "USER_DEFINED_DATA_NOT_ENALBLED");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TAG_NOT_WRITTEN_CORRECTLY");
            }
        }

        @Override
        public void onReturnReadTerminalSettingResult(BBDeviceController.TerminalSettingStatus terminalSettingStatus, String s) {
            if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.SUCCESS) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "SUCCESS");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TAG_NOT_FOUND");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.LENGTH_INCORRECT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "LENGTH_INCORRECT");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TLV_INCORRECT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TLV_INCORRECT");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "BOOTLOADER_NOT_SUPPORT");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TAG_NOT_ALLOWED_TO_ACCESS");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "USER_DEFINED_DATA_NOT_ENALBLED");
            } else if (terminalSettingStatus == BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY) {
                CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "TAG_NOT_WRITTEN_CORRECTLY");
            }
        }

        @Override
        public void onReturnEmvCardDataResult(boolean b, String s) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "onReturnEmvCardDataResult: " + b);
        }

        @Override
        public void onReturnEmvCardNumber(boolean b, String s) {
            CLLoggingHelper.verbose(CLBBDeviceListener.class.getSimpleName(), "onReturnEmvCardNumber: " + b);
        }

        /**
         * Resolves strings through the context of the handler that created this listener.
         */
        private String getString(int resId) {
            return context.getResources().getString(resId);
        }

        /**
         * From here to the end, the listener's remaining interface methods have empty bodies, so
         * those reader events are ignored.
         */
        @Override
        public void onBarcodeReaderDisconnected() {

        }

        @Override
        public void onBarcodeReaderConnected() {

        }

        @Override
        public void onSessionInitialized() {

        }

        @Override
        public void onAudioAutoConfigProgressUpdate(double v) {

        }

        @Override
        public void onAudioAutoConfigCompleted(boolean b, String s) {

        }

        @Override
        public void onAudioAutoConfigError(BBDeviceController.AudioAutoConfigError audioAutoConfigError) {

        }

        @Override
        public void onRequestDisplayAsterisk(int i) {

        }

        @Override
        public void onReturnBarcode(String barcode) {

        }

        @Override
        public void onReturnReadGprsSettingsResult(boolean b, Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnUpdateGprsSettingsResult(boolean b, Hashtable<String, BBDeviceController.TerminalSettingStatus> statusHashtable) {

        }

        @Override
        public void onReturnApduResult(boolean b, Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnEnableInputAmountResult(boolean b) {

        }

        @Override
        public void onReturnDisableInputAmountResult(boolean b) {

        }

        @Override
        public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult result, String phoneNumber) {

        }

        @Override
        public void onReturnEncryptPinResult(boolean b, Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnInjectSessionKeyResult(boolean b, Hashtable<String, String> hashtable) {

        }

        @Override
        public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus contactlessStatus) {

        }

        @Override
        public void onRequestStartEmv() {

        }

        @Override
        public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone contactlessStatusTone) {

        }

        @Override
        public void onReturnReadAIDResult(Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnReadWiFiSettingsResult(boolean b, Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnUpdateWiFiSettingsResult(boolean b, Hashtable<String, BBDeviceController.TerminalSettingStatus> statusHashtable) {

        }

        @Override
        public void onReturnPowerOnIccResult(boolean b, String s, String s1, int i) {

        }

        @Override
        public void onReturnUpdateAIDResult(Hashtable<String, BBDeviceController.TerminalSettingStatus> statusHashtable) {

        }

        @Override
        public void onReturnCAPKLocation(String s) {

        }

        @Override
        public void onReturnUpdateCAPKResult(boolean b) {

        }

        @Override
        public void onReturnCAPKList(List<CAPK> capkList) {

        }

        @Override
        public void onReturnCAPKDetail(CAPK capk) {

        }

        @Override
        public void onReturnControlLEDResult(boolean b, String s) {

        }

        @Override
        public void onReturnEmvReport(String s) {

        }

        @Override
        public void onReturnEmvReportList(Hashtable<String, String> hashtable) {

        }

        @Override
        public void onSessionError(BBDeviceController.SessionError sessionError, String s) {

        }

        @Override
        public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnNfcDataExchangeResult(boolean b, Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult accountSelectionResult, int i) {

        }

        @Override
        public void onReturnDisableAccountSelectionResult(boolean b) {

        }

        @Override
        public void onReturnEnableAccountSelectionResult(boolean b) {

        }

        @Override
        public void onReturnVasResult(BBDeviceController.VASResult vasResult, Hashtable<String, Object> data) {

        }

        @Override
        public void onRequestSelectApplication(ArrayList<String> arrayList) {

        }

        @Override
        public void onEnterStandbyMode() {

        }

        @Override
        public void onUsbConnected() {

        }

        @Override
        public void onUsbDisconnected() {

        }

        @Override
        public void onPowerButtonPressed() {

        }

        @Override
        public void onPowerDown() {

        }

        @Override
        public void onSerialConnected() {

        }

        @Override
        public void onSerialDisconnected() {

        }

        @Override
        public void onNoAudioDeviceDetected() {

        }

        @Override
        public void onDeviceReset() {

        }

        @Override
        public void onRequestClearDisplay() {

        }
    }
}
