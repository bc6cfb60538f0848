/*
 * Runs cash, card, transfer and void jobs through CLPaymentHandler and CLVoidPaymentHandler, with
 * the test playing the BBPOS reader: it inserts or swipes a card, enters a PIN or removes the
 * card, and awaits the named callback each job ends in. Before each test the reader is reset,
 * bonded as the only device, switched on, and a cashier logs in. Results are checked both in the
 * callback's response and in the server's stored transactions. server.payments.failNext makes a
 * chosen request fail, so the reversal paths run.
 */
package com.prirerio.android.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.bbpos.bbdevice.BBDeviceController;
import com.prirerio.android.sdk.CLCardProcessingMode;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.SdkJobTest;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.payment.noncash.CLPaymentHandler;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentService;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidPaymentHandler;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.payment.voidpayment.ICLVoidService;
import com.prirerio.android.sdk.service.CLErrorStatus;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;

/**
 * Cash and card payments, the mini-ATM transfer, voids and the automatic reversals, from the
 * SDK's public handlers against the stand-in payment server, with the test playing the BBPOS
 * reader and the customer at it.
 */
public class PaymentJobsTest extends SdkJobTest {

    /**
     * The same name and address bond the device and switch the reader on, so the bonded entry and
     * the controller's reader match.
     */
    private static final String READER_NAME = "CP100S-4871";
    private static final String READER_ADDRESS = "00:11:22:33:44:66";
    private static final String SERIAL = "WP2P-10245871";
    /**
     * The track used by every swipe here; the holder name is passed to swipeCard separately.
     */
    private static final String SWIPED_GPN = "6032980012345678=28121010000000";
    private static final String CHIP_VISA = "5A0841999800123456715F24032812315F200C425544492053414E544F534F"
            + "4F07A0000000031010500A564953412044454249549F26081A2B3C4D5E6F7081";
    private static final String CHIP_GPN = "5A0860329800876543215F24032812315F200B5349544920414D494E41484F07A0000006021010"
            + "9F26080102030405060708";
    /**
     * A base64 image used as the customer's signature; the server must store exactly this string.
     */
    private static final String SIGNATURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    /**
     * The supervisor's PIN; "000000" is the wrong one in the void test.
     */
    private static final String SPV_PIN = "246810";

    /**
     * The controller the test plays the reader through; the adapter is kept so tests can switch
     * Bluetooth off or change the bonded set.
     */
    private BBDeviceController device;
    private BluetoothAdapter adapter;

    @Before
    public void pairReaderAndLogin() throws Exception {
        // The reader outlives a test: start from a reader that is off.
        device = BBDeviceController.getInstance(activity, null);
        device.switchOffReader();
        idle();
        device.stopBTScan();
        idle();
        // No companion from an earlier test is left in the state when the next handler starts.
        state.setReaderCompanion(null);

        adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice reader = adapter.getRemoteDevice(READER_ADDRESS);
        shadowOf(reader).setName(READER_NAME);
        // The reader is the only bonded device.
        shadowOf(adapter).setBondedDevices(Set.of(reader));
        device.switchOnReader(READER_NAME, READER_ADDRESS, SERIAL, false);
        // The login runs after the reader is on; the cashier "kasir01" is also the user without
        // void rights in the void test.
        login("onLoginSuccess", "kasir01", "123456");
    }

