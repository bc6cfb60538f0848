/*
 * Drives the companion handler against the iCMP terminal and BBPOS reader controllers. Most tests
 * first connect a reader through connectIcmp or connectBbpos, then feed card events into the
 * terminal or reader and assert on the events and readerData the base class collects. The iCMP
 * helper registers the link service's binder with the Robolectric application before pairing, so
 * the connection binds to the terminal the test controls. Payment tests keep one order: start the
 * flow, present the card, wait for the "init <amount>" event, then give the host's answer, a
 * failure or a cancel, and check what reached the card and the terminal's display.
 */
package com.prirerio.android.sdk.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.alnolix.pclservice.PclService;
import com.bbpos.bbdevice.BBDeviceController;
import com.prirerio.android.sdk.CLApplicationState;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONServiceError;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.model.CLDeviceTypeEnum;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.printing.CLPrinterHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HexFormat;

/**
 * The reader jobs through the companion handler: connect a paired reader of each kind and read
 * its serial number, take a card payment on the iCMP terminal (over the loopback bridge) and on
 * the BBPOS reader, hand the host's answer back to the card, close; and the errors on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderCompanionTest extends CompanionTestBase {

    /**
     * Bluetooth addresses passed to pair(); each reader kind has its own, so the three pairings in
     * the first test stay apart.
     */
    private static final String ICMP = "00:11:22:33:44:01";
    private static final String WISEPAD = "00:11:22:33:44:02";
    private static final String HYBRID = "00:11:22:33:44:03";
    /** A chip card: PAN and expiry date. */
    private static final String CHIP = "5A0841111111111111115F2403301231";
    /** The issuer's authentication data that the host sends back for the card (bit 55). */
    private static final String BIT_55 = "910A0102030405060708090A";

    /**
     * Set by connectIcmp and connectBbpos and read by the tests afterwards, so a test must connect
     * before it touches either field.
     */
    private PclService terminal;
    private BBDeviceController reader;

    /** The iCMP terminal behind the link service, bound as the app binds it. */
    private CLReaderCompanion connectIcmp() {
        // Robolectric creates the service, and its binder is registered for the PclService
        // component so that binding to that component reaches this instance.
        terminal = Robolectric.setupService(PclService.class);
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, PclService.class), terminal.onBind(null));
        terminal.setWaitMillis(5000);
        // The terminal is switched on with its serial before pairing, because the connection is
        // awaited on the "serial ICMP122-0042" event.
        terminal.switchOnTerminal("ICMP122-0042");
        pair("iCMP122-01", ICMP);
        CLReaderCompanion companion = pairedReader();
        handler().doInitReaderConnection(this, companion);
        // await returns only once the serial event arrives, so callers get a companion whose
        // serial has already been reported.
        await("serial ICMP122-0042");
        return companion;
    }

    private CLReaderCompanion connectBbpos(String name, String address, String serial) {
        reader = BBDeviceController.getInstance(context, null);
        // The fourth argument is true only for names starting with CP100P, the WisePad 2 Plus the
        // tests treat as a reader with a printer; CP100S names get false.
        reader.switchOnReader(name, address, serial, name.startsWith("CP100P"));
        pair(name, address);
        CLReaderCompanion companion = pairedReader();
        // For a reader with a printer, the printer handler is started with this test as its
        // listener, so its events land in the same list with a "printer: " prefix.
        if (companion.isHybrid()) {
            // as the payment presenter does for a reader with a printer
            new CLPrinterHandler(context).doInitPrinterConnection(this);
        }
        handler().doInitReaderConnection(this, companion);
        await("serial " + serial);
        return companion;
    }

    /**
     * Builds a SALE payment; the amount reappears in the "init <amount>" event each payment test
     * awaits, e.g. "15000" gives "init 15000".
     */
    private static CLPayment payment(String amount, CLVerificationMode mode) {
        CLPayment payment = new CLPayment();
        payment.setAmount(amount);
        payment.setVerificationMode(mode);
        payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        return payment;
    }

    /**
     * An approved host answer: response code "00" and approval code "A1B2C3", with the container
     * holding the issuer data for the card, or null for a swipe.
     */
    private static JSONServiceDTO approved(String container) {
        JSONTransaction transaction = new JSONTransaction();
        transaction.setHostResponseCode("00");
        transaction.setApprovalCode("A1B2C3");
        JSONServiceDTO dto = new JSONServiceDTO();
        dto.setTransactionDetail(transaction);
        dto.setResponseContainer(container);
        return dto;
    }

    /**
     * A declined host answer carried as an error: code 51, host response code "05", and the
     * container set on the error rather than on the DTO.
     */
    private static JSONServiceDTO declined(String container) {
        JSONServiceError error = new JSONServiceError(51, "Declined");
        error.setHostResponseCode("05");
        error.setResponseContainer(container);
        JSONServiceDTO dto = new JSONServiceDTO();
        dto.setError(error);
        return dto;
    }

    @Test
    public void pairedReaderOfEachKindConnectsAndGivesItsSerialNumber() {
        CLReaderCompanion icmp = connectIcmp();
        assertEvents("connecting", "connected", "serial ICMP122-0042");
        assertTrue(icmp.isConnected());
        assertEquals("ICMP122-0042", icmp.getSerialNumber());
        // The test expects the terminal's bridge to the companion on port 8888.
        assertEquals(8888, terminal.getBridgePort());

        events.clear();
        CLReaderCompanion wisePad = connectBbpos("CP100S-01", WISEPAD, "CP100S0001");
        assertEquals(CLDeviceTypeEnum.BBPOS_WISEPAD2, wisePad.getDeviceTypeEnum());
        assertEvents("connecting", "connected", "serial CP100S0001");
        handler.doCloseReaderConnection(wisePad);
        idle();
        // Only the last event is checked: closing must end with "disconnected manually" and leave
        // the controller disconnected.
        assertEquals("disconnected manually", events.get(events.size() - 1));
        assertFalse(reader.isConnected());

        // the WisePad 2 Plus (CP100P) is a reader with a printer: the printer comes up with it
        events.clear();
        CLReaderCompanion plus = connectBbpos("CP100P-01", HYBRID, "CP100P0001");
        assertEquals(CLDeviceTypeEnum.BBPOS_WISEPAD2_PLUS, plus.getDeviceTypeEnum());
        String connected = context.getString(R.string.printer_connected);
        // The printer reports connected twice, and the reader's serial comes last, after both
        // printer events.
        assertEvents("connecting", "printer: " + context.getString(R.string.printer_connecting), "connected",
                "printer: " + connected, "printer: " + connected, "serial CP100P0001");
        assertTrue(CLApplicationState.getInstance(context).getPrinterCompanion().isConnected());
    }

    @Test
    public void icmpChipAndSwipePaymentsGoOverTheBridgeAndTheHostAnswerOrACancelBackToTheCard() {
        CLReaderCompanion icmp = connectIcmp();

        // chip with PIN, approved: the issuer script carries bit 55, the answer and approval code
        events.clear();
        handler.onStartNonCashTransactionFlow(icmp.getDeviceTypeEnum(), payment("15000", CLVerificationMode.PIN));
        // The card goes in after the flow is started; every iCMP payment here keeps that order.
        terminal.insertCard(CHIP);
        await("init 15000");
        // readerData must be exactly the card data followed by a fixed suffix for this payment.
        assertEquals(CHIP + "9F0206000000015000", readerData);
        handler.onProceedTransactionSuccess(icmp, approved(BIT_55));
        await("tc advice");
        assertEvents("init 15000", "remove card", "confirm", "tc advice");
        // The first issuer script wraps BIT_55 in fixed bytes before and after it, and the display
        // shows the success text with the approval code from approved().
        assertEquals("FD1CDF92010C" + BIT_55 + "8A0230308906413142324333", terminal.getIssuerScripts().get(0));
        assertEquals(Arrays.asList("TRANSAKSI", "BERHASIL", "APP CODE:", "A1B2C3"), terminal.getDisplayedLines());

        // chip declined by the host, whose error carries bit 55
        events.clear();
        handler.onStartNonCashTransactionFlow(icmp.getDeviceTypeEnum(), payment("20000", CLVerificationMode.PIN));
        terminal.insertCard(CHIP);
        await("init 20000");
        // The declined answer goes through doProceedTransactionFailed; the wait polls the display
        // for "GAGAL" because the events stop at "remove card".
        handler.doProceedTransactionFailed(icmp, declined(BIT_55));
        await("failure shown", () -> terminal.getDisplayedLines().contains("GAGAL"));
        // The second script has different fixed bytes around BIT_55, and the display shows the
        // host response code "05" from declined().
        assertEquals("FD14DF92010C" + BIT_55 + "8A023035", terminal.getIssuerScripts().get(1));
        assertEquals(Arrays.asList("TRANSAKSI", "GAGAL", "ERR CODE:", "05"), terminal.getDisplayedLines());
        assertEvents("init 20000", "remove card");

        // swipe with signature: the track comes back in the card request's answer; the result is
        // shown once the signature is taken
        events.clear();
        // The track is 34 characters long, so its length byte in the check below is "22".
        String track2 = "4111111111111111=30121010000000000";
        handler.onStartNonCashTransactionFlow(icmp.getDeviceTypeEnum(), payment("30000", CLVerificationMode.SIGNATURE));
        terminal.swipeCard(track2);
        await("init 30000");
        // The card request's answer must carry the track as lowercase hex with a one-byte length
        // in front: 34 characters give "22", then the 68 hex digits of its bytes.
        assertTrue(readerData, readerData.contains("ce0400000000df9201" + HexFormat.of().toHexDigits((byte) track2.length())
                + HexFormat.of().formatHex(track2.getBytes())));
        assertTrue(terminal.getCommands().get(terminal.getCommands().size() - 1).contains("DF92040101DF920606000000030000"));
        // With no issuer data the container is null; after success the display still shows "SALE"
        // until the signature result is asked for.
        handler.onProceedTransactionSuccess(icmp, approved(null));
        idle();
        assertEquals("SALE", terminal.getDisplayedLines().get(0));
        handler.onDisplaySignatureTransactionResult(icmp);
        await("tc advice");
        assertEquals(Arrays.asList("TRANSAKSI", "BERHASIL", "APP CODE:", "A1B2C3"), terminal.getDisplayedLines());
        // Only the two chip payments left scripts; the swiped payment added none.
        assertEquals(2, terminal.getIssuerScripts().size());

        // a chip payment cancelled once the card's data is in: the card gets a failure script
        events.clear();
        handler.onStartNonCashTransactionFlow(icmp.getDeviceTypeEnum(), payment("40000", CLVerificationMode.PIN));
        terminal.insertCard(CHIP);
        await("init 40000");
        // The cancel goes through the application state, not the companion, after init, once the
        // card's data is in.
        handler.onCancelTransaction(CLApplicationState.getInstance(context), null);
        await("failure shown", () -> terminal.getDisplayedLines().contains("GAGAL"));
        // The third script carries no BIT_55, since no host answer was given for this payment.
        assertEquals("FD08DF9201008A023035", terminal.getIssuerScripts().get(2));
        // A cancelled payment sends no "tc advice".
        assertFalse(events.contains("tc advice"));
    }

    @Test
    public void bbposPaymentSendsTheHostAnswerToTheCardAndExitClosesTheReader() {
        CLReaderCompanion wisePad = connectBbpos("CP100S-01", WISEPAD, "CP100S0001");
        events.clear();
        handler.onStartNonCashTransactionFlow(wisePad.getDeviceTypeEnum(), payment("15000", CLVerificationMode.PIN));
        idle();
        // Starting the flow on the BBPOS reader sets terminal setting DF8400 to "02" before any
        // card is presented.
        assertEquals("02", reader.getTerminalSettings().get("DF8400"));
        reader.insertCard(CHIP);
        idle();
        reader.enterPin("1234");
        await("init 15000");
        // The BBPOS reader's data holds four fields split on "|", and the second begins with the
        // chip data followed by a fixed suffix.
        String[] fields = readerData.split("\\|");
        assertEquals(4, fields.length);
        assertTrue(fields[1], fields[1].startsWith(CHIP + "9F0206000001500000"));

        handler.onProceedTransactionSuccess(wisePad, approved(BIT_55));
        await("remove card");
        // The reader gets one online result, BIT_55 followed by fixed bytes; unlike the iCMP path,
        // "tc advice" comes before "remove card".
        assertEquals(Arrays.asList(BIT_55 + "8A023030DF834006413142324333"), reader.getOnlineProcessResults());
        assertEvents("init 15000", "tc advice", "remove card");

        events.clear();
        // Exiting the application closes the reader, giving a single "disconnected manually"
        // event.
        handler.onExitApplication(CLApplicationState.getInstance(context));
        idle();
        assertEvents("disconnected manually");
        assertFalse(reader.isConnected());
    }

    @Test
    public void noPairedReaderIsReported() {
        // pair() with no devices leaves nothing bonded, so the no-reader event is there without
        // any wait.
        pair();
        handler().doInitReaderConnection(this, pairedReader());
        assertEvents("no reader: " + context.getString(R.string.no_reader_paired));
    }

    @Test
    public void readerThatDropsMidPaymentIsReportedAndTheBbposReaderIsFoundAgain() {
        CLReaderCompanion icmp = connectIcmp();
        events.clear();
        handler.onStartNonCashTransactionFlow(icmp.getDeviceTypeEnum(), payment("15000", CLVerificationMode.PIN));
        // The terminal is switched off mid-flow, before any card is presented.
        terminal.switchOffTerminal();
        // the link's drop and the failed card request come from two threads, in either order
        String noResponse = "error: " + context.getString(R.string.no_response_from_reader);
        await(noResponse, () -> events.contains("disconnected") && events.contains(noResponse));
        // After the drop the companion reports itself disconnected.
        assertFalse(icmp.isConnected());
        // Removing "disconnected" leaves only the error, so the later check counts just the
        // no-response errors.
        events.remove("disconnected");
        // the presenter closes the payment, which closes the bridge; the result can't be shown
        handler.onProceedTransactionError(icmp, null);
        // The presenter's error call reports no response a second time; the wait ends once a
        // second event is in.
        await("second " + noResponse, () -> events.size() > 1);
        assertEvents(noResponse, noResponse);

        CLReaderCompanion wisePad = connectBbpos("CP100S-01", WISEPAD, "CP100S0001");
        events.clear();
        handler.onStartNonCashTransactionFlow(wisePad.getDeviceTypeEnum(), payment("15000", CLVerificationMode.PIN));
        idle();
        // Switching the BBPOS reader off mid-flow gives "disconnected" alone.
        reader.switchOffReader();
        idle();
        assertEvents("disconnected");
        // Turning the same reader back on reconnects it without another doInitReaderConnection:
        // the companion reports "connected" and the serial again.
        reader.switchOnReader("CP100S-01", WISEPAD, "CP100S0001", false);
        idle();
        assertEvents("disconnected", "connected", "serial CP100S0001");
        assertTrue(reader.isConnected());
    }
}
