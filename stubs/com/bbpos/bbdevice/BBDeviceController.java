// Stand-in for the BBPOS device SDK's BBDeviceController (a vendor library that no registry
// serves) and for the Bluetooth card reader it drives (WisePad 2 / 2 Plus, or the CP100P reader
// with a built-in printer). It holds only the members that the companion code calls. It records
// what it is sent and answers through the listener, posted on the main looper, from that input and
// from what a test does on the device side (switch the reader on or off, swipe or insert a card,
// enter a PIN, run out of paper). It holds no keys: the fields named "enc..." and "epb" carry the
// card data and the ISO 9564 format-0 PIN block in clear hex.
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class BBDeviceController {
    private static final String TAG = "BBDeviceController";
    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    /** The reader's own tags in the online-process data, which decodeTlv returns by name. */
    private static final Map<String, String> NAMED_TAGS = Map.of(
            "DF8301", "onlineMessageKsn", "DF8302", "encOnlineMessage",
            "DF8303", "onlinePinKsn", "DF8304", "epb");

    private static BBDeviceController instance;
    private static boolean debugLogEnabled;

    private enum Step { IDLE, AMOUNT, WAITING_FOR_CARD, TERMINAL_TIME, FINAL_CONFIRM, CHIP_PIN, ONLINE, SWIPE_PIN }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BBDeviceControllerListener listener;

    // The reader on the device side.
    private boolean readerOn;
    private String readerName;
    private String readerAddress;
    private String serialNumber;
    private boolean withPrinter;
    private boolean paperOut;
    private int ksnCounter;
    private boolean connected;
    private boolean scanning;
    private String[] scanNames;
    private final Runnable scanTimeout = () -> {
        scanning = false;
        if (listener != null) listener.onBTScanTimeout();
    };
    private final Runnable pinTimeout = () -> finishSwipePin(PinEntryResult.TIMEOUT, new Hashtable<String, String>());

    // The transaction in progress.
    private Step step = Step.IDLE;
    private CheckCardMode checkCardMode;
    private String amount;
    private String currencyCode;
    private String swipedPan;
    private boolean cardInserted;
    private String cardTlv;
    private String chipPinBlock;
    private String chipPinKsn;
    private String onlineMessage;
    private String terminalTime;
    private int printJobSize;
    private int printIndex;

    // What the reader was sent.
    private final Map<String, String> terminalSettings = new LinkedHashMap<>();
    private final List<String> onlineProcessResults = new ArrayList<>();
    private final List<byte[]> printedData = new ArrayList<>();

    private BBDeviceController() {
    }

    /**
     * The one controller. A non-null listener replaces the current one, so a test can fetch the
     * controller with a null listener without taking over the callbacks.
     */
    public static synchronized BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) instance = new BBDeviceController();
        if (listener != null) instance.listener = listener;
        return instance;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        debugLogEnabled = enabled;
    }

    private static void log(String message) {
        if (debugLogEnabled) Log.d(TAG, message);
    }

    private void post(final Consumer<BBDeviceControllerListener> callback) {
        handler.post(() -> {
            if (listener != null) callback.accept(listener);
        });
    }

    private boolean requireConnection() {
        if (connected) return true;
        post(l -> l.onError(Error.COMM_LINK_UNINITIALIZED, "No reader connected"));
        return false;
    }

    // ---- Audio jack: the reader here is a Bluetooth one, so no audio device is ever plugged ----

    public void setDetectAudioDevicePlugged(boolean detect) {
    }

    public boolean isAudioDevicePlugged() {
        return false;
    }

    // ---- Bluetooth ----

    public void connectBT(BluetoothDevice device) {
        log("connectBT " + device.getAddress());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            post(l -> l.onError(Error.FAIL_TO_START_BT, "Bluetooth is off"));
        } else if (readerOn && device.getAddress().equalsIgnoreCase(readerAddress)) {
            connected = true;
            post(l -> l.onBTConnected(device));
        } else {
            post(l -> l.onError(Error.TIMEOUT, "No response from " + device.getAddress()));
        }
    }

    public void disconnectBT() {
        log("disconnectBT");
        if (connected) dropLink();
    }

    private void dropLink() {
        connected = false;
        resetTransaction();
        post(BBDeviceControllerListener::onBTDisconnected);
    }

    private void resetTransaction() {
        step = Step.IDLE;
        printJobSize = 0;
        handler.removeCallbacks(pinTimeout);
    }

    /** Scans for readers whose name starts with one of names; stops after timeout seconds. */
    public void startBTScan(String[] names, int timeout) {
        log("startBTScan " + timeout);
        scanning = true;
        scanNames = names;
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, timeout * 1000L);
        reportScan();
    }

    public void stopBTScan() {
        if (!scanning) return;
        scanning = false;
        handler.removeCallbacks(scanTimeout);
        post(BBDeviceControllerListener::onBTScanStopped);
    }

    private void reportScan() {
        if (!scanning || !readerOn) return;
        for (String name : scanNames) {
            if (name != null && readerName.startsWith(name)) {
                List<BluetoothDevice> found = new ArrayList<>();
                found.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(readerAddress));
                post(l -> l.onBTReturnScanResults(found));
                return;
            }
        }
    }

    // ---- Device information and settings ----

    public void getDeviceInfo() {
        if (!requireConnection()) return;
        Hashtable<String, String> info = new Hashtable<>();
        info.put("serialNumber", serialNumber);
        String ksn = currentKsn();
        info.put("trackKsn", ksn);
        info.put("emvKsn", ksn);
        info.put("pinKsn", ksn);
        post(l -> l.onReturnDeviceInfo(info));
    }

    /** Stores each tag of the TLV string; a string that is not whole TLV is refused. */
    public void updateTerminalSetting(String tlv) {
        if (!requireConnection()) return;
        Hashtable<String, String> tags = new Hashtable<>();
        boolean whole = decode(tlv, tags);
        if (whole && !tags.isEmpty()) terminalSettings.putAll(tags);
        TerminalSettingStatus status = whole && !tags.isEmpty() ? TerminalSettingStatus.SUCCESS : TerminalSettingStatus.TLV_INCORRECT;
        post(l -> l.onReturnUpdateTerminalSettingResult(status));
    }

    // ---- Card transaction ----

    /**
     * Starts reading a card with the request's "checkCardMode", "amount" and "currencyCode". With
     * no amount the reader asks for one (onRequestSetAmount); a card already in the slot is read at
     * once.
     */
    public void startEmv(Hashtable<String, Object> data) {
        log("startEmv");
        if (!requireConnection()) return;
        if (step != Step.IDLE) {
            post(l -> l.onError(Error.DEVICE_BUSY, "A transaction is in progress"));
            return;
        }
        checkCardMode = data.get("checkCardMode") instanceof CheckCardMode ? (CheckCardMode) data.get("checkCardMode") : CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
        currencyCode = data.get("currencyCode") instanceof String ? (String) data.get("currencyCode") : "";
        Object requested = data.get("amount");
        if (requested == null || requested.toString().isEmpty()) {
            step = Step.AMOUNT;
            post(BBDeviceControllerListener::onRequestSetAmount);
        } else if (!validAmount(requested.toString())) {
            post(l -> l.onError(Error.INPUT_INVALID_FORMAT, "Invalid amount"));
        } else {
            amount = requested.toString();
            waitForCard();
        }
    }

    /** Answers onRequestSetAmount; false when no amount is asked for or the amount is not valid. */
    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType transactionType, CurrencyCharacter[] currencyCharacters) {
        if (step != Step.AMOUNT || !validAmount(amount)) return false;
        this.amount = amount;
        this.currencyCode = currencyCode;
        waitForCard();
        return true;
    }

    private static boolean validAmount(String amount) {
        return amount.matches("\\d{1,10}(\\.\\d{1,2})?");
    }

    private void waitForCard() {
        step = Step.WAITING_FOR_CARD;
        CheckCardMode mode = checkCardMode;
        post(l -> l.onWaitingForCard(mode));
        if (cardInserted) readChip();
    }

    private boolean insertAllowed() {
        return checkCardMode != CheckCardMode.SWIPE;
    }

    private void readChip() {
        if (!insertAllowed()) return;
        if (decodeTlv(cardTlv).isEmpty()) {
            step = Step.IDLE;
            post(l -> l.onReturnCheckCardResult(CheckCardResult.NOT_ICC, null));
            return;
        }
        chipPinBlock = null;
        step = Step.TERMINAL_TIME;
        post(BBDeviceControllerListener::onRequestTerminalTime);
    }

    /** Takes the terminal time (yyMMddHHmmss); during a chip read the reader then asks for the final confirmation. */
    public void sendTerminalTime(String time) {
        terminalTime = time;
        if (step != Step.TERMINAL_TIME) return;
        step = Step.FINAL_CONFIRM;
        post(BBDeviceControllerListener::onRequestFinalConfirm);
    }

    /** Confirmed: asks for the PIN when terminal setting DF8400 is 02, then goes online; refused: cancelled. */
    public void sendFinalConfirmResult(boolean confirmed) {
        if (step != Step.FINAL_CONFIRM) return;
        if (!confirmed) {
            finish(TransactionResult.CANCELED);
        } else if ("02".equals(terminalSettings.get("DF8400"))) {
            step = Step.CHIP_PIN;
            post(l -> l.onRequestPinEntry(PinEntrySource.KEYPAD));
        } else {
            goOnline();
        }
    }

    private void finish(TransactionResult result) {
        step = Step.IDLE;
        post(l -> l.onReturnTransactionResult(result));
    }

    /**
     * Sends the card's data with the terminal's (amount, currency, date, time, type, TVR) for
     * online processing. TVR byte 3 tells whether an online PIN was entered (04) or a PIN that the
     * card's first CVM rule (8E) asks for was not (08).
     */
    private void goOnline() {
        step = Step.ONLINE;
        Hashtable<String, String> card = decodeTlv(cardTlv);
        String cvmList = card.get("8E");
        boolean cardWantsPin = cvmList != null && cvmList.length() >= 18 && (Integer.parseInt(cvmList.substring(16, 18), 16) & 0x3F) == 0x02;
        int cvmResult = chipPinBlock != null ? 0x04 : cardWantsPin ? 0x08 : 0x00;
        String time = terminalTime != null && terminalTime.matches("\\d{12}") ? terminalTime : "000000000000";
        onlineMessage = cardTlv + tlv("9F02", amountDigits()) + tlv("5F2A", pad(currencyCode, 4))
                + tlv("9A", time.substring(0, 6)) + tlv("9F21", time.substring(6)) + tlv("9C", "00")
                + tlv("95", String.format("0000%02X0000", cvmResult));
        String message = tlv("DF8301", nextKsn()) + tlv("DF8302", onlineMessage);
        if (chipPinBlock != null) message += tlv("DF8303", chipPinKsn) + tlv("DF8304", chipPinBlock);
        String request = message;
        post(l -> l.onRequestOnlineProcess(request));
    }

    private String amountDigits() {
        String[] parts = amount.split("\\.");
        return pad(parts[0] + (parts.length > 1 ? (parts[1] + "0").substring(0, 2) : "00"), 12);
    }

    private static String pad(String digits, int length) {
        StringBuilder sb = new StringBuilder(digits == null ? "" : digits);
        while (sb.length() < length) sb.insert(0, '0');
        return sb.substring(sb.length() - length);
    }

    /**
     * The host's answer: tag 8A "3030" ("00") approves, anything else or null declines. The
     * reader then returns the batch data (with 8A, the approval code DF8340 as 89, and 9F27),
     * the result, and asks for the card to be removed.
     */
    public void sendOnlineProcessResult(String tlv) {
        onlineProcessResults.add(tlv);
        if (step != Step.ONLINE) return;
        Hashtable<String, String> answer = decodeTlv(tlv);
        String responseCode = answer.get("8A");
        boolean approved = "3030".equals(responseCode);
        String batch = onlineMessage + (responseCode != null ? tlv("8A", responseCode) : "")
                + (answer.get("DF8340") != null ? tlv("89", answer.get("DF8340")) : "")
                + tlv("9F27", approved ? "40" : "00");
        post(l -> l.onReturnBatchData(batch));
        finish(approved ? TransactionResult.APPROVED : TransactionResult.DECLINED);
        if (cardInserted) post(l -> l.onRequestDisplayText(DisplayText.REMOVE_CARD));
    }

    /** PIN entry for a swiped card; the request's "pinEntryTimeout" (seconds) ends it with TIMEOUT. */
    public void startPinEntry(Hashtable<String, Object> data) {
        if (!requireConnection()) return;
        step = Step.SWIPE_PIN;
        Object timeout = data.get("pinEntryTimeout");
        if (timeout != null) handler.postDelayed(pinTimeout, Long.parseLong(timeout.toString()) * 1000L);
    }

    private void finishSwipePin(PinEntryResult result, Hashtable<String, String> data) {
        handler.removeCallbacks(pinTimeout);
        step = Step.IDLE;
        post(l -> l.onReturnPinEntryResult(result, data));
    }

    private static String pinBlock(String pin, String pan) {
        String pinField = String.format("0%X%s", pin.length(), pin) + "FFFFFFFFFFFFFFFF";
        String digits = pan == null ? "" : pan.replaceAll("[^0-9]", "");
        String panField = "0000" + pad(digits.length() > 1 ? digits.substring(0, digits.length() - 1) : "", 12);
        byte[] block = HEX.parseHex(pinField.substring(0, 16));
        byte[] panBytes = HEX.parseHex(panField);
        for (int i = 0; i < 8; i++) block[i] ^= panBytes[i];
        return HEX.formatHex(block);
    }

    private String currentKsn() {
        String base = HEX.formatHex(serialNumber.getBytes()) + "FFFFFFFFFFFFFFF";
        return base.substring(0, 15) + String.format("%05X", ksnCounter & 0xFFFFF);
    }

    private String nextKsn() {
        ksnCounter++;
        return currentKsn();
    }

    // ---- Printer ----

    /** Prints numOfData receipts: asks for each in turn (onRequestPrintData), then onPrintDataEnd and SUCCESS. */
    public void startPrint(int numOfData, int reprintOrPrintNextTimeout) {
        if (!requireConnection()) return;
        if (!withPrinter) {
            post(l -> l.onError(Error.CMD_NOT_AVAILABLE, "The reader has no printer"));
        } else if (numOfData <= 0) {
            post(l -> l.onError(Error.INPUT_OUT_OF_RANGE, "Nothing to print"));
        } else {
            printJobSize = numOfData;
            printIndex = 0;
            if (paperOut) {
                cancelPrint(PrintResult.NO_PAPER_OR_COVER_OPENED);
            } else {
                post(l -> l.onRequestPrintData(0, false));
            }
        }
    }

    private void cancelPrint(PrintResult result) {
        printJobSize = 0;
        post(l -> l.onReturnPrintResult(result));
        post(BBDeviceControllerListener::onPrintDataCancelled);
    }

    /** Prints one receipt; with paper out it is not printed and the job is cancelled. */
    public void sendPrintData(byte[] data) {
        if (printJobSize == 0) return;
        if (paperOut) {
            cancelPrint(PrintResult.NO_PAPER_OR_COVER_OPENED);
            return;
        }
        if (data == null || data.length == 0) {
            cancelPrint(PrintResult.WRONG_PRINTER_COMMAND);
            return;
        }
        printedData.add(data.clone());
        if (++printIndex < printJobSize) {
            int index = printIndex;
            post(l -> l.onRequestPrintData(index, false));
        } else {
            printJobSize = 0;
            post(BBDeviceControllerListener::onPrintDataEnd);
            post(l -> l.onReturnPrintResult(PrintResult.SUCCESS));
        }
    }

    /**
     * A raster image command (GS v 0): width in bytes and height, then one bit per pixel, most
     * significant first, set for an opaque pixel whose luminance is below threshold.
     */
    public static byte[] getImageCommand(Bitmap image, int threshold) {
        int width = image.getWidth();
        int height = image.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] command = new byte[8 + rowBytes * height];
        byte[] header = {0x1D, 0x76, 0x30, 0x00, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)};
        System.arraycopy(header, 0, command, 0, header.length);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int luminance = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) >= 128 && luminance < threshold) {
                    command[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }

    // ---- BER-TLV ----

    /**
     * Decodes BER-TLV hex into tag (upper-case hex) to value (hex); a constructed tag gives its
     * children. The reader's own online-process tags come back by name. Decoding stops at the first
     * malformed element.
     */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        Hashtable<String, String> result = new Hashtable<>();
        decode(tlv, result);
        return result;
    }

    /** Decodes into result; true when the whole string was well-formed TLV. */
    private static boolean decode(String tlv, Hashtable<String, String> result) {
        try {
            byte[] data = HEX.parseHex(tlv == null ? "" : tlv);
            return decode(data, 0, data.length, result);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean decode(byte[] b, int from, int to, Hashtable<String, String> result) {
        int i = from;
        while (i < to) {
            int tagStart = i;
            if ((b[i] & 0x1F) == 0x1F) {
                do {
                    i++;
                } while (i < to && (b[i] & 0x80) != 0);
            }
            int tagEnd = ++i;
            if (i >= to) return false;
            int length = b[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || i + count > to) return false;
                length = 0;
                for (int k = 0; k < count; k++) length = (length << 8) | (b[i++] & 0xFF);
            } else if (length == 0x80) {
                return false;
            }
            if (i + length > to) return false;
            String tag = HEX.formatHex(b, tagStart, tagEnd);
            if ((b[tagStart] & 0x20) != 0) {
                if (!decode(b, i, i + length, result)) return false;
            } else {
                result.put(NAMED_TAGS.getOrDefault(tag, tag), HEX.formatHex(b, i, i + length));
            }
            i += length;
        }
        return true;
    }

    /** One primitive TLV element: tag, BER length, value (all hex). */
    private static String tlv(String tag, String value) {
        int length = value.length() / 2;
        String prefix = length < 0x80 ? "" : length < 0x100 ? "81" : "82";
        return tag + prefix + String.format(length < 0x100 ? "%02X" : "%04X", length) + value;
    }

    // ---- The device side, driven by a test ----

    /**
     * Switches the reader on: it answers connectBT for btAddress and shows up in scans for a name
     * that readerName starts with. withPrinter gives it a printer (the CP100P).
     */
    public void switchOnReader(String readerName, String btAddress, String serialNumber, boolean withPrinter) {
        this.readerName = readerName;
        this.readerAddress = btAddress;
        this.serialNumber = serialNumber;
        this.withPrinter = withPrinter;
        readerOn = true;
        reportScan();
    }

    /**
     * Switches the reader off: a connected reader drops its link (onBTDisconnected), and a
     * transaction, PIN entry or print job in progress is lost, as is a card left in the slot.
     */
    public void switchOffReader() {
        readerOn = false;
        cardInserted = false;
        if (connected) dropLink();
        else resetTransaction();
    }

    /**
     * Swipes a card while the reader waits for one. track2 is PAN=YYMM + service code + data;
     * without that shape it is a bad swipe. A chip card (service code 2xx or 6xx) swiped where
     * insertion is allowed gets USE_ICC_CARD and the reader keeps waiting.
     */
    public void swipeCard(String track2, String cardholderName) {
        if (step != Step.WAITING_FOR_CARD) return;
        int separator = track2.indexOf('=');
        Hashtable<String, String> data = new Hashtable<>();
        if (separator < 12 || separator > 19 || track2.length() < separator + 8 || !track2.substring(0, separator).matches("\\d+")) {
            step = Step.IDLE;
            post(l -> l.onReturnCheckCardResult(CheckCardResult.BAD_SWIPE, data));
            return;
        }
        String pan = track2.substring(0, separator);
        String serviceCode = track2.substring(separator + 5, separator + 8);
        data.put("maskedPAN", pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4));
        data.put("expiryDate", track2.substring(separator + 1, separator + 5));
        data.put("serviceCode", serviceCode);
        data.put("cardholderName", cardholderName == null ? "" : cardholderName);
        if (insertAllowed() && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))) {
            post(l -> l.onReturnCheckCardResult(CheckCardResult.USE_ICC_CARD, data));
            return;
        }
        step = Step.IDLE;
        swipedPan = pan;
        data.put("ksn", nextKsn());
        data.put("encTrack2", HEX.formatHex(track2.getBytes()));
        post(l -> l.onReturnCheckCardResult(CheckCardResult.MSR, data));
    }

    /**
     * Inserts a chip card whose data is the BER-TLV cardTlv (for example 5A PAN, 5F24 expiry,
     * 57 track 2, 8E CVM list). It is read at once if the reader waits for a card, else when the
     * next transaction starts; data that is not TLV gives NOT_ICC.
     */
    public void insertCard(String cardTlv) {
        this.cardTlv = cardTlv;
        cardInserted = true;
        if (step == Step.WAITING_FOR_CARD) readChip();
    }

    /** Takes the card out; before the host's answer that ends the transaction with ICC_CARD_REMOVED. */
    public void removeCard() {
        if (!cardInserted) return;
        cardInserted = false;
        if (step == Step.TERMINAL_TIME || step == Step.FINAL_CONFIRM || step == Step.CHIP_PIN || step == Step.ONLINE) {
            finish(TransactionResult.ICC_CARD_REMOVED);
        }
    }

    /** Enters a PIN on the keypad. A swiped card's PIN must have 4 to 12 digits (else WRONG_PIN_LENGTH); the chip's keypad takes no other. */
    public void enterPin(String pin) {
        boolean valid = pin.matches("\\d{4,12}");
        if (step == Step.SWIPE_PIN) {
            Hashtable<String, String> data = new Hashtable<>();
            if (valid) {
                data.put("epb", pinBlock(pin, swipedPan));
                data.put("ksn", nextKsn());
            }
            finishSwipePin(valid ? PinEntryResult.ENTERED : PinEntryResult.WRONG_PIN_LENGTH, data);
        } else if (step == Step.CHIP_PIN && valid) {
            chipPinBlock = pinBlock(pin, decodeTlv(cardTlv).get("5A"));
            chipPinKsn = nextKsn();
            goOnline();
        }
    }

    /** With paper out (or the cover open) a print job stops before the next receipt it would print. */
    public void setPaperOut(boolean paperOut) {
        this.paperOut = paperOut;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The terminal settings received, tag to value. */
    public Map<String, String> getTerminalSettings() {
        return Collections.unmodifiableMap(terminalSettings);
    }

    /** The last startEmv request. */
    /** Each sendOnlineProcessResult argument, in order. */
    public List<String> getOnlineProcessResults() {
        return Collections.unmodifiableList(onlineProcessResults);
    }

    /** Each receipt printed, in order. */
    public List<byte[]> getPrintedData() {
        return Collections.unmodifiableList(printedData);
    }

    // ---- Types ----

    public enum AccountSelectionResult {}

    public enum AudioAutoConfigError {}

    public enum BatteryStatus { LOW, CRITICALLY_LOW }

    public enum CheckCardMode { SWIPE, SWIPE_OR_INSERT_OR_TAP }

    public enum CheckCardResult { NO_CARD, MSR, BAD_SWIPE, NOT_ICC, MAG_HEAD_FAIL, USE_ICC_CARD, TAP_CARD_DETECTED }

    public enum ContactlessStatus {}

    public enum ContactlessStatusTone {}

    public enum CurrencyCharacter { R, P, DOT }

    public enum DisplayText { SHOW_THANK_YOU, REMOVE_CARD }

    public enum EmvOption { START_WITH_FORCE_ONLINE }

    public enum Error {
        CMD_NOT_AVAILABLE, TIMEOUT, UNKNOWN, DEVICE_BUSY, INPUT_OUT_OF_RANGE, INPUT_INVALID_FORMAT,
        INPUT_INVALID, CASHBACK_NOT_SUPPORTED, CRC_ERROR, COMM_ERROR, FAIL_TO_START_BT,
        FAIL_TO_START_AUDIO, INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, COMM_LINK_UNINITIALIZED,
        BTV4_NOT_SUPPORTED, CHANNEL_BUFFER_FULL, BLUETOOTH_PERMISSION_DENIED,
        VOLUME_WARNING_NOT_ACCEPTED, FAIL_TO_START_SERIAL, USB_DEVICE_NOT_FOUND,
        USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED
    }

    public enum NfcDetectCardResult {}

    public enum PhoneEntryResult {}

    public enum PinEntryResult { ENTERED, BYPASS, CANCEL, TIMEOUT, WRONG_PIN_LENGTH }

    public enum PinEntrySource { KEYPAD }

    public enum PrintResult { SUCCESS, NO_PAPER_OR_COVER_OPENED, WRONG_PRINTER_COMMAND, OVERHEAT, PRINTER_ERROR }

    public enum SessionError {}

    public enum TerminalSettingStatus {
        SUCCESS, LENGTH_INCORRECT, TLV_INCORRECT, TAG_NOT_FOUND, BOOTLOADER_NOT_SUPPORT,
        TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY
    }

    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCELED, TIMEOUT, CANCELED_OR_TIMEOUT, CAPK_FAIL, NOT_ICC,
        SELECT_APP_FAIL, DEVICE_ERROR, APPLICATION_BLOCKED, ICC_CARD_REMOVED, CARD_BLOCKED,
        CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, INVALID_ICC_DATA, MISSING_MANDATORY_DATA,
        NO_EMV_APPS
    }

    public enum TransactionType { GOODS }

    public enum VASResult {}

    /** The callbacks that the reader sends, as the companion's listener implements them. */
    public interface BBDeviceControllerListener {
        void onWaitingForCard(CheckCardMode checkCardMode);
        void onWaitingReprintOrPrintNext();
        void onBTReturnScanResults(List<BluetoothDevice> list);
        void onBTScanTimeout();
        void onBTScanStopped();
        void onBTConnected(BluetoothDevice bluetoothDevice);
        void onBTDisconnected();
        void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> hashtable);
        void onReturnDeviceInfo(Hashtable<String, String> hashtable);
        void onReturnTransactionResult(TransactionResult transactionResult);
        void onReturnBatchData(String batchData);
        void onReturnCancelCheckCardResult(boolean b);
        void onReturnReversalData(String s);
        void onReturnEncryptDataResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnAmountConfirmResult(boolean b);
        void onRequestSetAmount();
        void onReturnPowerOffIccResult(boolean b);
        void onRequestPinEntry(PinEntrySource pinEntrySource);
        void onRequestOnlineProcess(String tlv);
        void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> hashtable);
        void onRequestTerminalTime();
        void onRequestDisplayText(DisplayText displayText);
        void onRequestFinalConfirm();
        void onRequestPrintData(int index, boolean isReprint);
        void onPrintDataCancelled();
        void onPrintDataEnd();
        void onReturnPrintResult(PrintResult printResult);
        void onReturnAmount(Hashtable<String, String> hashtable);
        void onBatteryLow(BatteryStatus batteryStatus);
        void onAudioDevicePlugged();
        void onAudioDeviceUnplugged();
        void onError(Error error, String s);
        void onDeviceHere(boolean b);
        void onReturnUpdateTerminalSettingResult(TerminalSettingStatus terminalSettingStatus);
        void onReturnReadTerminalSettingResult(TerminalSettingStatus terminalSettingStatus, String s);
        void onReturnEmvCardDataResult(boolean b, String s);
        void onReturnEmvCardNumber(boolean b, String s);
        void onBarcodeReaderDisconnected();
        void onBarcodeReaderConnected();
        void onSessionInitialized();
        void onAudioAutoConfigProgressUpdate(double v);
        void onAudioAutoConfigCompleted(boolean b, String s);
        void onAudioAutoConfigError(AudioAutoConfigError audioAutoConfigError);
        void onRequestDisplayAsterisk(int i);
        void onReturnBarcode(String barcode);
        void onReturnReadGprsSettingsResult(boolean b, Hashtable<String, Object> hashtable);
        void onReturnUpdateGprsSettingsResult(boolean b, Hashtable<String, TerminalSettingStatus> statusHashtable);
        void onReturnApduResult(boolean b, Hashtable<String, Object> hashtable);
        void onReturnEnableInputAmountResult(boolean b);
        void onReturnDisableInputAmountResult(boolean b);
        void onReturnPhoneNumber(PhoneEntryResult result, String phoneNumber);
        void onReturnEncryptPinResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnInjectSessionKeyResult(boolean b, Hashtable<String, String> hashtable);
        void onRequestDisplayLEDIndicator(ContactlessStatus contactlessStatus);
        void onRequestStartEmv();
        void onRequestProduceAudioTone(ContactlessStatusTone contactlessStatusTone);
        void onReturnReadAIDResult(Hashtable<String, Object> hashtable);
        void onReturnReadWiFiSettingsResult(boolean b, Hashtable<String, Object> hashtable);
        void onReturnUpdateWiFiSettingsResult(boolean b, Hashtable<String, TerminalSettingStatus> statusHashtable);
        void onReturnPowerOnIccResult(boolean b, String s, String s1, int i);
        void onReturnUpdateAIDResult(Hashtable<String, TerminalSettingStatus> statusHashtable);
        void onReturnCAPKLocation(String s);
        void onReturnUpdateCAPKResult(boolean b);
        void onReturnCAPKList(List<CAPK> capkList);
        void onReturnCAPKDetail(CAPK capk);
        void onReturnControlLEDResult(boolean b, String s);
        void onReturnEmvReport(String s);
        void onReturnEmvReportList(Hashtable<String, String> hashtable);
        void onSessionError(SessionError sessionError, String s);
        void onReturnNfcDetectCardResult(NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> hashtable);
        void onReturnNfcDataExchangeResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnAccountSelectionResult(AccountSelectionResult accountSelectionResult, int i);
        void onReturnDisableAccountSelectionResult(boolean b);
        void onReturnEnableAccountSelectionResult(boolean b);
        void onReturnVasResult(VASResult vasResult, Hashtable<String, Object> data);
        void onRequestSelectApplication(ArrayList<String> arrayList);
        void onEnterStandbyMode();
        void onUsbConnected();
        void onUsbDisconnected();
        void onPowerButtonPressed();
        void onPowerDown();
        void onSerialConnected();
        void onSerialDisconnected();
        void onNoAudioDeviceDetected();
        void onDeviceReset();
        void onRequestClearDisplay();
    }
}
