/*
 * Drives each wallet payment type through CLPaymentHandler or CLOvoHandler and checks what their
 * callbacks deliver. An invoice or push is created, its status is read before and after
 * server.wallet pays or approves it, and then a receipt or a QR bitmap is printed. Each step runs
 * through await, named after the callback whose result the test then inspects. The @Before setup
 * logs in as kasir01 and starts a shared handler, so each test begins with a session and a started
 * handler; the location test also builds its own handler.
 */
package com.prirerio.android.sdk.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.bbpos.simplyprint.SimplyPrintController;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.SdkJobTest;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.printer.bbpos.CLSimplyController;
import com.prirerio.android.sdk.payment.dimo.CLDimoStatus;
import com.prirerio.android.sdk.payment.noncash.CLPaymentHandler;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentService;
import com.prirerio.android.sdk.payment.ovo.CLOvoHandler;
import com.prirerio.android.sdk.payment.ovo.ICLOvoService;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

/**
 * QR and e-wallet payments from the payment handler's entry points: each invoice is paid by the
 * customer's wallet at the stand-in server, its status checked and its receipt or QR printed.
 */
public class WalletPaymentTest extends SdkJobTest {

    /**
     * Built fresh for each test by startPaymentHandler; it is used by all tests except the OVO
     * one, which uses CLOvoHandler.
     */
    private CLPaymentHandler handler;

    @Before
    public void startPaymentHandler() throws Exception {
        // The cashier login comes first, because the handler's calls run against the session it
        // leaves behind.
        login("onLoginSuccess", "kasir01", "123456");
        // A null saved state gives a handler with no stored location fix, unlike the one built in
        // the location test.
        handler = new CLPaymentHandler(activity, null);
        // Setup waits for onPrinterSuccess, so no test body starts before doStartPayment has
        // reported back.
        await("onPrinterSuccess", () -> handler.doStartPayment(service(ICLPaymentService.class)));
    }

    @Test
    public void dimoInvoiceIsPaidByTheWalletThenPrinted() throws Exception {
        // The current zone is saved so it can be restored right after the invoice is created;
        // otherwise the Jakarta zone would stay the default for later tests in the same JVM.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        CLDimoResponse invoice = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment("75000")));
        // The zone is restored before printing, yet the receipt still shows +07:00. So, unless the
        // JVM already ran at that offset, the offset printed comes from the invoice created under
        // Jakarta time.
        TimeZone.setDefault(zone);
        assertEquals(activity.getString(R.string.dimo_qr_created), invoice.getMessage());
        // The QR text ends with the transaction id and the amount, separated by pipes. For an id
        // of 123 it would end in "|123|75000".
        assertTrue(invoice.getQrCodeContent().endsWith("|" + invoice.getTransactionId() + "|75000"));

        CLDimoResponse unpaid = await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(invoice));
        assertEquals(CLDimoStatus.NEW.getDescription(), unpaid.getInvoiceStatus());

