/*
 * Serves as reader connection, payment flow and printer service for the companion tests, turning
 * each callback into a short text in events that tests wait for with await and compare with
 * assertEvents. resetStaticState clears the SDK's static fields and enables Robolectric's
 * Bluetooth adapter before and after every test, pair bonds named devices, and pairedReader and
 * handler build the objects the tests drive with this class as their listener.
 */
package com.prirerio.android.sdk.companion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import com.bbpos.bbdevice.BBDeviceController;
import com.prirerio.android.sdk.CLApplicationState;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLPropertiesHolder;
import com.prirerio.android.sdk.companion.hybrid.CLBBReaderHandler;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.printer.bbpos.CLSimplyController;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanionHandler;
import com.prirerio.android.sdk.companion.reader.ICLReaderConnection;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentFlow;
import com.prirerio.android.sdk.printing.ICLPrinterService;
import com.prirerio.android.sdk.util.CLDeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Plays the payment presenter's part for the companion jobs: it records what the reader and
 * printer connections, the payment flow and the printer service are told, and pairs devices
 * through Robolectric's Bluetooth adapter.
 */
public abstract class CompanionTestBase implements ICLReaderConnection, ICLPaymentFlow, ICLPrinterService {

    /**
     * A copy-on-write list, so callbacks adding from device threads and await reading on the test
     * thread never meet a ConcurrentModificationException.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Holds the msg of the last onInitPayment; volatile since that may run on another thread.
     */
    protected volatile String readerData;
    protected Context context;
    protected BluetoothAdapter adapter;
    protected CLReaderCompanionHandler handler;

    /** The controllers and the application state keep static fields: each test starts afresh. */
    @Before
    @After
    public void resetStaticState() throws Exception {
        for (Class<?> type : new Class<?>[]{CLBBReaderHandler.class, CLSimplyController.class,
                BBDeviceController.class, CLApplicationState.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skips instance, final and String fields; every other static field of the four
                // classes is reset.
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() == String.class) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> kind = field.getType();
                // Resets by type: boolean to false, CLConnectionStatus to DISCONNECTED, any List
                // to a new empty list, anything else to null.
                field.set(null, kind == boolean.class ? Boolean.FALSE : kind == CLConnectionStatus.class
                        ? CLConnectionStatus.DISCONNECTED : List.class.isAssignableFrom(kind) ? new ArrayList<byte[]>() : null);
            }
        }
        context = RuntimeEnvironment.getApplication();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Gives the application state a default property holder after the reset.
        CLApplicationState.getInstance(context).setPropertyHolder(new CLPropertiesHolder());
    }

    /** Bonds the named devices (name, address, ...). */
    protected void pair(String... namesAndAddresses) {
        HashSet<BluetoothDevice> bonded = new HashSet<>();
        // Arguments go in name, address pairs, so pair(nameA, addrA, nameB, addrB) bonds two
        // devices; each call replaces the whole bonded set.
        for (int i = 0; i < namesAndAddresses.length; i += 2) {
            BluetoothDevice device = adapter.getRemoteDevice(namesAndAddresses[i + 1]);
            shadowOf(device).setName(namesAndAddresses[i]);
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** The paired reader as the payment handler builds its companion. */
    protected CLReaderCompanion pairedReader() {
        CLReaderCompanion companion = new CLReaderCompanion();
        // pairedCompanion answers a name and address, or null; on null the companion keeps no name
        // or address but is still stored in the state.
        String[] paired = CLDeviceUtil.pairedCompanion(new CLPropertiesHolder().getReaderNamePrefixes());
        if (paired != null) {
            companion.setCompanionName(paired[0]);
            companion.setBtAddress(paired[1]);
            companion.setDeviceTypeEnum(CLDeviceUtil.getReaderTypeEnum(paired[0]));
            // Hybrid only for names starting with the prefix tested here.
            companion.setHybrid(paired[0].startsWith("CP100P"));
        }
        CLApplicationState.getInstance(context).setReaderCompanion(companion);
        return companion;
    }

    protected CLReaderCompanionHandler handler() {
        // This object is the handler's reader connection, so its callbacks land in events.
        handler = new CLReaderCompanionHandler(context, this);
        return handler;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the devices answer on other threads too). */
    protected void await(String what, BooleanSupplier condition) {
        // 10 s deadline; each pass runs the main looper and sleeps 5 ms, and a timeout fails
        // listing the events so far.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no " + what + " in " + events);
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError, as await declares no checked exception.
                throw new AssertionError(e);
            }
        }
    }

    protected void await(String event) {
        // Matches a whole event text, so a serial event must be awaited with its number, e.g.
        // "serial 123".
        await(event, () -> events.contains(event));
    }

    protected void assertEvents(String... expected) {
        // Compares the full list in order, so an extra or reordered event fails.
        org.junit.Assert.assertEquals(Arrays.asList(expected), events);
    }

    @Override
    public void onReaderConnecting(CLReaderCompanion companion) {
        events.add("connecting");
    }

    @Override
    public void onReaderConnected(CLReaderCompanion companion) {
        events.add("connected");
    }

    @Override
    public void onReaderDisconnected(CLReaderCompanion companion, boolean manualClose) {
        // manualClose true gives "disconnected manually", false a plain "disconnected".
        events.add("disconnected" + (manualClose ? " manually" : ""));
    }

    @Override
    public void onNoReaderPaired(CLReaderCompanion companion) {
        // The companion's own message follows the prefix.
        events.add("no reader: " + companion.getMessage());
    }

    @Override
    public void onConnectionError(String message) {
        events.add("connection error: " + message);
    }

    @Override
    public void onGetSerialNumberSucceeded(String serialNumber) {
        events.add("serial " + serialNumber);
    }

    @Override
    public void onGetSerialNumberFailed(String message) {
        events.add("no serial: " + message);
    }

    @Override
    public void onInitPayment(String msg, boolean isShowTitle, CLPayment clPayment) {
        readerData = msg;
        // The event carries only the amount, e.g. init 10000 for an amount of 10000; the message
        // goes to readerData.
        events.add("init " + clPayment.getAmount());
    }

    @Override
    public void onConfirmPayment() {
        events.add("confirm");
    }

    @Override
    public void onRemoveCard() {
        events.add("remove card");
    }

    @Override
    public void onCardRemovedUnExpected(String message) {
        events.add("card removed: " + message);
    }

    @Override
    public void onTransactionSuccess() {
        events.add("success");
    }

    @Override
    public void onTransactionErrorByInteraction(String message) {
        events.add("error: " + message);
    }

    @Override
    public void onTcAdvice() {
        events.add("tc advice");
    }

    @Override
    public void onPrintingSuccess(CLPrinterCompanion printerCompanion) {
        // Success is recorded with the printer companion's message; errors below with the error
        // code.
        events.add("printer: " + printerCompanion.getMessage());
    }

    @Override
    public void onPrintingError(CLErrorResponse errorResponse) {
        events.add("printer error " + errorResponse.getErrorCode());
    }
}
