// Stand-in for the PCL Android service of the terminal-link library (a vendor library that no
// registry serves) together with the iCMP payment terminal at the other end of its link. It holds
// only the members that the companion code and the link threads call. The link comes up and goes
// down when a test switches the terminal on or off (broadcast STATE_CHANGED, "state" CONNECTED or
// DISCONNECTED). The terminal answers each doTransactionEx command from the command itself and
// from the card input a test scripts; a chip card's EMV data goes to the app over the dynamic
// bridge (a loopback socket to the registered port) and the app's issuer script comes back on it.
// It holds no keys: the card data travels in clear. It decodes BER-TLV with the reader stand-in's
// BBDeviceController.decodeTlv.
//
// Frames, as the companion code builds them: tag FC (command) or FD (issuer script), one length
// byte, then BER-TLV. A command carries DC (01 byte: 46 card request, 49 remove card, 4C display),
// DD (session id, echoed), DF9204 (02 PIN, 01 signature), DF9206 (amount, 12 BCD digits), DF9207
// (title), DF9209-DF920C (display lines), DF920D (beep). The answer is FC with DC, DD, CE04 (status:
// 00000000 done, 200c0008 no card in time, 200c0009 cancelled on the terminal, 200c0024 declined,
// 200c0038 expired card, 200c008c unreadable card, 200c0020 processing error) and, after a swiped
// card, DF9201 (its track 2).
package com.alnolix.pclservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bbpos.bbdevice.BBDeviceController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class PclService extends Service {
    public static final String STATE_CHANGED = "com.alnolix.pclservice.intent.action.STATE_CHANGED";
    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    private static final byte CONNECTED = 16;

    private static final String DONE = "00000000";
    private static final String NO_CARD = "200c0008";
    private static final String DECLINED = "200c0024";
    private static final String EXPIRED = "200c0038";
    private static final String UNREADABLE = "200c008c";
    private static final String PROCESSING_ERROR = "200c0020";

    private final IBinder binder = new LocalBinder();
    private final Object lock = new Object();
    private volatile boolean linked;
    private String serialNumber;
    private volatile int bridgePort = -1;
    private volatile long waitMillis = 60000;
    private final ArrayDeque<String[]> cardInputs = new ArrayDeque<>();

    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final List<String> issuerScripts = new CopyOnWriteArrayList<>();
    private volatile List<String> displayedLines = new ArrayList<>();

    public class LocalBinder extends Binder {
        public PclService getService() {
            return PclService.this;
        }
    }

    /** The library's log, on while the service was started with ENABLE_LOG. */
    public static class PclLog {
        private static volatile boolean enabled = true;

        public static void d(String tag, String message) {
            if (enabled) Log.d(tag, message);
        }

        public static void i(String tag, String message) {
            if (enabled) Log.i(tag, message);
        }

        public static void w(String tag, String message) {
            if (enabled) Log.w(tag, message);
        }

        public static void e(String tag, String message) {
            if (enabled) Log.e(tag, message);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) PclLog.enabled = intent.getBooleanExtra("ENABLE_LOG", true);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        setLink(false);
        super.onDestroy();
    }

    private void setLink(boolean up) {
        synchronized (lock) {
            if (linked == up) return;
            linked = up;
            lock.notifyAll();
        }
        PclLog.d("PclService", "link " + (up ? "up" : "down"));
        sendBroadcast(new Intent(STATE_CHANGED).putExtra("state", up ? "CONNECTED" : "DISCONNECTED"));
    }

    /** Status byte 16 while the terminal is linked, else 0. */
    public boolean serverStatus(byte[] status) {
        status[0] = linked ? CONNECTED : 0;
        return true;
    }

    /** The linked terminal's serial number in ASCII, NUL-padded; false with no terminal. */
    public boolean getFullSerialNumber(byte[] serial) {
        if (!linked) return false;
        Arrays.fill(serial, (byte) 0);
        byte[] ascii = serialNumber.getBytes();
        System.arraycopy(ascii, 0, serial, 0, Math.min(ascii.length, serial.length));
        return true;
    }

    /** Registers the app's port that the terminal's bridge connects to. */
    public void addDynamicBridge(int port, int content) {
        bridgePort = port;
    }

    public void addDynamicBridgeLocal(int port, int content) {
        addDynamicBridge(port, content);
    }

    /**
     * Sends a command frame to the terminal and puts its answer frame in extDataOut (its length
     * in extDataOutLength[0]). False with no link, a frame that is not a command, an answer that
     * does not fit, or a link that drops meanwhile.
     */
    public boolean doTransactionEx(TransactionIn transactionIn, TransactionOut transactionOut, int appNumber,
                                   byte[] extDataIn, int extDataInLength, byte[] extDataOut, long[] extDataOutLength) {
        if (!linked) return false;
        byte[] frame = Arrays.copyOf(extDataIn, extDataInLength);
        commands.add(HEX.formatHex(frame));
        if (frame.length < 2 || frame[0] != (byte) 0xFC || frame.length < 2 + (frame[1] & 0xFF)) return false;
        Hashtable<String, String> fields = BBDeviceController.decodeTlv(HEX.formatHex(frame, 2, 2 + (frame[1] & 0xFF)));
        String command = fields.get("DC");
        if (command == null) return false;

        String[] answer;
        switch (command) {
            case "46":
                displayedLines = Arrays.asList(ascii(fields.get("DF9207")), fields.getOrDefault("DF9206", "").replaceFirst("^0+(?=.)", ""));
                answer = readCard(fields.getOrDefault("DF9206", "000000000000"));
                if (answer == null) return false;
                break;
            case "49":
                // The cardholder takes the card out when the terminal asks.
                answer = new String[]{DONE, null};
                break;
            case "4C":
                List<String> lines = new ArrayList<>();
                for (String tag : new String[]{"DF9209", "DF920A", "DF920B", "DF920C"}) {
                    if (fields.containsKey(tag)) lines.add(ascii(fields.get(tag)));
                }
                displayedLines = lines;
                answer = new String[]{DONE, null};
                break;
            default:
                answer = new String[]{PROCESSING_ERROR, null};
        }

        String body = element("DC", command) + (fields.containsKey("DD") ? element("DD", fields.get("DD")) : "")
                + element("CE", answer[0]) + (answer[1] != null ? element("DF9201", answer[1]) : "");
        byte[] reply = HEX.parseHex("FC" + String.format("%02X", body.length() / 2) + body);
        if (reply.length > extDataOut.length || reply.length > extDataOutLength[0]) return false;
        System.arraycopy(reply, 0, extDataOut, 0, reply.length);
        extDataOutLength[0] = reply.length;
        return true;
    }

    /** Waits for the scripted card; {status, card data hex}, or null when the link drops. */
    private String[] readCard(String amount) {
        String[] card;
        synchronized (lock) {
            long end = System.currentTimeMillis() + waitMillis;
            try {
                while (linked && cardInputs.isEmpty() && System.currentTimeMillis() < end) {
                    lock.wait(Math.max(1, end - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!linked) return null;
            card = cardInputs.poll();
        }
        if (card == null) return new String[]{NO_CARD, null};
        if (card[0].equals("chip")) return new String[]{exchangeOverBridge(card[1], amount), null};

        String track2 = card[1];
        int separator = track2.indexOf('=');
        if (separator < 12 || track2.length() < separator + 8 || !track2.substring(0, separator + 5).replace("=", "").matches("\\d+")) {
            return new String[]{UNREADABLE, null};
        }
        String expiry = track2.substring(separator + 1, separator + 5);
        if (expiry.compareTo(new SimpleDateFormat("yyMM", Locale.US).format(new Date())) < 0) {
            return new String[]{EXPIRED, null};
        }
        return new String[]{DONE, HEX.formatHex(track2.getBytes())};
    }

    /**
     * Sends the chip's data with the amount (9F02) to the app's bridge port and reads its issuer
     * script: 8A "3030" ("00") completes the payment, another code declines it, none is an error.
     */
    private String exchangeOverBridge(String cardTlv, String amount) {
        if (bridgePort < 0) return PROCESSING_ERROR;
        try (Socket socket = new Socket("127.0.0.1", bridgePort)) {
            socket.setSoTimeout((int) waitMillis);
            OutputStream out = socket.getOutputStream();
            out.write(HEX.parseHex(cardTlv + element("9F02", amount)));
            out.flush();
            byte[] script = readFrame(socket.getInputStream());
            issuerScripts.add(HEX.formatHex(script));
            if (script.length < 2) return PROCESSING_ERROR;
            String responseCode = BBDeviceController.decodeTlv(HEX.formatHex(script, 2, script.length)).get("8A");
            return responseCode == null ? PROCESSING_ERROR : responseCode.equals("3030") ? DONE : DECLINED;
        } catch (IOException | IllegalArgumentException e) {
            return PROCESSING_ERROR;
        }
    }

    /** Reads one frame (tag, one length byte, body), or what came before the app closed. */
    private static byte[] readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            frame.write(buffer, 0, count);
            byte[] read = frame.toByteArray();
            if (read.length >= 2 && read.length >= 2 + (read[1] & 0xFF)) return Arrays.copyOf(read, 2 + (read[1] & 0xFF));
        }
        return frame.toByteArray();
    }

    private static String element(String tag, String value) {
        int length = value.length() / 2;
        return tag + String.format(length < 0x80 ? "%02X" : length < 0x100 ? "81%02X" : "82%04X", length) + value;
    }

    private static String ascii(String hex) {
        return hex == null ? "" : new String(HEX.parseHex(hex)).trim();
    }

    // ---- The terminal side, driven by a test ----

    /** The terminal, with this serial number, comes up on the service's link. */
    public void switchOnTerminal(String serialNumber) {
        this.serialNumber = serialNumber;
        setLink(true);
    }

    /** The terminal goes away: the link drops and a command waiting for a card fails. */
    public void switchOffTerminal() {
        setLink(false);
    }

    /** Swipes a card for the next card request; track2 is PAN=YYMM + service code + data. */
    public void swipeCard(String track2) {
        addCardInput("swipe", track2);
    }

    /** Inserts a chip card (BER-TLV hex) for the next card request. */
    public void insertCard(String cardTlv) {
        addCardInput("chip", cardTlv);
    }

    private void addCardInput(String kind, String data) {
        synchronized (lock) {
            cardInputs.add(new String[]{kind, data});
            lock.notifyAll();
        }
    }

    /** How long the terminal waits for a card, or for the app's issuer script (default 60 s). */
    public void setWaitMillis(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /** Each command frame received, in hex. */
    public List<String> getCommands() {
        return commands;
    }

    /** Each issuer script frame read from the bridge, in hex. */
    public List<String> getIssuerScripts() {
        return issuerScripts;
    }

    /** What the terminal's screen shows: title and amount for a card request, else the result lines. */
    public List<String> getDisplayedLines() {
        return displayedLines;
    }

    public int getBridgePort() {
        return bridgePort;
    }
}