    @Test
    public void cashIsApprovedAndNumberedButNotWithoutAmountAndCannotBeVoided() throws Exception {
        CLPaymentHandler handler = startHandler();
        CLPayment cash = new CLPayment();
        cash.setTransactionType(TransactionType.CASH);
        // The refused payment takes no invoice number: the first approved one is still "000001".
        assertError(CLErrorStatus.AMOUNT_REQUIRED, await("onPaymentError", () -> handler.doProceedPayment(cash)));

        cash.setAmount("25000");
        CLPaymentResponse first = await("onCashPaymentSuccess", () -> handler.doProceedPayment(cash));
        // The same CLPayment sent twice makes two payments with consecutive invoice numbers.
        CLPaymentResponse second = await("onCashPaymentSuccess", () -> handler.doProceedPayment(cash));
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) first.getTransactionStatus());
        assertEquals("Payment status: Approved", first.getMessage());
        assertEquals("000001", first.getInvoiceNo());
        assertEquals("000002", second.getInvoiceNo());
        assertEquals("25000", server.transactions.get(second.getTransactionId()).getTransactionDetail().getAmountAuthorized());

        // Voiding cash fails and leaves the server's status at APPROVED.
        assertError(CLErrorStatus.CASH_CANNOT_BE_VOIDED, await("onVoidPaymentError", () -> voidHandler().doVoidPayment("spv01", SPV_PIN, first)));
        assertEquals(status(ApprovalStatus.APPROVED), serverStatus(first));
    }

    @Test
    public void cardPaymentIsRefusedWithoutGpnBluetoothOrPairedReader() throws Exception {
        CLPaymentHandler handler = startHandler();
        // With GPN off a local-card payment is refused; the international payment below reaches
        // the Bluetooth check instead.
        state.setGpn(false);
        assertError(CLErrorStatus.GPN_IS_NOT_ENABLED, await("onPaymentError", () -> handler.doProceedPayment(card(CLCardProcessingMode.LOCAL_CARD, CLVerificationMode.PIN))));

        shadowOf(adapter).setEnabled(false);
        assertError(CLErrorStatus.BLUETOOTH_OFF, await("onPaymentError", () -> handler.doProceedPayment(card(CLCardProcessingMode.INTERNATIONAL_CARD, CLVerificationMode.PIN))));

        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Set.of());
        // A fresh handler with nothing bonded reports NO_READER_PAIRED on start and
        // READER_REQUIRED when a card payment is then asked for.
        CLPaymentHandler unpaired = new CLPaymentHandler(activity, null);
        assertError(CLErrorStatus.NO_READER_PAIRED, await("onReaderError", () -> unpaired.doStartPayment(service(ICLPaymentService.class))));
        assertError(CLErrorStatus.READER_REQUIRED, await("onPaymentError", () -> unpaired.doProceedPayment(card(CLCardProcessingMode.INTERNATIONAL_CARD, CLVerificationMode.PIN))));
        // None of the refusals reached the server.
        assertTrue(server.transactions.isEmpty());
    }

    @Test
    public void chipCardWithPinIsApprovedAfterTheTcAdvice() throws Exception {
        CLPaymentHandler handler = startHandler();
        assertTrue(state.getReaderCompanion().isConnected());
        assertEquals(SERIAL, state.getReaderCompanion().getSerialNumber());

        // For a chip payment the card is inserted before the payment starts; the PIN entry lets
        // the payment finish.
        device.insertCard(CHIP_VISA);
        handler.doProceedPayment(card(CLCardProcessingMode.INTERNATIONAL_CARD, CLVerificationMode.PIN));
        idle();
        CLPaymentResponse paid = await("onPaymentSuccess", () -> device.enterPin("1234"));
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) paid.getTransactionStatus());
        // The card number comes back masked, keeping the first six and last four digits.
        assertEquals("419998******5671", paid.getCardNo());
        assertEquals("BUDI SANTOSO", paid.getCardHolderName());
        assertEquals("VISA", paid.getCardType());
        assertEquals("150000", paid.getAmount());
        assertEquals(status(ApprovalStatus.APPROVED), serverStatus(paid));
        // The reader was given the host's approval code.
        String online = device.getOnlineProcessResults().get(device.getOnlineProcessResults().size() - 1);
        // The last online result must end in the approval code's ASCII bytes as uppercase hex: an
        // approval code "A1B2C3" would give "413142324333".
        assertTrue(online.endsWith(HexFormat.of().withUpperCase().formatHex(paid.getApprovalCode().getBytes(StandardCharsets.US_ASCII))));
        // A PIN payment's request container holds four "|"-separated fields, against two for the
        // signed one below.
        assertEquals(4, server.transactions.get(paid.getTransactionId()).getRequestContainer().split("[|]").length);

        // A signed chip payment after it carries no PIN data of the earlier card.
        device.insertCard(CHIP_GPN);
        await("onProvideSignatureRequest", () -> handler.doProceedPayment(card(CLCardProcessingMode.LOCAL_CARD, CLVerificationMode.SIGNATURE)));
        CLPaymentResponse signed = await("onPaymentSuccess", () -> handler.doProceedSignature(SIGNATURE));
        assertEquals(2, server.transactions.get(signed.getTransactionId()).getRequestContainer().split("[|]").length);

        // doCheckReaderCompanion hands the connected companion back through onReaderSuccess.
        assertEquals(SERIAL, this.<CLReaderCompanion>await("onReaderSuccess", handler::doCheckReaderCompanion).getSerialNumber());
        handler.doUnregisterReceiver();
        // With the receiver unregistered, closing is reported as READER_DISCONNECTED through
        // onReaderError and leaves the controller disconnected.
        assertError(CLErrorStatus.READER_DISCONNECTED, await("onReaderError", handler::doCloseCompanionConnection));
        assertFalse(device.isConnected());
    }

    @Test
    public void signedPaymentIsConfirmedAndOneWhoseChipIsPulledIsReversed() throws Exception {
        CLPaymentHandler handler = startHandler();
        device.insertCard(CHIP_GPN);
        CLPaymentResponse pending = await("onProvideSignatureRequest", () -> handler.doProceedPayment(card(CLCardProcessingMode.LOCAL_CARD, CLVerificationMode.SIGNATURE)));
        // Until a signature is given, the payment stands at PENDING_SIGNATURE.
        assertEquals(ApprovalStatus.PENDING_SIGNATURE.getCode(), (int) pending.getTransactionStatus());
        // Pulling the card at that point reverses the payment, and the server no longer holds it.
        assertError(CLErrorStatus.TRANSACTION_REVERSED, await("onPaymentError", () -> device.removeCard()));
        assertFalse(server.transactions.containsKey(pending.getTransactionId()));

        device.insertCard(CHIP_GPN);
        await("onProvideSignatureRequest", () -> handler.doProceedPayment(card(CLCardProcessingMode.LOCAL_CARD, CLVerificationMode.SIGNATURE)));
        // An empty signature fails through onProvideSignatureError without ending the payment: the
        // same payment is then signed and approved.
        assertError(CLErrorStatus.REQUEST_FAILED, await("onProvideSignatureError", () -> handler.doProceedSignature("")));
        CLPaymentResponse paid = await("onPaymentSuccess", () -> handler.doProceedSignature(SIGNATURE));
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) paid.getTransactionStatus());
        // The GPN chip, paid as LOCAL_CARD, comes back as a DEBIT card.
        assertEquals("DEBIT", paid.getCardType());
        assertEquals(SIGNATURE, server.transactions.get(paid.getTransactionId()).getSignatureImage());
        assertEquals(status(ApprovalStatus.APPROVED), serverStatus(paid));

        // For a swipe the payment starts first and the card is swiped after, the reverse of the
        // chip order.
        handler.doProceedPayment(card(CLCardProcessingMode.LOCAL_CARD, CLVerificationMode.SIGNATURE));
        idle();
        await("onProvideSignatureRequest", () -> device.swipeCard(SWIPED_GPN, "BUDI SANTOSO"));
        CLPaymentResponse swiped = await("onPaymentSuccess", () -> handler.doProceedSignature(SIGNATURE));
        assertEquals(status(ApprovalStatus.APPROVED), serverStatus(swiped));
    }

    @Test
    public void lostPaymentReplyIsReversedAtOnceOrBeforeTheNextPayment() throws Exception {
        CLPaymentHandler handler = startHandler();
        // The failed start request is reversed at once, so the server holds nothing.
        server.payments.failNext("START_PAYMENT_LOCAL", true);
        assertError(CLErrorStatus.TRANSACTION_REVERSED, swipeWithPin(handler, "onPaymentError"));
        assertTrue(server.transactions.isEmpty());

        server.payments.failNext("START_PAYMENT_LOCAL", true);
        // When the reversal fails as well, the payment stays on the server as its one transaction.
        server.payments.failNext("REVERSAL", false);
        assertError(CLErrorStatus.REQUEST_FAILED, swipeWithPin(handler, "onPaymentError"));
        assertEquals(1, server.transactions.size());

        CLPaymentResponse paid = swipeWithPin(handler, "onPaymentSuccess");
        // The next payment reverses the stored one first, so the server keeps only the new
        // transaction.
        assertEquals(List.of(paid.getTransactionId()), new ArrayList<>(server.transactions.keySet()));
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) paid.getTransactionStatus());
    }

    @Test
    public void miniAtmTransferGoesThroughOnlyWhenConfirmed() throws Exception {
        CLPaymentHandler handler = startHandler();
        CLPayment withDetail = transfer();
        withDetail.setTransferDetail(new CLTransferDetail("0014", "7770001112"));
        // A transfer detail given up front is refused with TRANSFER_DETAIL_ON_AUTO.
        assertError(CLErrorStatus.TRANSFER_DETAIL_ON_AUTO, await("onPaymentError", () -> handler.doProceedDebitTransferPayment(withDetail)));

        // The swiped card and PIN yield a detail for confirmation; nothing is paid until
        // doConfirmDebitTransferPayment(true).
        CLTransferDetail detail = swipeTransfer(handler);
        assertEquals("1300012345678", detail.getDestBankAccount());
        assertEquals("Bank Sejahtera Nusantara", detail.getSourceBankName());
        assertEquals("BUDI SANTOSO", detail.getSourceAccHolderName());
        CLPaymentResponse paid = await("onPaymentSuccess", () -> handler.doConfirmDebitTransferPayment(true));
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) paid.getTransactionStatus());
        // After confirmation the destination holder name is filled in, and the server records the
        // payment type as MINIATM_TRANSFER.
        assertEquals("Toko Sejahtera", paid.getTransferDetail().getDestAccHolderName());
        assertEquals(TransactionType.MINIATM_TRANSFER, server.transactions.get(paid.getTransactionId()).getTransactionDetail().getPaymentType());

        swipeTransfer(handler);
        // Declining the confirmation cancels the transfer and adds no transaction: the server
        // still holds only the first.
        assertError(CLErrorStatus.DEBIT_TRANSFER_CANCELLED, await("onPaymentError", () -> handler.doConfirmDebitTransferPayment(false)));
        assertEquals(1, server.transactions.size());
    }

    @Test
    public void voidNeedsAnAdminWithTheRightAndHappensOnce() throws Exception {
        CLPaymentResponse paid = swipeWithPin(startHandler(), "onPaymentSuccess");
        CLVoidPaymentHandler voids = voidHandler();
        // A wrong supervisor PIN is refused as a failed login.
        assertError(CLErrorStatus.ERROR_LOGIN_FAILED, await("onVoidPaymentError", () -> voids.doVoidPayment("spv01", "000000", paid)));

        CLVoidResponse voided = await("onVoidPaymentSuccess", () -> voids.doVoidPayment("spv01", SPV_PIN, paid));
        assertEquals("Payment status: Voided", voided.getMessage());
        assertEquals("spv01", voided.getClPaymentResponse().getVoidedBy());
        assertEquals(status(ApprovalStatus.VOIDED), serverStatus(paid));
        // A payment that is already voided cannot be voided again.
        assertError(CLErrorStatus.PAYMENT_STATUS_NOT_VALID, await("onVoidPaymentError", () -> voids.doVoidPayment("spv01", SPV_PIN, paid)));

        // A cashier without void rights is refused, and afterwards the state holds no session key.
        assertError(CLErrorStatus.APPLICATION_MOBILE_USER_NO_VOID_AND_SETTLEMENT_PERMISSION,
                await("onVoidPaymentError", () -> voids.doVoidPayment("kasir01", "123456", paid)));
        assertNull(state.getSessionKey());
    }

    @Test
    public void lostVoidReplyIsReversedAtOnceOrBeforeTheNextVoid() throws Exception {
        CLPaymentResponse paid = swipeWithPin(startHandler(), "onPaymentSuccess");
        CLVoidPaymentHandler voids = voidHandler();
        server.payments.failNext("CONFIRM_VOID", true);
        // A lost void reply is reversed at once, so the payment stays APPROVED on the server.
        assertError(CLErrorStatus.TRANSACTION_REVERSED, await("onVoidPaymentError", () -> voids.doVoidPayment("spv01", SPV_PIN, paid)));
        assertEquals(status(ApprovalStatus.APPROVED), serverStatus(paid));

        server.payments.failNext("CONFIRM_VOID", true);
        // If that reversal fails too, the void stands on the server as VOIDED and the error is
        // REQUEST_FAILED.
        server.payments.failNext("REVERSAL", false);
        assertError(CLErrorStatus.REQUEST_FAILED, await("onVoidPaymentError", () -> voids.doVoidPayment("spv01", SPV_PIN, paid)));
        assertEquals(status(ApprovalStatus.VOIDED), serverStatus(paid));

        // The stored void is reversed first, so the payment can be voided again.
        CLVoidResponse voided = await("onVoidPaymentSuccess", () -> voids.doVoidPayment("spv01", SPV_PIN, paid));
        assertEquals("Payment status: Voided", voided.getMessage());
        assertEquals(status(ApprovalStatus.VOIDED), serverStatus(paid));
    }

    // ---- the app's and the customer's part ----

    private CLPaymentHandler startHandler() {
        // idle() lets the start of the payment, with its reader connection, run before the handler
        // is returned.
        CLPaymentHandler handler = new CLPaymentHandler(activity, null);
        handler.doStartPayment(service(ICLPaymentService.class));
        idle();
        return handler;
    }

    private CLVoidPaymentHandler voidHandler() {
        return new CLVoidPaymentHandler(activity, service(ICLVoidService.class));
    }

    /**
     * LOCAL_CARD payments are DEBIT and all others CREDIT, always for 150000 with the same
     * description.
     */
    private static CLPayment card(CLCardProcessingMode mode, CLVerificationMode verification) {
        CLPayment payment = new CLPayment();
        payment.setAmount("150000");
        payment.setDescription("Kopi susu");
        payment.setTransactionType(mode == CLCardProcessingMode.LOCAL_CARD ? TransactionType.DEBIT : TransactionType.CREDIT);
        payment.setCardProcessingMode(mode);
        payment.setVerificationMode(verification);
        return payment;
    }

    /**
     * Only the amount of 500000 is set, with no type or transfer detail.
     */
    private static CLPayment transfer() {
        CLPayment payment = new CLPayment();
        payment.setAmount("500000");
        return payment;
    }

    /** A local card swiped and its PIN entered; the callback the payment ends in. */
    private <T> T swipeWithPin(CLPaymentHandler handler, String callback) throws InterruptedException {
        // The swipe waits for idle(), so the payment has reached the reader first; the result is
        // whatever the named callback delivers, so the caller's type must match it.
        handler.doProceedPayment(card(CLCardProcessingMode.LOCAL_CARD, CLVerificationMode.PIN));
        idle();
        device.swipeCard(SWIPED_GPN, "BUDI SANTOSO");
        idle();
        return await(callback, () -> device.enterPin("1234"));
    }

    /** A transfer started and the card swiped with its PIN; the detail asked to be confirmed. */
    private CLTransferDetail swipeTransfer(CLPaymentHandler handler) throws InterruptedException {
        handler.doProceedDebitTransferPayment(transfer());
        idle();
        device.swipeCard(SWIPED_GPN, "BUDI SANTOSO");
        idle();
        return await("onPaymentDebitTransferRequestConfirmation", () -> device.enterPin("1234"));
    }

    private String serverStatus(CLPaymentResponse response) {
        // Looks the payment up by transaction id; the server keeps the status as a string, which
        // status() produces for the comparison.
        return server.transactions.get(response.getTransactionId()).getTransactionDetail().getTransactionStatus();
    }

    private static String status(ApprovalStatus status) {
        return String.valueOf(status.getCode());
    }

    /**
     * Compares codes only; the error message is shown if they differ.
     */
    private static void assertError(CLErrorStatus expected, CLErrorResponse error) {
        assertEquals(error.getErrorMessage(), expected.getCode(), error.getErrorCode());
    }
}