        // The first payment of a QR succeeds; the second attempt on the same QR returns false, so
        // an invoice can be paid only once.
        assertTrue(server.wallet.pay(invoice.getQrCodeContent()));
        assertFalse(server.wallet.pay(invoice.getQrCodeContent()));
        CLDimoResponse status = await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(invoice));
        assertEquals(CLDimoStatus.EXE.getDescription(), status.getInvoiceStatus());
        // The status is boxed and is unboxed here to match the int code of APPROVED.
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) status.getTransactionStatus());
        assertEquals("75000", status.getAmount());
        assertEquals(6, status.getApprovalCode().length());
        assertEquals("10245871", status.getTid());
        assertEquals("Toko Sejahtera", status.getMerchant().getName());

        CLPrinterCompanion printer = await("onPrinterSuccess", () -> handler.doPrintDimo(status));
        assertEquals(activity.getString(R.string.printer_printing_finished), printer.getMessage());
        // Reads the printer controller from a private static field of CLSimplyController and takes
        // every data block it was handed. The last block is the receipt just printed.
        List<byte[]> printed = ReflectionHelpers.<SimplyPrintController>getStaticField(CLSimplyController.class, "simplyPrintController").getPrintedData();
        // ISO-8859-1 maps each byte to exactly one char, so the raw printer bytes decode without
        // loss or error.
        String receipt = new String(printed.get(printed.size() - 1), StandardCharsets.ISO_8859_1);
        // The receipt text is passed as the assertion message, so a failure shows what was
        // printed.
        assertTrue(receipt, receipt.contains("(GMT+07:00)"));
    }

    @Test
    public void dimoInvoiceCancelledOrExpiredCannotBePaid() throws Exception {
        CLDimoResponse invoice = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment("20000")));
        CLDimoResponse cancelled = await("onCancelDimoSuccess", () -> handler.doCancelDimo(invoice));
        assertEquals("CANCELLED", cancelled.getInvoiceStatus());
        // A cancelled invoice's QR can no longer be paid.
        assertFalse(server.wallet.pay(invoice.getQrCodeContent()));

        // With a lifetime of zero, each invoice created from now on is already expired at its
        // first status check.
        server.wallet.setInvoiceLifetime(0);
        CLDimoResponse late = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment("20000")));
        CLDimoResponse status = await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(late));
        assertEquals(CLDimoStatus.EXPIRED.getDescription(), status.getInvoiceStatus());
        assertFalse(server.wallet.pay(late.getQrCodeContent()));

        // An empty response carries no invoice id, so the status check fails before any invoice is
        // looked up.
        CLErrorResponse error = await("onCheckDimoStatusError", () -> handler.doCheckDimoStatus(new CLDimoResponse()));
        assertEquals(CLErrorStatus.INVOICE_ID_REQUIRED.getCode(), error.getErrorCode());
    }

    @Test
    public void mandiriPayInvoiceIsPaidByTheWalletAndItsQrPrinted() throws Exception {
        CLMandiriPayResponse invoice = await("onMandiriPaySuccess", () -> handler.doProceedMandiriPayPayment(payment("120000")));
        assertEquals(activity.getString(R.string.mandiripay_qr_created), invoice.getMessage());
        // The QR printed is the locally drawn bitmap from qrCode(), not one decoded from the
        // invoice.
        CLPrinterCompanion printer = await("onPrinterSuccess", () -> handler.doPrintMandiriPayQr(qrCode()));
        assertEquals(activity.getString(R.string.printer_printing_finished), printer.getMessage());

        CLMandiriPayResponse unpaid = await("onCheckMandiriPayStatusSuccess", () -> handler.doCheckMandiriPayStatus(invoice));
        assertEquals("NEW", unpaid.getAppStatus());
        // Before payment, the app status is NEW and there is no transaction status at all, rather
        // than a pending code.
        assertNull(unpaid.getTransactionStatus());

        assertTrue(server.wallet.pay(invoice.getQrCodeContent()));
        CLMandiriPayResponse paid = await("onCheckMandiriPayStatusSuccess", () -> handler.doCheckMandiriPayStatus(invoice));
        assertEquals("EXE", paid.getAppStatus());
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) paid.getTransactionStatus());
        assertEquals("120000", paid.getAmount());
        // Once paid, the response also carries the bank setting, which names the logo image used
        // for printing.
        assertEquals("bank_logo.png", paid.getBankSetting().getbLForPrint());
    }

    @Test
    public void tCashQrIsRefusedUntilTheWalletPays() throws Exception {
        CLTCashQRResponse invoice = await("onTCashQRSuccess", () -> handler.doProceedTCashQRPayment(payment("35000")));
        assertEquals(activity.getString(R.string.tcash_qr_created), invoice.getMessage());
        // Unlike DIMO and MandiriPay, a TCash status check before payment goes to the error
        // callback, not to a success with a NEW status.
        CLErrorResponse unpaid = await("onCheckTCashQRStatusError", () -> handler.doCheckTCashQRStatus(invoice));
        assertEquals(CLErrorStatus.PAYMENT_STATUS_NOT_VALID.getCode(), unpaid.getErrorCode());

        assertTrue(server.wallet.pay(invoice.getQrCodeContent()));
        CLTCashQRResponse paid = await("onCheckTCashQRStatusSuccess", () -> handler.doCheckTCashQRStatus(invoice));
        // The success message joins the status label and the approval message with ": ".
        assertEquals(activity.getString(R.string.payment_status_info) + ": " + ApprovalStatus.APPROVED.getMessage(), paid.getMessage());
        assertEquals("35000", paid.getAmount());
        assertEquals(invoice.getTransactionId(), paid.getTransactionId());
        CLPrinterCompanion printer = await("onPrinterSuccess", () -> handler.doPrintTCashQr(qrCode()));
        assertEquals(activity.getString(R.string.printer_printing_finished), printer.getMessage());
    }

    @Test
    public void ovoPushIsApprovedOnThePhoneThenVoidedByAnAdmin() throws Exception {
        // Unlike CLPaymentHandler, this handler gets its service at construction and needs no
        // start call.
        CLOvoHandler ovo = new CLOvoHandler(activity, null, service(ICLOvoService.class));
        CLPayment payment = payment("42000");
        payment.setCustomerMobilePhone("081234567890");
        CLPaymentResponse pending = await("onOvoPaymentSuccess", () -> ovo.doOvoPayment(payment));
        assertNull(pending.getTransactionStatus());
        assertEquals("081234567890", pending.getCustomerMobilePhone());

        // The push is found by the customer's phone number, which must match the one set on the
        // payment.
        assertTrue(server.wallet.approvePush("081234567890"));
        CLPaymentResponse approved = await("onOvoInquirySuccess", () -> ovo.doOvoInquiry(pending));
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) approved.getTransactionStatus());
        assertEquals("42000", approved.getAmount());

        // kasir01 may take payments but is refused a void. spv01 holds the void permission.
        CLErrorResponse noRight = await("onOvoVoidPaymentError", () -> ovo.doOvoVoidPayment("kasir01", "123456", approved));
        assertEquals(CLErrorStatus.APPLICATION_MOBILE_USER_NO_VOID_AND_SETTLEMENT_PERMISSION.getCode(), noRight.getErrorCode());
        CLVoidResponse voided = await("onOvoVoidPaymentSuccess", () -> ovo.doOvoVoidPayment("spv01", "246810", approved));
        assertEquals(ApprovalStatus.VOIDED.getCode(), (int) voided.getClPaymentResponse().getTransactionStatus());
        assertEquals("spv01", voided.getClPaymentResponse().getVoidedBy());
        // The same locally held approved response is submitted again, and the second void is
        // refused because the transaction is already voided.
        CLErrorResponse again = await("onOvoVoidPaymentError", () -> ovo.doOvoVoidPayment("spv01", "246810", approved));
        assertEquals(CLErrorStatus.PAYMENT_STATUS_NOT_VALID.getCode(), again.getErrorCode());
    }

    /** Play services present on the device: the fix that LocationUpdater hands on goes with the payment. */
    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void locationUpdatesGoWithThePaymentWhileGpsIsOn() throws Exception {
        // The fix is placed under LOCATION_KEY in the bundle handed to the handler as its saved
        // state. Its latitude and longitude are what the invoice later carries.
        Bundle saved = new Bundle();
        Location fix = new Location("fused");
        fix.setLatitude(-6.9147);
        fix.setLongitude(107.6098);
        saved.putParcelable("LOCATION_KEY", fix);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched off first, so the first payment attempt sees no location
        // source enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CLPaymentHandler located = new CLPaymentHandler(activity, saved);
        // The location provider is connected before doStartPayment, and only after the Play
        // services shadow makes the availability check succeed.
        located.doConnectLocationProvider();
        await("onPrinterSuccess", () -> located.doStartPayment(service(ICLPaymentService.class)));

        CLErrorResponse gpsOff = await("onTCashQRError", () -> located.doProceedTCashQRPayment(payment("10000")));
        // With GPS off, the TCash request fails with GPS_OFF.
        assertEquals(CLErrorStatus.GPS_OFF.getCode(), gpsOff.getErrorCode());

        // Turning on only GPS, with the network provider still off, is enough for the next payment
        // to succeed.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CLTCashQRResponse invoice = await("onTCashQRSuccess", () -> located.doProceedTCashQRPayment(payment("10000")));
        // The coordinates from the saved fix reach the server as strings: -6.9147 and 107.6098.
        assertArrayEquals(new String[]{"-6.9147", "107.6098"}, server.wallet.location(invoice.getTransactionId()));
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * A 64 by 64 bitmap filled with opaque black, used wherever a QR image must be handed to the
     * printer.
     */
    private static Bitmap qrCode() {
        Bitmap qr = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        qr.eraseColor(0xFF000000);
        return qr;
    }

    /**
     * Builds a payment with the given amount string and a fixed description; tests that need a
     * phone number set it afterwards.
     */
    private CLPayment payment(String amount) {
        CLPayment payment = new CLPayment();
        payment.setAmount(amount);
        payment.setDescription("Kopi susu");
        return payment;
    }
}
