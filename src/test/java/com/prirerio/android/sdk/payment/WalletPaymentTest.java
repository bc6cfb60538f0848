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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.SdkJobTest;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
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

/**
 * QR and e-wallet payments from the payment handler's entry points: each invoice is paid by the
 * customer's wallet at the stand-in server, its status checked and its receipt or QR printed.
 */
public class WalletPaymentTest extends SdkJobTest {

    private CLPaymentHandler handler;

    @Before
    public void startPaymentHandler() throws Exception {
        handler = new CLPaymentHandler(activity, null);
        await("onPrinterSuccess", () -> handler.doStartPayment(service(ICLPaymentService.class)));
    }

    @Test
    public void dimoInvoiceIsPaidByTheWalletThenPrinted() throws Exception {
        CLDimoResponse invoice = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment("75000")));
        assertEquals(activity.getString(R.string.dimo_qr_created), invoice.getMessage());
        assertTrue(invoice.getQrCodeContent().endsWith("|" + invoice.getTransactionId() + "|75000"));

        CLDimoResponse unpaid = await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(invoice));
        assertEquals(CLDimoStatus.NEW.getDescription(), unpaid.getInvoiceStatus());

        assertTrue(server.wallet.pay(invoice.getQrCodeContent()));
        assertFalse(server.wallet.pay(invoice.getQrCodeContent()));
        CLDimoResponse status = await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(invoice));
        assertEquals(CLDimoStatus.EXE.getDescription(), status.getInvoiceStatus());
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) status.getTransactionStatus());
        assertEquals("75000", status.getAmount());
        assertEquals(6, status.getApprovalCode().length());
        assertEquals("10245871", status.getTid());
        assertEquals("Toko Sejahtera", status.getMerchant().getName());

        CLPrinterCompanion printer = await("onPrinterSuccess", () -> handler.doPrintDimo(status));
        assertEquals(activity.getString(R.string.printer_printing_finished), printer.getMessage());
    }

    @Test
    public void dimoInvoiceCancelledOrExpiredCannotBePaid() throws Exception {
        CLDimoResponse invoice = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment("20000")));
        CLDimoResponse cancelled = await("onCancelDimoSuccess", () -> handler.doCancelDimo(invoice));
        assertEquals("CANCELLED", cancelled.getInvoiceStatus());
        assertFalse(server.wallet.pay(invoice.getQrCodeContent()));

        server.wallet.setInvoiceLifetime(0);
        CLDimoResponse late = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment("20000")));
        CLDimoResponse status = await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(late));
        assertEquals(CLDimoStatus.EXPIRED.getDescription(), status.getInvoiceStatus());
        assertFalse(server.wallet.pay(late.getQrCodeContent()));

        CLErrorResponse error = await("onCheckDimoStatusError", () -> handler.doCheckDimoStatus(new CLDimoResponse()));
        assertEquals(CLErrorStatus.INVOICE_ID_REQUIRED.getCode(), error.getErrorCode());
    }

    private CLPayment payment(String amount) {
        CLPayment payment = new CLPayment();
        payment.setAmount(amount);
        payment.setDescription("Kopi susu");
        return payment;
    }
}
