/*
 * Drives a Bluetooth receipt printer through the library's SimplyPrintController. It opens and
 * closes the classic Bluetooth link to the companion's address, turns payment responses, free text
 * or a bitmap into receipt bytes with CLReceiptUtility, and hands those bytes to the printer when
 * the printer asks for them. The state that matters is static, so every instance shares one
 * controller and listener, one registered ICLPrinterConnection, one companion, the connection
 * status and the pending receipt list. Callers register the connection callback first, then init
 * the connection, then print. Results arrive asynchronously: the inner listener reacts to library
 * events and forwards connection, paper, heat, battery, error and completion events to the
 * registered ICLPrinterConnection.
 */
package com.prirerio.android.sdk.companion.printer.bbpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import com.bbpos.simplyprint.SimplyPrintController;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.companion.CLConnectionStatus;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.printer.CLReceiptUtility;
import com.prirerio.android.sdk.companion.printer.ICLPrinterConnection;
import com.prirerio.android.sdk.companion.printer.ICLPrinterController;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.util.CLLoggingHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CLSimplyController implements ICLPrinterController {

    /**
     * Passed as the only argument to the verbose log calls in the scan callbacks, so those log
     * entries carry just the class name.
     */
    private static String TAG = CLSimplyController.class.getSimpleName();

    /**
     * Holds the application context rather than the caller's, so a long-lived instance does not
     * keep an activity alive; it is used for string resources and receipt generation.
     */
    private Context context;
    /**
     * Created once for the whole process by the first constructor call; later instances reuse it
     * together with its listener.
     */
    private static SimplyPrintController simplyPrintController;
    private static SimplyControllerListener simplyPrintControllerListener;
    private static ICLPrinterConnection printerConnection;
    private static CLPrinterCompanion printerCompanion;
    /**
     * Starts as DISCONNECTED and is changed by doInitPrinterConnection and the connect and
     * disconnect callbacks; the CONNECTING value stops a second init call from starting another
     * link attempt.
     */
    private static CLConnectionStatus connectionStatus = CLConnectionStatus.DISCONNECTED;
    private BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set by doClosePrinterConnection and read by the disconnect callback, which passes it on and,
     * when it is set, clears it and starts a scan for the companion.
     */
    private static boolean isManualClose = false;
    /**
     * When true, a device match or a completed connection stops the running scan; onBTv2Connected
     * resets it to false after stopping.
     */
    private static boolean isStartScan = false;

    /**
     * Receipts for the current job. Each print method replaces it with a new list holding one
     * receipt before calling startPrinting, and the listener reads it by index and clears it when
     * the job ends, so starting a new job swaps the list the listener reads.
     */
    private static List<byte[]> receipts = null;

    /**
     * Builds the shared controller only when none exists. The listener is an inner class, so it
     * stays bound to the first instance, and callbacks use that instance's context and Bluetooth
     * adapter even when later instances issue the commands.
     */
    public CLSimplyController(Context context) {
        this.context = context.getApplicationContext();
        if (simplyPrintController == null) {
            simplyPrintControllerListener = new SimplyControllerListener();
            simplyPrintController = new SimplyPrintController(this.context, simplyPrintControllerListener);
        }
    }

    @Override
    public void doRegisterPrinterReceiver(ICLPrinterConnection printerConn) {
        printerConnection = printerConn;
    }

    @Override
    public void doInitPrinterConnection(CLPrinterCompanion companion) {
        printerCompanion = companion;

        if (printerCompanion.isConnected()) {
            connectionStatus = CLConnectionStatus.CONNECTED;
            // The caller's companion itself is passed back rather than a fresh progress object,
            // and no Bluetooth call is made.
            printerConnection.onPrinterConnected(printerCompanion);
            return;
        }

        if (connectionStatus.getValue() == CLConnectionStatus.CONNECTING.getValue()) {
            return;
        }

        if (!printerCompanion.isConnected()) {
            CLPrinterCompanion progress = new CLPrinterCompanion();
            progress.setConnected(false);
            progress.setMessage(context.getString(R.string.printer_connecting));
            printerConnection.onPrinterConnecting(progress);

            // getRemoteDevice expects a valid Bluetooth address string and throws
            // IllegalArgumentException otherwise; the status becomes CONNECTING only after
            // startBTv2 returns.
            simplyPrintController.startBTv2(btAdapter.getRemoteDevice(companion.getBtAddress()));
            connectionStatus = CLConnectionStatus.CONNECTING;
        }
    }

    @Override
    public void doPrintCash(CLPaymentResponse trxRequest) {
        printCashTransaction(trxRequest);
    }

    @Override
    public void doPrintFreeText(ArrayList<CLPrintObject> txtVals) {
        // Unlike the other print paths, this one also reports onPrintingOnProgress right after the
        // job is started.
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptFreeText(txtVals);

        if (receipt != null) {
            receipts.add(receipt);
            // The count tells the printer how many receipts it may request, here 1, and the
            // printer then fetches each receipt by index through onRequestPrinterData; the two
            // zero arguments are passed as they are.
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
            printerConnection.onPrintingOnProgress();
        } else {
            // A null result from the generator is the only failure signal checked, and in that
            // case nothing is sent to the printer.
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * The cash receipt generator takes only the response, with no context or bank setting.
     */
    private void printCashTransaction(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptCash(trxRequest);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    @Override
    public void doPrintNonCash(CLPaymentResponse trxRequest) {
        // The bank code is matched with contains, so the four digits may appear anywhere in it,
        // and the groups are tried in order with the first match winning. For example, a code of
        // "10016" contains "0016" and goes to the second group. A code that matches none of the
        // three groups fails the print at once, and the voided flag, taken from the transaction
        // status against the VOIDED code, picks the void or normal receipt.
        boolean isVoided = (trxRequest.getTransactionStatus() == ApprovalStatus.VOIDED.getCode());

        // Code of Banks
        if (trxRequest.getBankSetting().getBankCode().contains("0008")
                || trxRequest.getBankSetting().getBankCode().contains("0213")) {
            // Mandiri
            if (isVoided) {
                onPrintVoidNonCashReceiptNoSign(trxRequest);
            } else {
                onPrintNonCashReceiptNoSign(trxRequest);
            }
        } else if (trxRequest.getBankSetting().getBankCode().contains("0016")
                || trxRequest.getBankSetting().getBankCode().contains("1016")
                || trxRequest.getBankSetting().getBankCode().contains("0153")) {
            // Maybank
            if (isVoided) {
                onPrintVoidNonCashReceiptNoSignMaybank(trxRequest);
            } else {
                onPrintNonCashReceiptNoSignMaybank(trxRequest);
            }
        } else if (trxRequest.getBankSetting().getBankCode().contains("0009")) {
            // BNI
            if (isVoided) {
                onPrintVoidNonCashReceiptNoSignBNI(trxRequest);
            } else {
                onPrintNonCashReceiptNoSignBNI(trxRequest);
            }
        } else {
            // For an unlisted bank code no receipt is built and the printer is not touched.
            printerConnection.onPrintingFailed();
        }
    }

    @Override
    public void doPrintNonCashWithSign(CLPaymentResponse trxRequest) {
        // Uses the same bank routing and void choice as doPrintNonCash, but each branch builds its
        // receipt with the signature variant of the generator.
        boolean isVoided = (trxRequest.getTransactionStatus() == ApprovalStatus.VOIDED.getCode());

        if (trxRequest.getBankSetting().getBankCode().contains("0008")
                || trxRequest.getBankSetting().getBankCode().contains("0213")) {
            // Mandiri
            if (isVoided) {
                onPrintVoidNonCashReceiptWithSign(trxRequest);
            } else {
                onPrintNonCashReceiptWithSign(trxRequest);
            }
        } else if (trxRequest.getBankSetting().getBankCode().contains("0016")
                || trxRequest.getBankSetting().getBankCode().contains("1016")
                || trxRequest.getBankSetting().getBankCode().contains("0153")) {
            // Maybank
            if (isVoided) {
                onPrintVoidNonCashReceiptWithSignMaybank(trxRequest);
            } else {
                onPrintNonCashReceiptWithSignMaybank(trxRequest);
            }
        } else if (trxRequest.getBankSetting().getBankCode().contains("0009")) {
            // BNI
            if (isVoided) {
                onPrintVoidNonCashReceiptWithSignBNI(trxRequest);
            } else {
                onPrintNonCashReceiptWithSignBNI(trxRequest);
            }
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    @Override
    public void doPrintDimo(CLPaymentResponse trxRequest) {
        printDimoTransaction(trxRequest);
    }

    @Override
    public void doPrintOvo(CLPaymentResponse trxRequest) {
        // Only the transaction status chooses between the normal and the void receipt; the bank
        // code is not examined.
        boolean isVoided = (trxRequest.getTransactionStatus() == ApprovalStatus.VOIDED.getCode());
        if (isVoided) {
            printVoidOvoTransaction(trxRequest);
        } else {
            printOvoTransaction(trxRequest);
        }
    }

    @Override
    public void doPrintBarcode(Bitmap bitmap) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.generateBarcode(bitmap);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printDimoTransaction(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptDimo(trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Bank receipt generators take the context, the bank setting's getbLForPrint value and the
     * response, plus a flag that is false here for a normal receipt and true in the matching void
     * method.
     */
    private void onPrintNonCashReceiptNoSign(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashMandiri(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Same steps as the normal variant, with the flag set to true so the generator builds the void
     * receipt.
     */
    private void onPrintVoidNonCashReceiptNoSign(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashMandiri(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Second bank group, normal receipt: same single-receipt job as the first group, but built by
     * the second group's generator.
     */
    private void onPrintNonCashReceiptNoSignMaybank(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashMaybank(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintVoidNonCashReceiptNoSignMaybank(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashMaybank(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Third bank group, normal receipt without signature; the void variant below differs only in
     * the true flag.
     */
    private void onPrintNonCashReceiptNoSignBNI(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashBNI(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintVoidNonCashReceiptNoSignBNI(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashBNI(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * Signature variants follow the same single-receipt pattern, calling the WithSign generator of
     * the matching bank group.
     */
    private void onPrintNonCashReceiptWithSign(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashWithSignMandiri(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintVoidNonCashReceiptWithSign(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashWithSignMandiri(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintNonCashReceiptWithSignMaybank(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashWithSignMaybank(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintVoidNonCashReceiptWithSignMaybank(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashWithSignMaybank(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintNonCashReceiptWithSignBNI(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashWithSignBNI(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void onPrintVoidNonCashReceiptWithSignBNI(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptNonCashWithSignBNI(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    /**
     * The wallet receipt also reads getbLForPrint from the bank setting, and its void variant
     * below passes true.
     */
    private void printOvoTransaction(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptOvo(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, false);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    private void printVoidOvoTransaction(CLPaymentResponse trxRequest) {
        receipts = new ArrayList<byte[]>();
        byte[] receipt = CLReceiptUtility.genReceiptOvo(context,
                trxRequest.getBankSetting().getbLForPrint(), trxRequest, true);

        if (receipt != null) {
            receipts.add(receipt);
            simplyPrintController.startPrinting(receipts.size(), 0, 0);
        } else {
            printerConnection.onPrintingFailed();
        }
    }

    @Override
    public void doUnregisterPrinterReceiver() {

    }

    @Override
    public void doClosePrinterConnection() {
        simplyPrintController.stopBTv2();
        isManualClose = true;
    }

    /**
     * Receives each library event on behalf of all instances and turns it into calls on the static
     * printerConnection.
     */
    private class SimplyControllerListener implements SimplyPrintController.SimplyPrintControllerListener {

        /**
         * Replaced on each list refresh and used only by the loop that looks for the companion's
         * address.
         */
        private List<BluetoothDevice> bluetoothDevices = new ArrayList<BluetoothDevice>();

        @Override
        public void onBTv2DeviceListRefresh(List<BluetoothDevice> bluetoothDevices) {
            // Each device in the refreshed list is compared with the companion address, and the
            // first match is connected.
            this.bluetoothDevices = bluetoothDevices;

            for (BluetoothDevice device : this.bluetoothDevices) {
                // Addresses are compared as strings with equals, so the match is case-sensitive.
                if (device.getAddress().equals(printerCompanion.getBtAddress())) {
                    if (isStartScan) {
                        simplyPrintController.stopScanBTv2();
                    }

                    // Connects through a new remote-device lookup on the companion address rather
                    // than the device found in the list, and break stops at the first match.
                    simplyPrintController.startBTv2(btAdapter.getRemoteDevice(printerCompanion.getBtAddress()));
                    break;
                }
            }
        }

        @Override
        public void onBTv2Connected(BluetoothDevice bluetoothDevice) {
            // A new companion object carries only the connected flag and message; the caller's
            // companion is not updated.
            CLPrinterCompanion progress = new CLPrinterCompanion();
            progress.setConnected(true);
            progress.setMessage(context.getString(R.string.printer_connected));
            printerConnection.onPrinterConnected(progress);
            connectionStatus = CLConnectionStatus.CONNECTED;

            if (isStartScan) {
                simplyPrintController.stopScanBTv2();
                isStartScan = false;
            }
        }

        @Override
        public void onBTv2Disconnected() {
            CLPrinterCompanion progress = new CLPrinterCompanion();
            progress.setConnected(false);
            progress.setMessage(context.getString(R.string.printer_disconnected));
            // isManualClose is passed on before it is reset below, so the receiver can tell a
            // requested close from a dropped link.
            printerConnection.onPrinterDisconnected(progress, isManualClose);
            connectionStatus = CLConnectionStatus.DISCONNECTED;

            if (isManualClose) {
                isManualClose = false;
                String[] deviceNames = new String[]{printerCompanion.getCompanionName()};
                // After a manual close the controller searches for a device with the companion's
                // name, using a timeout of 60. Results come back through onBTv2DeviceListRefresh,
                // which connects when the address matches, and the status stays DISCONNECTED until
                // onBTv2Connected runs.
                simplyPrintController.scanBTv2(deviceNames, 60);
            }
        }

        @Override
        public void onBTv2ScanTimeout() {
            CLLoggingHelper.verbose(TAG);

            String[] deviceNames = new String[]{printerCompanion.getCompanionName()};
            // Each timeout starts another scan with the shorter timeout of 15, so scanning repeats
            // after every timeout.
            simplyPrintController.scanBTv2(deviceNames, 15);
        }

        @Override
        public void onBTv2ScanStopped() {
            CLLoggingHelper.verbose(TAG);
        }

        @Override
        public void onReturnPrinterResult(SimplyPrintController.PrinterResult printerResult) {
            // Only three results raise a callback here: success is left to the end-of-operation
            // event, and any result not listed is dropped.
            if (printerResult == SimplyPrintController.PrinterResult.SUCCESS) {
                // onPrintingFinished is raised from onPrinterOperationEnd, once per job.
            } else if (printerResult == SimplyPrintController.PrinterResult.NO_PAPER) {
                printerConnection.onPaperEmpty();
            } else if (printerResult == SimplyPrintController.PrinterResult.WRONG_CMD) {
                CLPrinterCompanion progress = new CLPrinterCompanion();
                progress.setConnected(false);
                progress.setMessage(SimplyPrintController.PrinterResult.WRONG_CMD.name());
                // A wrong-command result is reported as a disconnect, with the result name as the
                // message, while connectionStatus is left unchanged.
                printerConnection.onPrinterDisconnected(progress, isManualClose);
            } else if (printerResult == SimplyPrintController.PrinterResult.OVERHEAT) {
                printerConnection.onOverHeat();
            }
        }

        /**
         * The printer pulls receipts one at a time by index from the list filled by the last print
         * call. An index outside that list throws IndexOutOfBoundsException, and so does any
         * request after onPrinterOperationEnd has emptied it.
         */
        @Override
        public void onRequestPrinterData(int i, boolean b) {
            // send the receipt requested by the printer
            simplyPrintController.sendPrinterData(receipts.get(i));
        }

        @Override
        public void onPrinterOperationEnd() {
            // clear the printed receipt data
            receipts.clear();
            // Completion is reported only here, once per print job, after the list is emptied.
            printerConnection.onPrintingFinished();
        }

        @Override
        public void onBatteryLow(SimplyPrintController.BatteryStatus batteryStatus) {
            // The battery status argument is not passed on, so the receiver only learns that the
            // battery is low.
            printerConnection.onBatteryLow();
        }

        @Override
        public void onError(SimplyPrintController.Error error) {
            // The library error is forwarded as its toString text through the connection-error
            // callback, and the connection status is not changed.
            printerConnection.onConnectionError(error.toString());
        }

        /**
         * Left empty like the callbacks below: device-not-found, BTv4 connect, detection, device
         * info and darkness results are not acted on.
         */
        @Override
        public void onBTv2DeviceNotFound() {

        }

        @Override
        public void onBTv4Connected() {

        }

        @Override
        public void onBTv2Detected() {

        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnGetDarknessResult(int i) {

        }

        @Override
        public void onReturnSetDarknessResult(boolean b) {

        }

    }

}
