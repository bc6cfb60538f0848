/*
 * Robolectric tests of CLPrinterHandler that put a fake bonded device on the shadow Bluetooth
 * adapter, ask the handler to connect, and read the outcome through an ICLPrinterService. Its
 * success callback stores the reported companion, and its error callback records the error code as
 * text in a shared list. Each test asserts on those fields once the handler has finished.
 */
package com.prirerio.android.sdk.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.printer.CLPrinterTypeEnum;
import com.prirerio.android.sdk.service.CLErrorStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Set;

/**
 * The printing handler finds the paired SimplyPrint printer, connects it through its controller
 * and reports the printer's events to the printer service.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<String> events = new ArrayList<>();
    private CLPrinterCompanion companion;

    /**
     * A success keeps only the latest companion, so each report overwrites the one before. An
     * error adds "error <code>" to events.
     */
    private final ICLPrinterService service = new ICLPrinterService() {
        @Override
        public void onPrintingSuccess(CLPrinterCompanion printerCompanion) {
            companion = printerCompanion;
            events.add(printerCompanion.getMessage());
        }

        @Override
        public void onPrintingError(CLErrorResponse errorResponse) {
            events.add("error " + errorResponse.getErrorCode());
        }
    };

    @Test
    public void pairedSimplyPrintConnectsAndIsReportedWhenChecked() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Under this name the handler is expected to find the device as a BBPOS SimplyPrint, as
        // the first assertion requires.
        shadowOf(printer).setName("SIMPLYP-01");
        shadowOf(adapter).setBondedDevices(Set.of(printer));

        CLPrinterHandler handler = new CLPrinterHandler(context);
        handler.doInitPrinterConnection(service);
        // Runs the work posted to the main looper so that the success callback has fired before
        // companion is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CLPrinterTypeEnum.BBPOS_SIMPLYPRINT, companion.getCLPrinterTypeEnum());
        assertTrue(companion.isConnected());

        // Clearing the field means the next assertion can pass only if doCheckPrinterCompanion
        // reports the companion again. If it does not, companion stays null and isConnected
        // throws.
        companion = null;
        handler.doCheckPrinterCompanion();
        assertTrue(companion.isConnected());
    }

    @Test
    public void noPairedPrinterIsReported() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of());
        new CLPrinterHandler(context).doInitPrinterConnection(service);
        // With an empty bonded set, the first and only recorded event is the error text built from
        // NO_PRINTER_PAIRED's code.
        assertEquals("error " + CLErrorStatus.NO_PRINTER_PAIRED.getCode(), events.get(0));
    }
}
