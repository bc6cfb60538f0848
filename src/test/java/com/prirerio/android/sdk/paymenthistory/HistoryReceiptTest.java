/*
 * Checks what completed payments leave behind: paged and filtered sales history, transaction
 * detail with its item image, receipts sent by email or SMS, printing from a detail, and logout.
 * Each test first creates paid transactions, through paidDimoInvoice or approvedOvo, and then
 * reads them back through the history, detail, send-receipt or payment handler. Every call runs
 * through await under the callback name whose result is then checked, with received, handed and
 * calls used where a call reports more than once. Setup logs in as kasir01, and logging out clears
 * the session held in state, which every later call depends on.
 */
package com.prirerio.android.sdk.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.SdkJobTest;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.imagehandler.CLDownloadImageResponse;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.noncash.CLPaymentHandler;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentService;
import com.prirerio.android.sdk.payment.ovo.CLOvoHandler;
import com.prirerio.android.sdk.payment.ovo.ICLOvoService;
import com.prirerio.android.sdk.paymenthistorydetail.CLPaymentHistoryDetailHandler;
import com.prirerio.android.sdk.paymenthistorydetail.CLPaymentHistoryDetailResponse;
import com.prirerio.android.sdk.paymenthistorydetail.ICLPaymentHistoryDetailService;
import com.prirerio.android.sdk.sendreceipt.CLSendReceiptHandler;
import com.prirerio.android.sdk.sendreceipt.CLSendReceiptResponse;
import com.prirerio.android.sdk.sendreceipt.ICLSendReceiptService;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLPrintAlignEnum;
import com.prirerio.android.sdk.service.CLPrintEnum;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sales history, its detail with the item image, receipts sent by email and SMS and printed,
 * and logout, over the transactions that payments left at the stand-in server.
 */
public class HistoryReceiptTest extends SdkJobTest {

    @Before
    public void loginCashier() throws Exception {
        // Each test needs a cashier session, because its payments and history reads are made under
        // it.
        login("onLoginSuccess", "kasir01", "123456");
    }

