/*
 * Drives a card-reader companion through a bound PCL service and runs one card payment at a time
 * over it. Connection setup starts and binds the service, listens for state broadcasts and reads
 * the serial number in a background task, reporting each change to ICLReaderConnection. A payment
 * opens a local bridge on port 8888, sends a PIN or signature card request through TransactionEx,
 * hands the reader's answer to ICLPaymentFlow, then closes the bridge (writing an issuer script
 * for dip cards) and sends remove-card or result-display commands. The flags isDipCard,
 * isTransactionExSucceed, isStartPaymentError and the stored serviceResponse carry state between
 * these callbacks, and a Handler watchdog steps in when the reader stays silent.
 */
package com.prirerio.android.sdk.companion.reader.ingenico;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.companion.reader.ICLReaderConnection;
import com.prirerio.android.sdk.companion.reader.ICLReaderController;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentFlow;
import com.prirerio.android.sdk.util.CLLoggingHelper;
import com.prirerio.android.sdk.util.encryption.CLHexUtil;
import com.alnolix.pclservice.PclService;
import com.alnolix.pclservice.TransactionIn;
import com.alnolix.pclservice.TransactionOut;
import com.alnolix.pclutilities.PclUtilities;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CLICMPController implements ICLReaderController, CLCommonActivityInterface, ICLBridgerServerCallback, ICLTransactionExResult {
    /**
     * Hex field appended after REMOVE_CARD_REQUEST and at the end of every status message built
     * below. Like all the hex constants here, it is text that runDoTransactionEx turns into raw
     * bytes, two digits per byte.
     */
    private static String closingTag = "DD2438353662343064652D653738332D346536362D623330612D636239386661363566333061";
    private static final String REMOVE_CARD_REQUEST = "FC29DC0149" + closingTag;
    /**
     * PIN_REQUEST and SIGNATURE_REQUEST differ only in the last byte of the DF9204 field (02
     * versus 01). onClientIsReady appends the 12-digit amount and a title to whichever one it
     * uses.
     */
    private static String PIN_REQUEST = "FC4CDC0146DD2430666130363734612D643532652D346462372D623138662D373134363535383861613166DF92040102DF920606";
    private static String SIGNATURE_REQUEST = "FC4CDC0146DD2430666130363734612D643532652D346462372D623138662D373134363535383861613166DF92040101DF920606";
    /**
     * One of these four titles is chosen by getHexTransactionName and placed at the end of the
     * card request.
     */
    private static String SALE_TITLE = "DF92071020202020202053414C45202020202020";
    private static String CARD_VER_TITLE = "DF92071020202020434152442056455220202020";
    private static String COMPLETION_TITLE = "DF920710202020434F4D504C4554494F4E202020";
    private static String BILL_TITLE = "DF92071020202020205441474948414E20202020";
    private static String FC = "FC";
    private static String DC014C = "DC014C";
    /**
     * Each line tag is followed by exactly 32 hex digits (16 bytes) of text, which is why
     * TRANSAKSI, BERHASIL, GAGAL, APP_CODE and ERR_CODE are 32 digits long and
     * constructHexHostResponseCode pads to 32.
     */
    private static String FIRST_LINE = "DF920910";
    private static String SECOND_LINE = "DF920A10";
    private static String THIRD_LINE = "DF920B10";
    private static String FOURTH_LINE = "DF920C10";
    private static String BEEP_ON = "DF920D0101";
    private static String BEEP_OFF = "DF920D0100";
    private static String TRANSAKSI = "202020205452414E53414B5349202020";
    private static String BERHASIL = "20202020424552484153494C20202020";
    private static String GAGAL = "202020202020474147414C2020202020";
    private static String APP_CODE = "2020202041505020434F44453A202020";
    private static String ERR_CODE = "2020202045525220434F44453A202020";

    /**
     * Compared with the eight digits that parseReaderResponse reads after ERR_TAG. ERR_TAG is
     * lowercase because indexOf matches case-sensitively.
     */
    private static String SUCCESS_TAG = "00000000";
    private static String ERR_TAG = "ce04";

    /**
     * Passed with each command to CLDoTransactionExTask so its result can be told apart: the card
     * request, removeCardCommand and displayTransactionStatus each use their own code.
     */
    protected static int CARD_REQUEST_CODE = 46;
    protected static int REMOVE_CARD_REQUEST_CODE = 50;
    protected static int DISPLAY_TRANSACTION_RESULT_CODE = 51;

    /**
     * Set in FullSerialNumberTask from the first four bytes of the serial buffer, read
     * little-endian.
     */
    int SN;
    /**
     * These two guards keep startPclService and initService from starting or binding the service a
     * second time, and let the stop and release methods act only after a success.
     */
    private boolean mServiceStarted;
    private boolean mBound;
    private PclService mPclService = null;
    private PclServiceConnection mServiceConnection;
    private StateReceiver m_StateReceiver = null;

    private Context context;
    private CLReaderCompanion readerCompanion;
    private ICLReaderConnection readerConnection;
    private boolean isManualClose;
    private CLBridgeServer bridgeServer;
    private CLPayment payment;
    private ICLPaymentFlow transactionFlow;
    private String readerResponse;
    private boolean isDipCard;
    /**
     * Set by closeBridgeConnection from the host response and cleared by a failed swipe or a
     * cancel. It chooses between the success and failed displays and decides whether TC advice
     * follows.
     */
    private boolean isTransactionExSucceed;
    private FullSerialNumberTask fullSerialNumberTask;
    private boolean isGettingSerialNumber;
    private int checkReadeOnInterval = 5000;
    private int responseInterval = 150000;
    /**
     * Delay in milliseconds before transactionExChecker runs once startTransactionExTask has
     * posted it.
     */
    private int transactionExInterval = 30000;
    /**
     * Set only by proceedTransactionError and reset at the start of every payment. It makes
     * onBridgeServerClosed show the status on a non-dip close.
     */
    private boolean isStartPaymentError;
    private JSONServiceDTO serviceResponse;

    private final PclUtilities mPclUtil;
    private Handler mHandler;

    /**
     * Taken when a payment starts. It is used only to log how long the reader was waited on when a
     * swipe fails.
     */
    private long startSession;

    /**
     * The no-argument Handler is tied to the calling thread's Looper, so the controller must be
     * built on such a thread for the watchdog to run. transactionFlow stays null with this
     * constructor.
     */
    public CLICMPController(Context context) {
        fullSerialNumberTask = null;
        bridgeServer = new CLBridgeServer();

        this.context = context;
        mPclService = null;
        m_StateReceiver = null;
        mBound = false;

        // The same pairing file name is passed to the service in initService and in
        // startPclService.
        mPclUtil = new PclUtilities(context, context.getPackageName(), "pairing_addr.txt");
        mHandler = new Handler();
    }

    /**
     * The payment callbacks call transactionFlow, so a controller used for payments needs this
     * constructor.
     */
    public CLICMPController(Context context, ICLPaymentFlow transactionFlow) {
        this(context);
        this.transactionFlow = transactionFlow;
    }

    @Override
    public void checkConnectionStatus(String readerVersion) {

    }

    @Override
    public void cancelReadingCheckingHandler() {

    }

    /**
     * registerReceiver must have run first, because readerConnection is used here and in the
     * service callbacks. The companion is activated by its Bluetooth address, the service is
     * started and then bound. The real connection state arrives later in
     * PclServiceConnection.onServiceConnected.
     */
    @Override
    public void startConnection(CLReaderCompanion readerCompanion) {
        this.readerCompanion = readerCompanion;

        if (readerCompanion.isConnected()) {
            readerConnection.onReaderConnected(readerCompanion);
        }

        mPclUtil.ActivateCompanion(readerCompanion.getBtAddress());
        startPclService();
        initService();
    }

    @Override
    public void closeReaderConnection() {
        // isManualClose is later passed to onReaderDisconnected so the listener can tell a
        // requested close from a lost link.
        isManualClose = true;
        stopPclService(context);
    }

    /**
     * Marks the payment as a dip so that closeBridgeConnection builds an issuer script from
     * response. The private cancelTransaction first writes the generic failure script, then
     * closeBridgeConnection writes a script of its own and starts the watchdog.
     */
    @Override
    public void cancelTransaction(JSONServiceDTO response) {
        isDipCard = true;
        serviceResponse = response;
        cancelTransaction();
        closeBridgeConnection();
    }

    /**
     * The bridge is closed without a dip-card script unless a dip is already in progress.
     * onBridgeServerClosed then shows the status because isStartPaymentError is set.
     */
    @Override
    public void proceedTransactionError(JSONServiceDTO response) {
        isStartPaymentError = true;
        serviceResponse = response;
        closeBridgeConnection();
    }

    /**
     * Writes the failure script with host code "05" straight to the bridge and marks the
     * transaction as not succeeded.
     */
    private void cancelTransaction() {
        isTransactionExSucceed = false;
        bridgeServer.writeIssuerScriptThread(constructFailedIssuerScript());
    }

    @Override
    public void exitApplication(Context context) {
        // Cancelling first lets the task's isCancelled check skip the call into the service that
        // is about to stop.
        if (fullSerialNumberTask != null) {
            fullSerialNumberTask.cancel(true);
        }
        stopPclService(context);
    }

    @Override
    public void getSerialNumber() {
        // Keeps onStateChanged from starting a second task while this one runs. onPostExecute
        // clears the flag.
        isGettingSerialNumber = true;
        fullSerialNumberTask = new FullSerialNumberTask();
        fullSerialNumberTask.execute();
    }

    @Override
    public void registerReceiver(ICLReaderConnection readerConnection) {
        // The listener is stored before the receiver registers, so broadcast state changes can
        // reach it.
        this.readerConnection = readerConnection;

        initStateReceiver();
    }

    @Override
    public void unRegisterReceiver(String btAddress) {
        // btAddress is not used. The receiver and the binding are released, but a started service
        // keeps running until stopPclService.
        releaseStateReceiver();
        releaseService(context);
    }

    @Override
    public void startNonCashTransaction(CLPayment payment) {
        // If cloning fails, the stack trace is printed and the previous payment, or null, stays in
        // place.
        try {
            this.payment = (CLPayment)payment.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        startSession = System.currentTimeMillis();
        isStartPaymentError = false;
        // The bridge opens only when the companion reports connected and has a serial number.
        // Otherwise nothing happens and no callback follows.
        openBridgeConnection();
    }

    @Override
    public void transactionSuccess(JSONServiceDTO response) {
        serviceResponse = response;
        closeBridgeConnection();
    }

    @Override
    public void transactionFailed(JSONServiceDTO response) {
        serviceResponse = response;
        closeBridgeConnection();
    }

    @Override
    public void displaySignatureTransactionResult() {
        // Lets the flow request the result screen later, which matters for signature payments
        // because onBridgeServerClosed shows nothing when they succeed.
        displayTransactionStatus(serviceResponse);
    }

    @Override
    public void removeCard() {
    }

    /**
     * On a dip card the host answer is turned into an issuer script for the reader. A null
     * response gets the generic failure; a transaction detail gets a success script, with the
     * response container if one is present; an error with a host code gets a failure script with
     * or without its container; anything else gets the generic failure. On a swipe, only the
     * success flag is set and the bridge is destroyed, and the status display follows in
     * onBridgeServerClosed.
     */
    private void closeBridgeConnection() {
        String issuerScript;
        if (isDipCard) {
            if (serviceResponse == null) {
                isTransactionExSucceed = false;
                issuerScript = constructFailedIssuerScript();
            } else if (serviceResponse.getTransactionDetail() != null) {
                isTransactionExSucceed = true;
                // TextUtils.isEmpty treats null and "" alike here, while the error branch below
                // checks only for null, so an empty error container still takes the with-container
                // form.
                if (TextUtils.isEmpty(serviceResponse.getResponseContainer())) {
                    issuerScript = constructSuccessIssuerScriptWithoutBit55(serviceResponse);
                } else {
                    issuerScript = constructSuccessIssuerScriptWithBit55(serviceResponse);
                }

            } else if (serviceResponse.getError() != null) {
                isTransactionExSucceed = false;
                if (serviceResponse.getError().getHostResponseCode() != null) {
                    if (serviceResponse.getError().getResponseContainer() == null) {
                        issuerScript = constructFailedIssuerScriptWithoutBit55(serviceResponse);
                    } else {
                        issuerScript = constructFailedIssuerScriptWithBit55(serviceResponse);
                    }
                } else {
                    issuerScript = constructFailedIssuerScript();
                }
            } else {
                isTransactionExSucceed = false;
                issuerScript = constructFailedIssuerScript();
            }
            // The watchdog is posted before the write, so a reader that never answers the script
            // still leads to a status display or TC advice after transactionExInterval.
            startTransactionExTask();
            CLLoggingHelper.verbose("CLICMPController", "Issuerscript: " + issuerScript);
            bridgeServer.writeIssuerScriptThread(issuerScript);
        } else {
            if (serviceResponse == null) {
                isTransactionExSucceed = false;
            } else if (serviceResponse.getTransactionDetail() != null) {
                isTransactionExSucceed = true;
            } else if (serviceResponse.getError() != null) {
                isTransactionExSucceed = false;
            } else {
                isTransactionExSucceed = false;
            }
            bridgeServer.onDestroy();
        }
    }

    /**
     * The layout is "FD", a length, then DF9201 with length 00, 8A02 with the host response code,
     * and 8906 with the approval code. The length is sbJson.length()/2, the number of hex digit
     * pairs in the body. For example, the fixed parts DF9201, 00, 8A02 and 8906 take 16 digits,
     * which is 8 bytes, plus half the length of each converted code.
     */
    private String constructSuccessIssuerScriptWithoutBit55(JSONServiceDTO serviceResponse) {
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("DF9201");
        sbJson.append("00");
        sbJson.append("8A02");
        sbJson.append(CLHexUtil.asciiToHex(serviceResponse.getTransactionDetail().getHostResponseCode()));
        sbJson.append("8906");
        sbJson.append(CLHexUtil.asciiToHex(serviceResponse.getTransactionDetail().getApprovalCode()));

        return String.format("%s%s%s", "FD", CLHexUtil.decToHex(sbJson.length() / 2), sbJson);
    }

    private String constructSuccessIssuerScriptWithBit55(JSONServiceDTO serviceResponse) {
        // The container is already hex text, so its byte count is half its length. A 20-digit
        // container gives decToHex(10).
        String bit55Length = CLHexUtil.decToHex(serviceResponse.getResponseContainer().length() / 2);
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("DF9201"); //Tag
        sbJson.append(bit55Length + serviceResponse.getResponseContainer()); //content
        sbJson.append("8A02");
        sbJson.append(CLHexUtil.asciiToHex(serviceResponse.getTransactionDetail().getHostResponseCode()));
        sbJson.append("8906");
        sbJson.append(CLHexUtil.asciiToHex(serviceResponse.getTransactionDetail().getApprovalCode()));

        return String.format("%s%s%s", "FD", CLHexUtil.decToHex(sbJson.length() / 2), sbJson);
    }

    /**
     * Like the success form, but with no approval-code field and the code taken from the error
     * object.
     */
    private String constructFailedIssuerScriptWithoutBit55(JSONServiceDTO serviceResponse) {
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("DF9201");
        sbJson.append("00");
        sbJson.append("8A02");
        sbJson.append(CLHexUtil.asciiToHex(serviceResponse.getError().getHostResponseCode()));

        return String.format("%s%s%s", "FD", CLHexUtil.decToHex(sbJson.length() / 2), sbJson);
    }

    /**
     * The failure script when the host gave no answer to pass on: no response container and the
     * declined response code "05".
     */
    private String constructFailedIssuerScript() {
        // Its body is the fixed 12 digits of DF9201, 00 and 8A02 (6 bytes) plus the converted
        // "05".
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("DF9201");
        sbJson.append("00");
        sbJson.append("8A02");
        sbJson.append(CLHexUtil.asciiToHex("05"));

        return String.format("%s%s%s", "FD", CLHexUtil.decToHex(sbJson.length() / 2), sbJson);
    }

    /**
     * The error's response container is embedded after its own byte-count field, which is its hex
     * length divided by two.
     */
    private String constructFailedIssuerScriptWithBit55(JSONServiceDTO serviceResponse) {
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("DF9201");
        sbJson.append(CLHexUtil.decToHex(serviceResponse.getError().getResponseContainer().length() / 2));
        sbJson.append(serviceResponse.getError().getResponseContainer());
        sbJson.append("8A02");
        sbJson.append(CLHexUtil.asciiToHex(serviceResponse.getError().getHostResponseCode()));

        return String.format("%s%s%s", "FD", CLHexUtil.decToHex(sbJson.length() / 2), sbJson);
    }

    @Override
    public void onWriteError() {
        // Raised when the bridge cannot write. The flow receives a terminated-transaction message.
        transactionFlow.onTransactionErrorByInteraction(context.getString(R.string.transaction_terminated));
    }

    @Override
    public void onBridgeServerClosed() {
        // A dip card is asked to remove the card next, and the flow is told. A swipe shows the
        // status on a start-payment error or a failure, and on success only when PIN was used.
        if (isDipCard) {
            removeCardCommand();
            transactionFlow.onRemoveCard();
        } else {
            if (isStartPaymentError) {
                displayTransactionStatus(serviceResponse);
            } else {
                if (isTransactionExSucceed) {
                    if (payment.getVerificationMode() == CLVerificationMode.PIN) {
                        displayTransactionStatus(serviceResponse);
                    }
                } else {
                    displayTransactionStatus(serviceResponse);
                }
            }
        }
    }

    /**
     * The amount, the currency code "978", operation "C" and the other TransactionIn fields are
     * fixed for every command. hexCommand must hold an even number of hex digits. The bytes are
     * built in two passes: each character is first replaced in place by its nibble value, then
     * each pair is combined.
     */
    private void runDoTransactionEx(String hexCommand, int requestCode) {
        TransactionIn trsIn = new TransactionIn();
        TransactionOut trsOut = new TransactionOut();
        int index, offset;
        trsIn.setAmount(payment.getAmount());
        trsIn.setCurrencyCode("978");
        trsIn.setOperation("C");
        trsIn.setTermNum("58");
        trsIn.setAuthorizationType("2");
        trsIn.setCtrlCheque("2");
        trsIn.setUserData1("");

        byte[] commandBuffer;
        try {
            // ISO-8859-1 maps each character to one byte, so cmd has exactly one entry per hex
            // digit. If the encoding is missing, nothing is sent and no callback follows.
            byte[] cmd = hexCommand.getBytes("ISO-8859-1");
            /* Replace ASCII by Hexa */
            commandBuffer = new byte[cmd.length / 2];

            for (index = 0; index < cmd.length; index++) {
                //"abcdef"
                if (cmd[index] >= 'a' && cmd[index] <= 'f')
                    cmd[index] = (byte) (cmd[index] - 'a' + 10);
                    //"ABCDEF"
                else if (cmd[index] >= 'A' && cmd[index] <= 'F')
                    cmd[index] = (byte) (cmd[index] - 'A' + 10);
                    //"0123456789"
                else if (cmd[index] >= '0' && cmd[index] <= '9')
                    cmd[index] -= '0';
            }

            offset = 0;
            for (index = 0; index < cmd.length; index += 2) {
                // Worked case for "FC": the nibbles 15 and 12 give 15*16+12 = 252, which is
                // formatted as "fc" and parsed back, and the cast stores byte 0xFC (-4).
                String val = String.format("%02x", cmd[index + 0] * 16 + cmd[index + 1]);
                commandBuffer[offset++] = (byte) Integer.parseInt(val, 16);
            }

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return;
        }

        // Output buffer
        byte[] responseBuffer = new byte[5000];

        CLLoggingHelper.verbose("CLICMPController", "Amount:" + trsIn.getAmount() + " Currency:"
                + trsIn.getCurrencyCode() + " Operation:" + trsIn.getOperation());
        CLLoggingHelper.verbose("CLICMPController", "TermNum:" + trsIn.getTermNum() + " AuthoType:"
                + trsIn.getAuthorizationType() + " CtrlCheque:" + trsIn.getCtrlCheque());
        CLLoggingHelper.verbose("CLICMPController", "UserData:" + trsIn.getUserData1());

        // The task runs asynchronously and gets this controller as its result listener, along with
        // requestCode.
        new CLDoTransactionExTask(this, mPclService, trsIn, trsOut, 0, commandBuffer, responseBuffer, requestCode).execute();
    }

    @Override
    public void onTransactionExSucceed(String resultData, int requestCode) {
        CLLoggingHelper.verbose("CLICMPController", "Response Via TransactionEx: " + resultData);
        readerResponse = resultData;

        if (!isDipCard) {
            proceedSwipeReaderResponse(resultData);
        }
    }

    /**
     * Only a result code equal to SUCCESS_TAG leads to onConfirmPayment. Any other code, including
     * "ipek_null", ends here with no further callback.
     */
    private void proceedDipReaderResponse(String resultData) {
        readerResponse = resultData;

        if (parseReaderResponse(resultData).equals(SUCCESS_TAG)) {
            transactionFlow.onConfirmPayment();
        }
    }

    private void proceedSwipeReaderResponse(String resultData) {
        readerResponse = resultData;
        String resultCode = parseReaderResponse(resultData);

        // A success hands the raw reader data to the flow to start the payment with the host. Any
        // other code is mapped to a message in proceedFailedResponse, which also destroys the
        // bridge.
        if (resultCode.equals(SUCCESS_TAG)) {
            transactionFlow.onInitPayment(resultData, isDipCard, payment);
        } else {
            isTransactionExSucceed = false;
            proceedFailedResponse(resultCode);
        }
    }

    /**
     * Returns the eight hex digits after the "ce04" tag, where "00000000" means success. It
     * returns "ipek_null" instead when the byte right after "df9201" is "00", and that check wins
     * over the error code. Both tags are matched case-sensitively and must be present in
     * resultData.
     */
    private String parseReaderResponse(String resultData) {
        String resultCode;

        int startIndex;
        startIndex = resultData.indexOf(ERR_TAG);
        // If resultData holds "ce04200c0009", the eight digits after the tag are "200c0009", which
        // proceedFailedResponse maps to aborted_by_user.
        String errCodeHex = resultData.substring(startIndex + 4, startIndex + 12);
        resultCode = errCodeHex;

        int ipekIndex = resultData.indexOf("df9201");
        String testIpek = resultData.substring(ipekIndex + 6, ipekIndex + 8);
        if (testIpek.equals("00")) {
            resultCode = "ipek_null";
        }

        return resultCode;
    }

    @Override
    public void onTransactionDisplayTransactionResult(String resultData) {
        isDipCard = false;
        CLLoggingHelper.verbose("CLICMPController", resultData);
        if (isTransactionExSucceed) {
            transactionFlow.onTcAdvice();
        }
    }

    @Override
    public void onTransactionRemoveCard(String resultData) {
        stopTransactionExTask();
        if (isTransactionExSucceed) {
            if (payment.getVerificationMode() == CLVerificationMode.PIN) {
                displayTransactionStatus(serviceResponse);
            }
            if (serviceResponse != null) {
                proceedDipReaderResponse(resultData);
            } else {
               transactionFlow.onTcAdvice();
            }
        } else {
            displayTransactionStatus(serviceResponse);
        }
    }

    @Override
    public void onTransactionExFailed() {
        stopTransactionExTask();
        transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.no_response_from_reader));
    }

    private void proceedFailedResponse(String errCode) {
        // Elapsed time since startNonCashTransaction, logged only. Known reader codes map to their
        // own messages and any other code maps to the generic failure. The bridge is destroyed
        // after the flow has been told.
        long transactionDuration = System.currentTimeMillis() - startSession;
        CLLoggingHelper.verbose("CLICMPController", "ICMP waiting duration: " + transactionDuration + " ms.");

        switch (errCode) {
            case "200c0008":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.reader_waiting_timeout));
                break;
            case "200c0009":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.aborted_by_user));
                break;
            case "200c0024":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.transaction_declined));
                break;
            case "200c0038":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.expired_card));
                break;
            case "200c008c":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.invalid_card_data));
                break;
            case "200c0020":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.processing_error));
                break;
            case "ipek_null":
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.ipek_null));
                break;
            default:
                transactionFlow.onTransactionErrorByInteraction(context.getResources().getString(R.string.transaction_failed));
                break;
        }
        bridgeServer.onDestroy();
    }

    private void removeCardCommand() {
        // The watchdog is posted before the command goes out, so a reader that never reports
        // removal still gets a result after transactionExInterval.
        startTransactionExTask();
        runDoTransactionEx(REMOVE_CARD_REQUEST, REMOVE_CARD_REQUEST_CODE);
    }

    private void displayTransactionStatus(JSONServiceDTO serviceResponse) {
        // A null response gets the two-line failure screen; otherwise isTransactionExSucceed
        // chooses the success or failed layout. The result comes back through
        // DISPLAY_TRANSACTION_RESULT_CODE.
        String transactionStatusHex;

        //display sukses atau gagal
        if (serviceResponse == null) {
            transactionStatusHex = constructNullTransactionStatus();
        } else if (isTransactionExSucceed) {
            transactionStatusHex = constructSuccessTransactionStatus(serviceResponse);
        } else {
            transactionStatusHex = constructFailedTransactionStatus(serviceResponse);
        }

        CLLoggingHelper.verbose("CLICMPController", "TransactionStatusDisplay: " + transactionStatusHex);

        runDoTransactionEx(transactionStatusHex, DISPLAY_TRANSACTION_RESULT_CODE);
    }

    private String constructSuccessTransactionStatus(JSONServiceDTO serviceResponse) {
        // Layout: "FC", the byte count, DC014C, four tagged 16-byte lines (the last one holding
        // the centred approval code), BEEP_ON and closingTag.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DC014C);
        stringBuilder.append(FIRST_LINE);
        stringBuilder.append(TRANSAKSI);
        stringBuilder.append(SECOND_LINE);
        stringBuilder.append(BERHASIL);
        stringBuilder.append(THIRD_LINE);
        stringBuilder.append(APP_CODE);
        stringBuilder.append(FOURTH_LINE);

        stringBuilder.append(constructHexHostResponseCode(serviceResponse.getTransactionDetail().getApprovalCode()));
        stringBuilder.append(BEEP_ON);
        stringBuilder.append(closingTag);

        // The byte count covers everything after the length itself: each line tag is 8 digits plus
        // 32 digits of text, so the four lines alone add 160 digits, or 80 bytes.
        String contentLength = CLHexUtil.decToHex(stringBuilder.toString().length() / 2);
        return String.format("%s%s%s", FC, contentLength, stringBuilder);
    }

    private String constructFailedTransactionStatus(JSONServiceDTO serviceResponse) {
        // Same layout as the success screen, with GAGAL and ERR_CODE and no beep field.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DC014C);
        stringBuilder.append(FIRST_LINE);
        stringBuilder.append(TRANSAKSI);
        stringBuilder.append(SECOND_LINE);
        stringBuilder.append(GAGAL);
        stringBuilder.append(THIRD_LINE);
        stringBuilder.append(ERR_CODE);
        stringBuilder.append(FOURTH_LINE);

        // The fourth line shows "00000" when there is no error object. Otherwise it shows the host
        // response code, or the numeric error code when the host gave none.
        if (serviceResponse.getError() == null) {
            stringBuilder.append(constructHexHostResponseCode("00000"));
        } else {
            if (serviceResponse.getError().getHostResponseCode() == null) {
                String errorCode = Integer.valueOf(serviceResponse.getError().getCode()).toString();
                stringBuilder.append(constructHexHostResponseCode(errorCode));
            } else {
                stringBuilder.append(constructHexHostResponseCode(serviceResponse.getError().getHostResponseCode()));
            }
        }
        stringBuilder.append(closingTag);

        String contentLength = CLHexUtil.decToHex(stringBuilder.length() / 2);
        return String.format("%s%s%s", FC, contentLength, stringBuilder);
    }

    /**
     * Only the second and third lines are filled, with TRANSAKSI and GAGAL. The first and fourth
     * are left out.
     */
    private String constructNullTransactionStatus() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DC014C);
        stringBuilder.append(SECOND_LINE);
        stringBuilder.append(TRANSAKSI);
        stringBuilder.append(THIRD_LINE);
        stringBuilder.append(GAGAL);
        stringBuilder.append(BEEP_ON);
        stringBuilder.append(closingTag);

        String contentLength = CLHexUtil.decToHex(stringBuilder.length() / 2);
        return String.format("%s%s%s", FC, contentLength, stringBuilder);
    }

    /**
     * Centres the converted code in 32 hex digits (16 bytes) using "20" pairs, with any extra pair
     * going on the left. For L digits, padding is (32-L)/4 pairs on each side. For L=12 that gives
     * 5, and 10+12+10 = 32. For L=10 it also gives 5, but 10+10+10 = 30, so fix = 1 and the left
     * side gets 6 pairs: 12+10+10 = 32. The converted code must fit in 32 digits, or a padding
     * count turns negative and new char[] throws.
     */
    private String constructHexHostResponseCode(String hostResponseCodeInDecimalFormat) {
        String hostResponseCodeSpecialAscii = CLHexUtil.asciiToHex(hostResponseCodeInDecimalFormat);

        int padding = (32 - hostResponseCodeSpecialAscii.length()) / 4;
        String hexHostResponseCode = String.format("%s%s%s", generateSpacePadding(padding), hostResponseCodeSpecialAscii, generateSpacePadding(padding));

        if (hexHostResponseCode.length() != 32) {
            int fix = (32 - hexHostResponseCode.length()) / 2;
            hexHostResponseCode = String.format("%s%s%s", generateSpacePadding(padding + fix), hostResponseCodeSpecialAscii, generateSpacePadding(padding));
        }
        return hexHostResponseCode;
    }

    private String generateSpacePadding(int n) {
        // Builds n copies of "20", which is 2n hex digits: n NUL characters are each replaced by
        // "20".
        return new String(new char[n]).replace("\0", "20");
    }

    @Override
    public void onStateChanged(String state) {
        // A "CONNECTED" state only starts a serial-number read, unless one is already running. The
        // reader is reported connected once that read succeeds. Any other state reports a
        // disconnect at once.
        if (state.equals("CONNECTED")) {
            if (!isGettingSerialNumber) {
                getSerialNumber();
            }
        } else {
            readerCompanion.setConnected(false);
            readerCompanion.setMessage(context.getString(R.string.reader_disconnected));
            readerConnection.onReaderDisconnected(readerCompanion, isManualClose);
        }
    }

    @Override
    public void onClientIsReady() {
        // Start a new thread for TransactionEx
        if (payment.getVerificationMode() == CLVerificationMode.PIN) {
            // The card request is the PIN or signature prefix, the amount left-padded with zeros
            // to 12 digits, and the title. For example, an amount of "15000" becomes
            // "000000015000".
            runDoTransactionEx(String.format("%s%s%s%s", PIN_REQUEST, generatePadding(payment.getAmount()), payment.getAmount(), getHexTransactionName()), CARD_REQUEST_CODE);
        } else {
            runDoTransactionEx(String.format("%s%s%s%s", SIGNATURE_REQUEST, generatePadding(payment.getAmount()), payment.getAmount(), getHexTransactionName()), CARD_REQUEST_CODE);
        }
    }

    private String generatePadding(String amount) {
        // Builds 12 - amount.length() zero characters. The amount must be digit text of at most 12
        // characters, or the array size turns negative.
        return new String(new char[12 - amount.length()]).replace("\0", "0");
    }

    private String getHexTransactionName() {
        // Picks the title that matches the payment's transaction name. A name outside the four
        // listed gives null.
        return payment.getTransactionNameEnum().equals(CLTransactionNameEnum.SALE) ? SALE_TITLE :
                payment.getTransactionNameEnum().equals(CLTransactionNameEnum.CARD_VER) ? CARD_VER_TITLE :
                        payment.getTransactionNameEnum().equals(CLTransactionNameEnum.COMPLETION) ?
                                COMPLETION_TITLE : payment.getTransactionNameEnum().equals(CLTransactionNameEnum.BILL) ? BILL_TITLE : null;
    }

    @Override
    public void onClientReceive(String respPacket) {
        proceedDipInitPayment(respPacket);
    }

    private void proceedDipInitPayment(String response) {
        readerResponse = response;
        isDipCard = true;
        transactionFlow.onInitPayment(response, true, payment);
    }

    @Override
    public void onClientReadyTobeClosed() {
        // The watchdog is cancelled before the bridge is destroyed, so it cannot act on a finished
        // exchange.
        stopTransactionExTask();
        bridgeServer.onDestroy(); //baru close daemon
    }

    /**
     * Binds only once. mBound takes the result of bindService, and the extras match those in
     * startPclService. Logging is enabled unless the stored ENABLE_LOG preference says otherwise.
     */
    private void initService() {
        if (!mBound) {
            Log.d("CLICMPController", "initService");
            SharedPreferences cfg=context.getSharedPreferences("PCLSERVICE", Context.MODE_PRIVATE);
            boolean bEnableLog = cfg.getBoolean("ENABLE_LOG", true);

            mServiceConnection = new PclServiceConnection();
            Intent i = new Intent(context, PclService.class);
            i.putExtra("PACKAGE_NAME",context.getPackageName());
            i.putExtra("FILE_NAME","pairing_addr.txt");
            i.putExtra("ENABLE_LOG", bEnableLog);
            mBound = context.bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbinds only when a bind succeeded, so calling this twice is harmless.
     */
    private void releaseService(Context context) {
        if (mBound) {
            CLLoggingHelper.verbose("releaseService");

            context.unbindService(mServiceConnection);
            mBound = false;
        }
    }

    private class PclServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PclService.LocalBinder binder = (PclService.LocalBinder)service;
            mPclService = binder.getService();
            mPclService.addDynamicBridge(8888, 1);
            if (!readerCompanion.getSerialNumber().equals("")
                    && readerCompanion.isConnected()) {
                readerCompanion.setConnected(true);
                readerCompanion.setMessage(context.getString(R.string.reader_connected));
                readerConnection.onReaderConnected(readerCompanion);
            } else if (!readerCompanion.getSerialNumber().equals("")
                    && !readerCompanion.isConnected()) {
                readerCompanion.setConnected(false);
                readerCompanion.setMessage(context.getString(R.string.reader_disconnected));
                readerConnection.onReaderDisconnected(readerCompanion, isManualClose);
            } else {
                readerCompanion.setConnected(false);
                readerCompanion.setMessage(context.getString(R.string.reader_connecting));
                readerConnection.onReaderConnecting(readerCompanion);

                getSerialNumber();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With mPclService null, isCompanionConnected returns false, so no bridge opens until
            // the service reconnects.
            mPclService = null;
            CLLoggingHelper.verbose("CLICMPController", "onServiceDisconnected");

            readerCompanion.setConnected(false);
            readerCompanion.setMessage(context.getString(R.string.reader_disconnected));
            readerConnection.onReaderDisconnected(readerCompanion, isManualClose);
        }
    }

    private boolean isCompanionConnected() {
        if (mPclService != null) {
            // serverStatus fills this one-byte buffer, and the call's boolean result must also be
            // true for a connected answer.
            byte[] nConnectedServer = new byte[1];
            // status byte 16 means the companion is connected
            return mPclService.serverStatus(nConnectedServer) && nConnectedServer[0] == 16;
        }
        return false;
    }

    private class StateReceiver extends BroadcastReceiver {
        /**
         * Forwards the "state" extra of each broadcast to the owner's onStateChanged. Here the
         * owner is this controller.
         */
        private CLCommonActivityInterface viewOwner = null;
        StateReceiver(CLCommonActivityInterface owner) {
            viewOwner = owner;
        }
        @Override
        public void onReceive(Context c,Intent i) {
            String state = i.getStringExtra("state");
            CLLoggingHelper.verbose("CLICMPController", String.format("receiver: State %s",state));
            viewOwner.onStateChanged(state);
        }
    }

    private void initStateReceiver() {
        // Registered only once, until releaseStateReceiver clears it, for the PCL service's
        // state-change action.
        if (m_StateReceiver == null) {
            m_StateReceiver = new StateReceiver(this);
            IntentFilter intentFilter = new IntentFilter("com.alnolix.pclservice.intent.action.STATE_CHANGED");
            context.registerReceiver(m_StateReceiver, intentFilter);
            CLLoggingHelper.verbose("CLICMPController", "Init Service");
        }
    }

    private void releaseStateReceiver() {
        if (m_StateReceiver != null) {
            context.unregisterReceiver(m_StateReceiver);
            m_StateReceiver = null;
        }
    }

    private void startPclService() {
        // Started separately from binding, so on Android the service keeps running after an unbind
        // until stopService. The flag is set only when startService returns a component.
        if (!mServiceStarted) {
            SharedPreferences cfg = context.getSharedPreferences("PCLSERVICE", Context.MODE_PRIVATE);
            boolean bEnableLog = cfg.getBoolean("ENABLE_LOG", true);
            Intent i = new Intent(context, PclService.class);
            i.putExtra("PACKAGE_NAME",context.getPackageName());
            i.putExtra("FILE_NAME","pairing_addr.txt");
            i.putExtra("ENABLE_LOG", bEnableLog);
            ComponentName name = context.startService(i);
            if (name != null) {
                mServiceStarted = true;
            }
        }
        CLLoggingHelper.verbose("CLICMPController", "mServiceStarted");
    }

    private void stopPclService(Context context) {
        // The flag is cleared only when stopService reports that a running service was stopped.
        if (mServiceStarted) {
            Intent i = new Intent(context, PclService.class);
            if (context.stopService(i)) {
                mServiceStarted = false;
            }
        }
    }

    private void openBridgeServer(int content, boolean isDynamic) {
        // When bound, the service is asked to add a local bridge on port 8888 with the given
        // content. The bridge server made in the constructor is then replaced by one that reports
        // back to this controller.
        if (mPclService != null) {
            mPclService.addDynamicBridgeLocal(8888, content);
        }
        bridgeServer = new CLBridgeServer(8888, 2000, 5000, isDynamic, this);
    }

    private void openBridgeConnection() {
        // Both a connected companion and a known serial number are required before a payment can
        // open the bridge.
        if (isCompanionConnected() && !TextUtils.isEmpty(readerCompanion.getSerialNumber())) {
            openBridgeServer(1, true);
        }
    }

    private class FullSerialNumberTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Raw 30-byte serial buffer filled by the service and read again in onPostExecute.
         */
        byte[] fullSN;

        @Override
        protected Boolean doInBackground(Void... params) {
            CLLoggingHelper.verbose("CLICMPController", "isCancelled: " + !isCancelled());
            // A cancelled task or a missing service returns false, which leads to
            // onGetSerialNumberFailed.
            if (!isCancelled() && mPclService != null) {
                boolean result = false;
                fullSN = new byte[30];
                result = mPclService.getFullSerialNumber(fullSN);

                ByteBuffer bbSN = ByteBuffer.wrap(fullSN);
                bbSN.order(ByteOrder.LITTLE_ENDIAN);
                // getInt reads only the first four of the 30 bytes, in little-endian order.
                SN = bbSN.getInt();

                return result;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            isGettingSerialNumber = false;

            if (ok) {
                // trim drops the trailing NUL bytes of the fixed buffer, since it removes every
                // character up to U+0020.
                String serialNumber = new String(fullSN).trim();
                CLLoggingHelper.verbose("CLICMPController", String.format("SN: %s", serialNumber));

                readerCompanion.setSerialNumber(serialNumber);
                readerCompanion.setConnected(true);
                readerCompanion.setMessage(context.getString(R.string.reader_connected));
                readerConnection.onReaderConnected(readerCompanion);

                readerConnection.onGetSerialNumberSucceeded(serialNumber);
            } else {
                readerConnection.onGetSerialNumberFailed(context.getResources().getString(R.string.check_your_reader));
            }
        }
    }

    private void startTransactionExTask() {
        // Posts the watchdog once. Each path that gets an answer removes it again through
        // stopTransactionExTask.
        mHandler.postDelayed(transactionExChecker, transactionExInterval);
    }

    private void stopTransactionExTask() {
        // removeCallbacks cancels every pending post of transactionExChecker on this Handler.
        mHandler.removeCallbacks(transactionExChecker);
    }

    Runnable transactionExChecker = new Runnable() {
        @Override
        public void run() {
            // Runs when no removal or result arrived in time and acts as if the card had been
            // removed. A success shows the status for PIN payments and sends TC advice otherwise,
            // and a failure shows the status.
            stopTransactionExTask();
            if (isTransactionExSucceed) {
                if (payment.getVerificationMode() == CLVerificationMode.PIN) {
                    displayTransactionStatus(serviceResponse);
                } else {
                    transactionFlow.onTcAdvice();
                }
            } else {
                displayTransactionStatus(serviceResponse);
            }
        }
    };
}
