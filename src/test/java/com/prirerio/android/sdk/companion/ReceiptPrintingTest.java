/*
 * Prints receipts through CLPrinterHandler on two printers, the SimplyPrint controller and the
 * printer of a CP100P reader, and checks the raw bytes each job adds to that printer's list of
 * printed data. connectSimplyPrint and connectHybrid pair the device, start the printer connection
 * and point the printed field at the chosen printer's list, so later checks read whichever printer
 * was connected last. payment() builds one full response whose fields the receipts are matched
 * against. print() runs one job, waits for the printing-finished event and returns the new entry
 * as text.
 */
package com.prirerio.android.sdk.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.simplyprint.SimplyPrintController;
import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.bbpos.CLSimplyController;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.printing.CLPrinterHandler;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLPrintAlignEnum;
import com.prirerio.android.sdk.service.CLPrintEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Receipts through the printing handler, on the SimplyPrint printer and on the reader with a
 * printer: each kind of receipt carries the payment it is for.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintingTest extends CompanionTestBase {

    /**
     * Both fields are replaced by each connect helper, so a test that connects both printers
     * prints on the one connected last.
     */
    private CLPrinterHandler printer;
    private List<byte[]> printed;

    private void connectSimplyPrint() {
        connectSimplyPrint("00:11:22:33:55:01");
    }

    private void connectSimplyPrint(String address) {
        pair("SIMPLYP-01", address);
        printer = new CLPrinterHandler(context);
        printer.doInitPrinterConnection(this);
        idle();
        // Read after idle(), so the printer connection has run before the controller is taken from
        // CLSimplyController's static field.
        SimplyPrintController device = ReflectionHelpers.getStaticField(CLSimplyController.class, "simplyPrintController");
        printed = device.getPrintedData();
    }

    private BBDeviceController connectHybrid() {
        BBDeviceController reader = BBDeviceController.getInstance(context, null);
        // true marks the reader as having a printer; it is switched on before pairing, and printed
        // then points at the reader's own list.
        reader.switchOnReader("CP100P-01", "00:11:22:33:55:02", "CP100P0001", true);
        pair("CP100P-01", "00:11:22:33:55:02");
        printer = new CLPrinterHandler(context);
        printer.doInitPrinterConnection(this);
        handler().doInitReaderConnection(this, pairedReader());
        // Waiting for the serial makes sure the reader connection is done before any receipt is
        // printed.
        await("serial CP100P0001");
        printed = reader.getPrintedData();
        return reader;
    }

    /**
     * Only type, bank code, voided flag and verification mode vary; voided switches the status to
     * VOIDED. The other fields, including a 150000 amount and a black 128x96 signature, are fixed
     * so each receipt's text can be checked against them.
     */
    private static CLPaymentResponse payment(TransactionType type, String bankCode, boolean voided, CLVerificationMode mode) {
        CLPaymentResponse response = new CLPaymentResponse();
        CLMerchant merchant = new CLMerchant();
        merchant.setName("Toko Sejahtera");
        merchant.setAddressFirst("Jl. Merdeka No. 10");
        merchant.setCity("Bandung");
        response.setMerchant(merchant);
        CLBankSetting bank = new CLBankSetting();
        bank.setBankCode(bankCode);
        bank.setbLForPrint("bank_logo.png");
        response.setBankSetting(bank);
        response.setTransactionType(type);
        response.setVerificationMode(mode);
        response.setTransactionStatus(voided ? ApprovalStatus.VOIDED.getCode() : ApprovalStatus.APPROVED.getCode());
        response.setAmount("150000");
        response.setCardNo("411111******1111");
        response.setCardHolderName("BUDI SANTOSO");
        response.setCardType("VISA");
        response.setApprovalCode("A1B2C3");
        response.setTid("TID00001");
        response.setMid("MID000000001");
        response.setBatchNo("000001");
        response.setInvoiceNo("000123");
        response.setRefNo("REF000123456");
        response.setTraceNo("000123");
        response.setTransDate("05 Mar 2025");
        response.setTransTime("10:15:00");
        response.setVoidedDate("06 Mar 2025");
        response.setVoidedTime("09:00:00");
        response.setClientTransactionTimeZone("+07:00");
        response.setApplicationCryptogram("-");
        response.setApplicationLabel("VISA CREDIT");
        response.setAIDICC("A0000000031010");
        response.setTerminalVerificationResults("0000000000");
        response.setTransDesc("-");
        response.setTransactionId("TRX-1");
        response.setMerchantTransactionId("M-1");
        response.setUserName("kasir01");
        response.setAppBankCode("0009");
        response.setAppBankName("BNI");
        response.setAppBankRefId("OVO-REF-1");
        response.setAppDiscountAmount("0");
        Bitmap signature = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        signature.eraseColor(Color.BLACK);
        response.setSignature(signature);
        return response;
    }

    /** Prints and returns the receipt as text; each check must appear in it. */
    private String print(CLPaymentResponse response, String... checks) {
        // The list's size before the job marks where the new receipt lands; the job must add
        // exactly one entry.
        int before = printed.size();
        events.clear();
        printer.doPrint(response);
        idle();
        // Only the last event is checked, so other printer events before it do not fail the check.
        assertEquals("printer: " + context.getString(R.string.printer_printing_finished), events.get(events.size() - 1));
        assertEquals(before + 1, printed.size());
        // ISO-8859-1 maps each byte to one character, so command bytes such as an image raster
        // survive and can be found with contains.
        String receipt = new String(printed.get(before), StandardCharsets.ISO_8859_1);
        for (String check : checks) {
            assertTrue(check + " in " + receipt, receipt.contains(check));
        }
        return receipt;
    }

    @Test
    public void simplyPrintPrintsEachKindOfReceiptForItsPayment() {
        connectSimplyPrint();
        // Each row holds bank code, sale amount text, sale date, void date and void label. For
        // example "0016" turns transDate "05 Mar 2025" into "05 MAR 25", while "0009" groups the
        // amount with a dot and labels the void "VOID" rather than "VOID SALE".
        String[][] banks = {{"0008", "Rp. 150,000", "DATE : 05/03/25", "DATE : 06/03/25", "VOID SALE"},
                {"0016", "Rp. 150,000", "DATE : 05 MAR 25", "DATE : 06 MAR 25", "VOID SALE"},
                {"0009", "Rp. 150.000", "DATE : 05/03/25", "DATE : 06/03/25", "VOID"}};
        // The expected raster is built once from the fixed signature bitmap; only getSignature of
        // that response is used, so its other arguments do not matter.
        byte[] signatureRaster = BBDeviceController.getImageCommand(payment(null, "", false, null).getSignature(), 150);
        for (String[] bank : banks) {
            for (CLVerificationMode mode : new CLVerificationMode[]{CLVerificationMode.PIN, CLVerificationMode.SIGNATURE}) {
                String sale = print(payment(TransactionType.CREDIT, bank[0], false, mode),
                        "Toko Sejahtera", "BUDI SANTOSO", "A1B2C3", bank[1], bank[2]);
                // The raster must be present for SIGNATURE and absent for PIN; the message names
                // the bank and mode that failed.
                assertEquals(bank[0] + " " + mode, mode == CLVerificationMode.SIGNATURE,
                        sale.contains(new String(signatureRaster, StandardCharsets.ISO_8859_1)));
                // A void receipt shows the amount with a "- " prefix and the voided date in place
                // of the sale date.
                print(payment(TransactionType.CREDIT, bank[0], true, mode),
                        "Toko Sejahtera", "BUDI SANTOSO", "- " + bank[1], bank[3], bank[4]);
            }
        }
        for (CLVerificationMode mode : new CLVerificationMode[]{CLVerificationMode.PIN, CLVerificationMode.SIGNATURE}) {
            CLPaymentResponse chip = payment(TransactionType.CREDIT, "0009", false, mode);
            // With no card type and a cryptogram set, the chip receipt prints the cryptogram on
            // its TC line in both modes.
            chip.setCardType(null);
            chip.setApplicationCryptogram("8A1B2C3D4E5F6071");
            print(chip, "TC    : 8A1B2C3D4E5F6071");
        }
        // Other payment types: cash gets a "CASH RECEIPT" header, the QR payment an "IDR" amount,
        // OVO its own header with the approval code, and a voided OVO payment a negative amount.
        print(payment(TransactionType.CASH, "0008", false, null), "CASH RECEIPT", "Toko Sejahtera", "Rp. 150,000");
        print(payment(TransactionType.DIMOPAY, "0008", false, null), "PAY BY QR", "Toko Sejahtera", "IDR 150,000");
        print(payment(TransactionType.OVO_PUSH_TO_PAY, "0008", false, null), "OVO", "SALE", "Rp. 150,000", "A1B2C3");
        print(payment(TransactionType.OVO_PUSH_TO_PAY, "0008", true, null), "VOID SALE", "- Rp. 150,000");

        ArrayList<CLPrintObject> text = new ArrayList<>();
        CLPrintObject line = new CLPrintObject();
        // "[t]" markers and a newline split the free text; only the two words are checked, not how
        // the markers are laid out.
        line.setFreeText("Kopi susu[t]15.000\nDiskon[t]");
        line.setFormat(CLPrintEnum.NORMAL);
        line.setAlign(CLPrintAlignEnum.LEFT);
        text.add(line);
        printer.doPrintFreeText(text);
        idle();
        String freeText = new String(printed.get(printed.size() - 1), StandardCharsets.ISO_8859_1);
        assertTrue(freeText, freeText.contains("Kopi susu") && freeText.contains("Diskon"));

        Bitmap qr = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        // One black pixel gives the bitmap something to print; the job must contain the image
        // command built from the same bitmap with the same argument 150.
        qr.setPixel(0, 0, Color.BLACK);
        printer.doPrintQR(qr);
        idle();
        String barcode = new String(printed.get(printed.size() - 1), StandardCharsets.ISO_8859_1);
        assertTrue(barcode.contains(new String(BBDeviceController.getImageCommand(qr, 150), StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void simplyPrintIsFoundAndConnectedAgainAfterAManualClose() {
        connectSimplyPrint("00:11:22:33:55:03");
        // a printer of a longer name comes first in the bonded list, so first in the scan's list
        pair("SIMPLYP-01", "00:11:22:33:55:03", "SIMPLYP-010", "00:11:22:33:55:00");
        events.clear();
        printer.doClosePrinterConnection();
        idle();
        // Closing reports PRINTER_DISCONNECTED and then connected again with no further call, and
        // the next cash receipt prints.
        assertEvents("printer error " + CLErrorStatus.PRINTER_DISCONNECTED.getCode(),
                "printer: " + context.getString(R.string.printer_connected));
        print(payment(TransactionType.CASH, "0008", false, null), "CASH RECEIPT");
    }

    @Test
    public void hybridReaderPrintsTheReceiptOnItsPrinter() {
        connectHybrid();
        print(payment(TransactionType.CREDIT, "0008", false, CLVerificationMode.PIN),
                "Toko Sejahtera", "411111******1111", "Rp. 150,000", "NO SIGNATURE REQUIRED");
        print(payment(TransactionType.CASH, "0008", false, null), "CASH RECEIPT", "Rp. 150,000");
    }

    @Test
    public void unknownBankCodeFailsThePrint() {
        connectSimplyPrint();
        events.clear();
        // Both jobs are queued before one idle(); each reports PRINTING_FAILED and nothing reaches
        // the printer.
        printer.doPrint(payment(TransactionType.CREDIT, "0999", false, CLVerificationMode.PIN));
        printer.doPrint(payment(TransactionType.CREDIT, "0999", false, CLVerificationMode.SIGNATURE));
        idle();
        String failed = "printer error " + CLErrorStatus.PRINTING_FAILED.getCode();
        assertEvents(failed, failed);
        assertTrue(printed.isEmpty());
    }

    @Test
    public void paperOutIsReportedAndTheNextReceiptPrintsOnceItIsBack() {
        connectSimplyPrint();
        SimplyPrintController device = ReflectionHelpers.getStaticField(CLSimplyController.class, "simplyPrintController");
        // With no paper the job reports PRINTER_PAPER_EMPTY; once paper is back, the next receipt
        // prints through print().
        device.setPaper(false);
        events.clear();
        printer.doPrint(payment(TransactionType.CASH, "0008", false, null));
        idle();
        assertEvents("printer error " + CLErrorStatus.PRINTER_PAPER_EMPTY.getCode());
        device.setPaper(true);
        print(payment(TransactionType.CASH, "0008", false, null), "CASH RECEIPT");

        // Connecting the hybrid reader replaces printer and printed, so the rest of the test works
        // on the reader's printer.
        BBDeviceController hybrid = connectHybrid();
        hybrid.setPaperOut(true);
        events.clear();
        printer.doPrint(payment(TransactionType.CASH, "0008", false, null));
        idle();
        assertEvents("printer error " + CLErrorStatus.PRINTER_PAPER_EMPTY.getCode());
        hybrid.setPaperOut(false);
        print(payment(TransactionType.CASH, "0008", false, null), "CASH RECEIPT");
    }
}