    @Test
    public void historyPagesAndSearchesTheCashiersTransactionsUntilLogout() throws Exception {
        List<CLDimoResponse> paid = new ArrayList<>();
        // Creates six paid invoices with amounts "1000" to "6000" and items "Item 1" to "Item 6".
        // List index i-1 holds the amount i000.
        for (int i = 1; i <= 6; i++) {
            paid.add(paidDimoInvoice(i + "000", "Item " + i, null));
        }
        CLPaymentHistoryHandler history = new CLPaymentHistoryHandler(activity, service(ICLPaymentHistoryService.class));
        // Page 1 is requested with two empty strings for the remaining arguments.
        CLPaymentHistoryResponse first = await("onSalesHistorySuccess", () -> history.doGetSalesHistory(1, "", ""));
        assertEquals(activity.getString(R.string.get_history_success_info), first.getMessage());
        // Pages hold five entries, newest first. The six payments fill page 1 with entries 6 to 2,
        // so its first row is paid.get(5), the 6000 payment.
        assertEquals(5, first.getPaymentResponses().size());
        assertEquals(paid.get(5).getTransactionId(), first.getPaymentResponses().get(0).getTransactionId());
        CLPaymentHistoryResponse second = await("onSalesHistorySuccess", () -> history.doGetSalesHistory(2, "", ""));
        // Page 2 holds only the oldest payment, paid.get(0), as the single row left over from six.
        assertEquals(paid.get(0).getTransactionId(), second.getPaymentResponses().get(0).getTransactionId());
        assertEquals(1, second.getPaymentResponses().size());

        // paid.get(2) is the third invoice, so the row found by its invoice number and approval
        // code must show 3000.
        CLDimoResponse third = paid.get(2);
        CLPaymentHistoryResponse found = await("onSalesHistorySuccess",
                () -> history.doGetPaymentByInvoiceAndApprovalCode(third.getInvoiceNo(), third.getApprovalCode()));
        assertEquals(1, found.getPaymentResponses().size());
        CLPaymentResponse row = found.getPaymentResponses().get(0);
        assertEquals("3000", row.getAmount());
        assertEquals(TransactionType.DIMOPAY, row.getTransactionType());
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) row.getTransactionStatus());
        // Looks up paid.get(4), the fifth invoice, by transaction id on page 1, so its amount is
        // 5000.
        found = await("onSalesHistorySuccess", () -> history.doGetPaymentByTransactionId(1, paid.get(4).getTransactionId()));
        assertEquals("5000", found.getPaymentResponses().get(0).getAmount());

        // Logging out through a new, unstarted CLPaymentHandler clears the session key in the
        // shared state. The history handler built earlier is then refused with SESSION_NOT_VALID.
        new CLPaymentHandler(activity, null).doLogout();
        assertNull(state.getSessionKey());
        CLErrorResponse loggedOut = await("onSalesHistoryError", () -> history.doGetSalesHistory(1, "", ""));
        assertEquals(CLErrorStatus.SESSION_NOT_VALID.getCode(), loggedOut.getErrorCode());
    }

    @Test
    public void detailShowsTheTransactionThenItsItemImage() throws Exception {
        String image;
        // The asset is encoded with NO_WRAP so the Base64 string has no line breaks and can be
        // compared exactly with what the server returns.
        try (InputStream in = activity.getAssets().open("bank_logo.png")) {
            image = Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
        }
        CLDimoResponse paid = paidDimoInvoice("15000", "Nasi goreng", image);
        CLPaymentHistoryDetailHandler detail = new CLPaymentHistoryDetailHandler(activity, service(ICLPaymentHistoryDetailService.class));
        // A single detail request reports twice. The awaited image callback holds the photo, and
        // the detail itself is read from received under onSalesHistoryDetailSuccess.
        CLDownloadImageResponse photo = await("onSalesHistoryImageSuccess", () -> detail.doGetSalesHistoryDetail(paid.getTransactionId()));
        assertEquals(image, photo.getPhoto());
        CLPaymentResponse shown = ((CLPaymentHistoryDetailResponse) received.get("onSalesHistoryDetailSuccess")).getPaymentResponse();
        assertEquals(image, shown.getItemImage());
        assertEquals("Nasi goreng", shown.getTransDesc());
        assertEquals("Toko Sejahtera", shown.getMerchant().getName());
        assertEquals(paid.getApprovalCode(), shown.getApprovalCode());
        assertEquals(ApprovalStatus.APPROVED.getCode(), (int) shown.getTransactionStatus());

        // An unknown transaction id is reported as TRANSACTION_ID_REQUIRED, not as a separate
        // not-found error.
        CLErrorResponse unknown = await("onSalesHistoryDetailError", () -> detail.doGetSalesHistoryDetail("999999"));
        assertEquals(CLErrorStatus.TRANSACTION_ID_REQUIRED.getCode(), unknown.getErrorCode());
    }

    @Test
    public void receiptGoesByEmailForQrAndBySmsForOvoAndIsRemembered() throws Exception {
        CLSendReceiptHandler receipts = new CLSendReceiptHandler(activity, service(ICLSendReceiptService.class));
        CLDimoResponse qr = paidDimoInvoice("25000", "Teh", null);
        qr.setEmailAddress("pembeli@contoh.example");
        qr.setRememberEmail(true);
        // Sending with a remembered email reports success twice. The first report, found by its
        // position in calls, carries the email-only message, while await returns the later one
        // with the general success message.
        CLSendReceiptResponse sent = await("onSendReceiptSuccess", 2, () -> receipts.doSendReceipt(qr));
        assertEquals(activity.getString(R.string.receipt_only_email), ((CLSendReceiptResponse) handed.get(calls.indexOf("onSendReceiptSuccess"))).getMessage());
        assertEquals(activity.getString(R.string.send_receipt_success_info), sent.getMessage());

        CLPaymentResponse ovo = approvedOvo("081234567890");
        ovo.setHpNo("0812-3456-7890");
        await("onSendReceiptSuccess", () -> receipts.doSendReceipt(ovo));
        // The server logs receipts in order as channel, contact and transaction id. The SMS entry
        // keeps the phone number with its dashes, exactly as set.
        assertEquals(List.of("email:pembeli@contoh.example:" + qr.getTransactionId(), "sms:0812-3456-7890:" + ovo.getTransactionId()),
                server.history.receipts());

        CLPaymentHistoryDetailHandler detail = new CLPaymentHistoryDetailHandler(activity, service(ICLPaymentHistoryDetailService.class));
        CLPaymentHistoryDetailResponse shown = await("onSalesHistoryDetailSuccess", () -> detail.doGetSalesHistoryDetail(qr.getTransactionId()));
        assertEquals("pembeli@contoh.example", shown.getPaymentResponse().getEmailAddress());
        // Because rememberEmail was set when sending, the detail read afterwards shows the address
        // and its checked flag.
        assertTrue(shown.getPaymentResponse().isEmailAddressChecked());
    }

    @Test
    public void receiptWithBadContactOrUnknownTransactionIsRefused() throws Exception {
        CLSendReceiptHandler receipts = new CLSendReceiptHandler(activity, service(ICLSendReceiptService.class));
        CLPaymentResponse response = new CLPaymentResponse();
        response.setTransactionId("999999");
        response.setTransactionStatus(ApprovalStatus.APPROVED.getCode());
        response.setEmailAddress("pembeli@");
        // All three attempts use unknown id 999999. The first two still fail on contact format, so
        // contact checks run before the transaction is looked up.
        CLErrorResponse error = await("onSendReceiptError", () -> receipts.doSendReceipt(response));
        assertEquals(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode(), error.getErrorCode());

        response.setEmailAddress(null);
        response.setHpNo("nomor");
        error = await("onSendReceiptError", () -> receipts.doSendReceipt(response));
        assertEquals(CLErrorStatus.PHONE_NOT_VALID.getCode(), error.getErrorCode());

        response.setEmailAddress("pembeli@contoh.example");
        response.setHpNo(null);
        error = await("onSendReceiptError", () -> receipts.doSendReceipt(response));
        assertEquals(CLErrorStatus.TRANSACTION_ID_REQUIRED.getCode(), error.getErrorCode());
        assertEquals("Unknown transaction 999999", error.getErrorMessage());
        // None of the refused sends left a receipt entry at the server.
        assertTrue(server.history.receipts().isEmpty());
    }

    @Test
    public void receiptFromTheDetailAndFreeTextArePrinted() throws Exception {
        CLPaymentResponse ovo = approvedOvo("085600001111");
        CLPaymentHistoryDetailHandler detail = new CLPaymentHistoryDetailHandler(activity, service(ICLPaymentHistoryDetailService.class));
        // The detail's payment response is printed as it is, with no other step in between.
        CLPaymentHistoryDetailResponse shown = await("onSalesHistoryDetailSuccess", () -> detail.doGetSalesHistoryDetail(ovo.getTransactionId()));

        CLPaymentHandler handler = new CLPaymentHandler(activity, null);
        // Printing needs a started payment handler, so doStartPayment runs and reports before the
        // first print.
        await("onPrinterSuccess", () -> handler.doStartPayment(service(ICLPaymentService.class)));
        CLPrinterCompanion printer = await("onPrinterSuccess", () -> handler.doPrint(shown.getPaymentResponse()));
        assertEquals(activity.getString(R.string.printer_printing_finished), printer.getMessage());

        CLPrintObject line = new CLPrintObject();
        line.setFreeText("Terima kasih");
        line.setFormat(CLPrintEnum.NORMAL);
        line.setAlign(CLPrintAlignEnum.CENTER);
        ArrayList<CLPrintObject> text = new ArrayList<>(List.of(line));
        // Free-text printing reports onPrinterSuccess twice; await waits for both and returns the
        // later one.
        printer = await("onPrinterSuccess", 2, () -> handler.doPrintFreeText(text));
        assertEquals(activity.getString(R.string.printer_printing_finished), printer.getMessage());
    }

    /** An OVO payment pushed to the phone and approved there, as its status check shows it. */
    private CLPaymentResponse approvedOvo(String phone) throws InterruptedException {
        // The amount is fixed at 42000 and no description is set, unlike the payments built in
        // WalletPaymentTest.
        CLOvoHandler ovo = new CLOvoHandler(activity, null, service(ICLOvoService.class));
        CLPayment payment = new CLPayment();
        payment.setAmount("42000");
        payment.setCustomerMobilePhone(phone);
        CLPaymentResponse pending = await("onOvoPaymentSuccess", () -> ovo.doOvoPayment(payment));
        // The push is approved by matching the phone number given to this helper.
        assertTrue(server.wallet.approvePush(phone));
        // The returned value is the inquiry result, so it carries the approved status rather than
        // the pending one.
        return await("onOvoInquirySuccess", () -> ovo.doOvoInquiry(pending));
    }
}
