/*
 * Builds raw printer byte streams for payment receipts and free-form printouts, one public static
 * method per layout. Each method writes command arrays from the static fields and text taken from
 * a CLPaymentResponse, or from a list of CLPrintObject, into a ByteArrayOutputStream in print
 * order, and returns the collected bytes. Every method writes INIT and POWER_ON first and
 * POWER_OFF last, and each catches any exception, prints it and returns null instead of partial
 * output. Methods that take a Context load and raster a logo asset with
 * BBDeviceController.getImageCommand, while CLMessageBuilder, CLDateUtil and CLNumberUtil supply
 * padding, wrapping, dates and amount text.
 */
package com.prirerio.android.sdk.companion.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bbpos.bbdevice.BBDeviceController;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLPrintAlignEnum;
import com.prirerio.android.sdk.service.CLPrintEnum;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLNumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * All members are static, so callers use the class name directly. The builders keep no state
 * between calls apart from reading the command arrays below, which none of the shown code
 * modifies, so the methods can be called in any order.
 */
public class CLReceiptUtility {

    /**
     * Written as the very first bytes of every stream this class builds, before POWER_ON; every
     * later command and text is appended after it.
     */
    private static byte[] INIT = { 0x1B, 0x40 };
    /**
     * Each builder writes POWER_ON right after INIT and POWER_OFF as the last command before
     * converting the stream to the returned array, so anything appended after POWER_OFF would
     * follow that command.
     */
    private static byte[] POWER_ON = { 0x1B, 0x3D, 0x01 };
    private static byte[] POWER_OFF = { 0x1B, 0x3D, 0x02 };
    /**
     * Ends each printed line. The builders also write runs of it to feed blank space, for example
     * three after the logo and four after the footers on most card receipts.
     */
    private static byte[] NEW_LINE = { 0x0A };

    /**
     * The builders write an alignment command before each block, not before each line, and restore
     * ALIGN_LEFT after each right-aligned time-zone text. A block therefore follows the latest
     * alignment written before it.
     */
    private static byte[] ALIGN_LEFT = { 0x1B, 0x61, 0x00 };
    private static byte[] ALIGN_CENTER = { 0x1B, 0x61, 0x01 };
    private static byte[] ALIGN_RIGHT = { 0x1B, 0x61, 0x02 };

    /**
     * Written in on/off pairs around headings, card numbers and totals; in genReceiptOvo emphasis
     * stays on across several lines before the matching off command.
     */
    private static byte[] EMPHASIZE_ON = { 0x1B, 0x45, 0x01 };
    private static byte[] EMPHASIZE_OFF = { 0x1B, 0x45, 0x00 };

    /**
     * Font selections used in the layouts: FONT_5X12 for body text, FONT_8X12 for card numbers,
     * transaction labels, totals and the terms block, and FONT_10X18 for the cash footer and
     * free-text titles.
     */
    private static byte[] FONT_5X8 = { 0x1B, 0x4D, 0x00 };
    private static byte[] FONT_5X12 = { 0x1B, 0x4D, 0x01 };
    private static byte[] FONT_8X12 = { 0x1B, 0x4D, 0x02 };
    private static byte[] FONT_10X18 = { 0x1B, 0x4D, 0x03 };

    /**
     * FONT_SIZE_1 is written before merchant headers and the Customer Copy line, FONT_SIZE_0
     * before the terms block and the cash footer, each time together with CHAR_SPACING_0.
     */
    private static byte[] FONT_SIZE_0 = { 0x1D, 0x21, 0x00 };
    private static byte[] FONT_SIZE_1 = { 0x1D, 0x21, 0x11 };

    private static byte[] CHAR_SPACING_0 = { 0x1B, 0x20, 0x00 };
    private static byte[] CHAR_SPACING_1 = { 0x1B, 0x20, 0x01 };

    private static byte[] KANJI_FONT_24X24 = { 0x1C, 0x28, 0x41, 0x02, 0x00, 0x30, 0x00 };
    private static byte[] KANJI_FONT_16X16 = { 0x1C, 0x28, 0x41, 0x02, 0x00, 0x30, 0x01 };

    // =========================== Dynamic MID & TID Maybank ==========================
    public static byte[] genReceiptNonCashMaybank(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Builds the genReceiptNonCashMaybank layout, which has no signature block: logo, merchant
        // header, masked terminal and merchant IDs, card type, grouped card number with entry
        // mode, SALE or VOID SALE, date, time, reference fields, EMV fields for chip reads,
        // amount, terms, Customer Copy and optional footers. buff is assigned only after every
        // write succeeds, so a missing asset, a null field or a non-numeric amount all make the
        // method return null.
        byte[] buff = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // INIT and POWER_ON must lead the stream; everything else is appended after them in
            // the order it will print.
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            // The logo is read from the app's assets at path. A missing asset makes open throw
            // IOException, which the catch turns into a null result. The whole asset is read with
            // a single read call into an array sized by available().
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            // decodeByteArray returns null for bytes it cannot decode; the getWidth call on the
            // next step then throws, so an unreadable image also yields null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            // Scales to 225 pixels wide and keeps the aspect ratio: height = round(225 / width *
            // height). A 450x300 logo becomes 225x150, and a 300x300 logo becomes 225x225. The
            // last argument, false, turns filtering off.
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            // getImageCommand turns the scaled bitmap into printer bytes, with 150 as its second
            // argument. The returned array is appended whole, after the ALIGN_CENTER written
            // above.
            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            // The merchant name is written with no null check, so a null merchant or name ends the
            // build with null. The address lines are optional and print in the order second
            // address, first address, city, each on its own line.
            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            // ============================== TID & MID START ===================================
            int tid_length = data.getTid().length();
            int tid_char_length = tid_length - 4;
            StringBuffer tid_result = new StringBuffer();
            StringBuffer tid_buffer = new StringBuffer();
            for(int i=0; i<tid_char_length; i++){
                tid_buffer.append("*");
            }
            if(!data.getTid().equals("-")) {
                tid_buffer.append(data.getTid().substring(tid_char_length, tid_length));
            }else{
                tid_buffer.append(data.getTid());
            }
            // tid_result only receives a copy of tid_buffer; the padded TERMINAL ID line reads
            // from tid_result.
            tid_result.append(tid_buffer);

            // The MID keeps its last five characters rather than four. A 15-character MID becomes
            // 10 stars followed by its last five characters. '-' passes through as for the TID,
            // and any other MID shorter than five characters throws in substring.
            int mid_length = data.getMid().length();
            int mid_char_length = mid_length - 5;
            StringBuffer mid_result = new StringBuffer();
            StringBuffer mid_buffer = new StringBuffer();
            for(int i=0; i<mid_char_length; i++){
                mid_buffer.append("*");
            }
            if(!data.getMid().equals("-")) {
                mid_buffer.append(data.getMid().substring(mid_char_length, mid_length));
            }else{
                mid_buffer.append(data.getMid());
            }
            mid_result.append(mid_buffer);

            // paddingFormat takes its widths as strings, here '18' for the label and '18' for the
            // masked value; how it pads is defined in CLMessageBuilder.
            baos.write(CLMessageBuilder.paddingFormat("18", "TERMINAL ID: ", "18", tid_result.toString()).getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("18", "MERCHANT ID: ", "18", mid_result.toString()).getBytes());
            baos.write(NEW_LINE);
            
            //// ============================== TID & MID END ===================================
            baos.write(NEW_LINE);
            // The CARD TYPE label and value are skipped when the card type is null, but the
            // following NEW_LINE is always written, so that case leaves a blank line.
            if (data.getCardType() != null) {
                baos.write("CARD TYPE : ".getBytes());
                baos.write(data.getCardType().getBytes());
            }
            baos.write(NEW_LINE);
            String entry_mode = "";

            // Entry mode depends only on the application cryptogram: the placeholder '-' means
            // Swipe and any other value means Chip. A null cryptogram throws here and the receipt
            // becomes null.
            if(data.getApplicationCryptogram().equals("-")){
                entry_mode = " (Swipe)";
            }
            else{
                entry_mode = " (Chip)";
            }
            baos.write(EMPHASIZE_ON);
            // Groups the card number in fours from the right. insertAt starts at the length and
            // drops by 4, inserting a space while it stays above 0; working right to left keeps
            // the lower indexes valid. A 16-digit number gets spaces at 12, 8 and 4 ('1234 5678
            // 9012 3456'). A 19-digit number gets them at 15, 11, 7 and 3, so its first group has
            // three digits. A number of four characters or fewer is unchanged.
            StringBuilder card = new StringBuilder(data.getCardNo());
            int insertAt = card.length();
            while ((insertAt = (insertAt - 4)) > 0) {
                card.insert(insertAt, " ");
            }
            baos.write(card.toString().getBytes());
            baos.write(entry_mode.getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);
            // The cardholder name has no null check and prints in FONT_5X12 under the bold card
            // number.
            baos.write(data.getCardHolderName().getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // The transaction label prints bold in FONT_8X12, and no NEW_LINE follows it, so the
            // EXP text written next continues the same printed line in FONT_5X12.
            if (isVoid) {
                baos.write("VOID SALE".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            
            if(isVoid){
                baos.write(CLMessageBuilder.paddingFormat("2", "", "20", "EXP  :    **/**").getBytes());
            }
            else{
                baos.write(CLMessageBuilder.paddingFormat("2", "", "29", "EXP  :    **/**").getBytes());
            }
            baos.write(NEW_LINE);

            // A void prints the voided date and time instead of the transaction date and time.
            // Dates pass through CLDateUtil.getPrintedDateMaybank, while times print as stored.
            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDateMaybank(data.getVoidedDate()), "19", "TIME: " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDateMaybank(data.getTransDate()), "19", "TIME: " + data.getTransTime()).getBytes());
            }
            baos.write(NEW_LINE);
            
            // The zone is framed as '(GMT' + zone + ')', so a zone value of '+07:00' prints
            // '(GMT+07:00)'. ALIGN_LEFT is written again before the NEW_LINE that ends this text.
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(ALIGN_LEFT);

            baos.write(NEW_LINE);
            // BATCH and TRACE share one line, with the invoice number shown under the TRACE label;
            // reference number and approval code share the next line.
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH: " + data.getBatchNo(), "19", "TRACE:   " + data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);

            baos.write(CLMessageBuilder.paddingFormat("19", "RREF#: " + data.getRefNo(), "19", "APPR.:   " + data.getApprovalCode()).getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_LEFT);
            
            // EMV lines (AID, application label, cryptogram, TVR) print only when the cryptogram
            // is not '-', the same test that chose Chip above. Each of these getters must return
            // non-null here or the build returns null.
            if(!data.getApplicationCryptogram().equals("-")){
                // ada emv data
                baos.write("APPL ID  : ".getBytes());
                baos.write(data.getAIDICC().getBytes());
                baos.write(NEW_LINE);

                baos.write("APP NAME : ".getBytes());
                baos.write(data.getApplicationLabel().getBytes());
                baos.write(NEW_LINE);

                baos.write("APP CRYPT: ".getBytes());
                baos.write(data.getApplicationCryptogram().getBytes());
                baos.write(NEW_LINE);

                baos.write("TVR VALUE: ".getBytes());
                baos.write(data.getTerminalVerificationResults().getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // Integer.parseInt needs a plain integer string within int range. Text such as
            // '10.50', an empty string or a value above 2147483647 throws NumberFormatException,
            // and the method returns null.
            int amount = Integer.parseInt(data.getAmount());
            String amountLine = "";
            String strAmount = "";
            if(isVoid){
                strAmount = "- Rp. " + CLNumberUtil.commaFormatter(amount);
            }
            else{
                strAmount = "Rp. " + CLNumberUtil.commaFormatter(amount);
            }

            // Right-aligns the amount in a 21-character line: 'AMOUNT' is 6 characters and the
            // loop adds 15 - strAmount.length() spaces. A 12-character strAmount gets 3 spaces. At
            // 15 characters or more no spaces are added and the line grows. A void's '- ' prefix
            // is counted, so it uses two of the spaces.
            String s = "AMOUNT";

            for (int i = 0; i < (15 - strAmount.length()); i++) {
                s += " ";
            }

            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            // TIP AMOUNT prints as a label only, followed by a dashed rule produced by
            // paddingFormat with an empty left part.
            baos.write("TIP AMOUNT ".getBytes());
            baos.write(NEW_LINE);
            baos.write((CLMessageBuilder.paddingFormat("19", "", "19", "----------------")).getBytes());
            baos.write(NEW_LINE);

            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);

            // The Total Amount line carries only the label, with an empty right part, and no
            // figure is written after it.
            String total = "Total Amount ";

            baos.write(CLMessageBuilder.paddingFormat("15", total, "16", "").getBytes());
            baos.write(NEW_LINE);

            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);

            // The description prints only when it is not the placeholder '-'. It passes through
            // CLMessageBuilder.formatting with 38 before writing, and a null description throws
            // and yields null.
            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write("=NO SIGNATURE REQUIRED=".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            // Terms block: centred, FONT_SIZE_0 and FONT_8X12, one fixed sentence fragment per
            // line, each ended by NEW_LINE and followed by one blank line.
            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write("I Agree to Pay the Total Amount Above and I Have".getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            // Switches back to FONT_SIZE_1 and FONT_5X12 for the Customer Copy marker; the footers
            // that follow print in this size and font.
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            // The formatted footer is cut at each newline character and each piece is written with
            // its own NEW_LINE. The text after the last newline is written afterwards, so 'A\nB'
            // prints 'A', 'B' and then one blank line. A footer with no newline skips the loop and
            // prints whole, and one ending in a newline prints an empty final piece.
            if (data.getFooterReceiptMerchant() != null) {
                // print footer receipt merchant
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // print footer receipt bank
            if (data.getFooterReceiptBank() != null) {
            	String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx, footerBank.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // Four NEW_LINEs feed blank paper after the last text and before POWER_OFF.
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            // toByteArray copies the collected bytes; this is the only assignment to buff, reached
            // only when every earlier step succeeded.
            buff = baos.toByteArray();
        } catch (Exception e) {
            // The exception is only printed, so the caller learns of a failure solely from the
            // null return.
            e.printStackTrace();
        }

        return buff;
    }

    public static byte[] genReceiptNonCashWithSignMaybank(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Same layout as genReceiptNonCashMaybank up to the description, after which a rastered
        // customer signature and a bold 'SIGN' line replace the NO SIGNATURE REQUIRED banner. The
        // catch-all rule is unchanged: any failure, including a null or unusable signature bitmap,
        // returns null.
        byte[] buff = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            // Logo loading matches genReceiptNonCashMaybank: the asset is read in full, decoded,
            // and scaled to 225 pixels wide with its aspect ratio kept.
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            // ============================== TID & MID START ===================================
            int tid_length = data.getTid().length();
            int tid_char_length = tid_length - 4;
            StringBuffer tid_result = new StringBuffer();
            StringBuffer tid_buffer = new StringBuffer();
            for(int i=0; i<tid_char_length; i++){
                tid_buffer.append("*");
            }
            if(!data.getTid().equals("-")) {
                tid_buffer.append(data.getTid().substring(tid_char_length, tid_length));
            }else{
                tid_buffer.append(data.getTid());
            }
            tid_result.append(tid_buffer);

            int mid_length = data.getMid().length();
            int mid_char_length = mid_length - 5;
            StringBuffer mid_result = new StringBuffer();
            StringBuffer mid_buffer = new StringBuffer();
            for(int i=0; i<mid_char_length; i++){
                mid_buffer.append("*");
            }
            if(!data.getMid().equals("-")) {
                mid_buffer.append(data.getMid().substring(mid_char_length, mid_length));
            }else{
                mid_buffer.append(data.getMid());
            }
            mid_result.append(mid_buffer);

            baos.write(CLMessageBuilder.paddingFormat("18", "TERMINAL ID: ", "18", tid_result.toString()).getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("18", "MERCHANT ID: ", "18", mid_result.toString()).getBytes());
            baos.write(NEW_LINE);
            
            //// ============================== TID & MID END ===================================
            baos.write(NEW_LINE);
            if (data.getCardType() != null) {
                baos.write("CARD TYPE : ".getBytes());
                baos.write(data.getCardType().getBytes());
            }
            baos.write(NEW_LINE);
            String entry_mode = "";

            // A '-' cryptogram means Swipe and anything else means Chip; the same test gates the
            // EMV lines further down.
            if(data.getApplicationCryptogram().equals("-")){
                entry_mode = " (Swipe)";
            }
            else{
                entry_mode = " (Chip)";
            }
            baos.write(EMPHASIZE_ON);
            // Same right-to-left grouping in fours as in genReceiptNonCashMaybank, so 16 digits
            // print as four groups of four.
            StringBuilder card = new StringBuilder(data.getCardNo());
            int insertAt = card.length();
            while ((insertAt = (insertAt - 4)) > 0) {
                card.insert(insertAt, " ");
            }
            baos.write(card.toString().getBytes());
            baos.write(entry_mode.getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);
            baos.write(data.getCardHolderName().getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            if (isVoid) {
                baos.write("VOID SALE".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            
            if(isVoid){
                // As in the unsigned layout, EXP shares the printed line of the SALE or VOID SALE
                // label, with width 20 after a void and 29 otherwise.
                baos.write(CLMessageBuilder.paddingFormat("2", "", "20", "EXP  :    **/**").getBytes());
            }
            else{
                baos.write(CLMessageBuilder.paddingFormat("2", "", "29", "EXP  :    **/**").getBytes());
            }
            baos.write(NEW_LINE);

            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDateMaybank(data.getVoidedDate()), "19", "TIME: " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDateMaybank(data.getTransDate()), "19", "TIME: " + data.getTransTime()).getBytes());
            }
            baos.write(NEW_LINE);
            
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(ALIGN_LEFT);

            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH: " + data.getBatchNo(), "19", "TRACE:   " + data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);

            baos.write(CLMessageBuilder.paddingFormat("19", "RREF#: " + data.getRefNo(), "19", "APPR.:   " + data.getApprovalCode()).getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_LEFT);
            
            if(!data.getApplicationCryptogram().equals("-")){
                // ada emv data
                baos.write("APPL ID  : ".getBytes());
                baos.write(data.getAIDICC().getBytes());
                baos.write(NEW_LINE);

                baos.write("APP NAME : ".getBytes());
                baos.write(data.getApplicationLabel().getBytes());
                baos.write(NEW_LINE);

                baos.write("APP CRYPT: ".getBytes());
                baos.write(data.getApplicationCryptogram().getBytes());
                baos.write(NEW_LINE);

                baos.write("TVR VALUE: ".getBytes());
                baos.write(data.getTerminalVerificationResults().getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }
            
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // The amount must parse as an int; the void prefix and the 21-character AMOUNT line
            // work exactly as in genReceiptNonCashMaybank.
            int amount = Integer.parseInt(data.getAmount());
            String amountLine = "";
            String strAmount = "";
            if(isVoid){
                strAmount = "- Rp. " + CLNumberUtil.commaFormatter(amount);
            }
            else{
                strAmount = "Rp. " + CLNumberUtil.commaFormatter(amount);
            }

            String s = "AMOUNT";

            for (int i = 0; i < (15 - strAmount.length()); i++) {
                s += " ";
            }

            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            baos.write("TIP AMOUNT ".getBytes());
            baos.write(NEW_LINE);
            baos.write((CLMessageBuilder.paddingFormat("19", "", "19", "----------------")).getBytes());
            baos.write(NEW_LINE);

            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);

            String total = "Total Amount ";

            baos.write(CLMessageBuilder.paddingFormat("15", total, "16", "").getBytes());
            baos.write(NEW_LINE);

            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);

            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            // Unlike the unsigned layout, no blank line is written between the description and the
            // centred signature image.
            baos.write(ALIGN_CENTER);
            
            Bitmap bmp = data.getSignature();
            // Scales the signature to 128 pixels wide. The height is round(384 / width * height)
            // divided by 3 in integer arithmetic, about 128 * height / width, so the shape is
            // kept: 600x300 gives 192 / 3 = 64, so 128x64, and 384x200 gives 200 / 3 = 66. A
            // computed height under 3 becomes 0, which createScaledBitmap rejects, and a null
            // signature throws on getWidth; both return null.
            Bitmap signature = Bitmap.createScaledBitmap(bmp, 128, (int) Math.round((double) 384 / bmp.getWidth() * bmp.getHeight()) / 3, false);
            byte[] rasterSignature = BBDeviceController.getImageCommand(signature, 150);
            
            // The signature raster is followed by NEW_LINE, then ALIGN_LEFT is restored for the
            // bold 'SIGN' line in FONT_8X12.
            baos.write(rasterSignature, 0, rasterSignature.length);
            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            baos.write("SIGN ________________".getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            // The terms block, Customer Copy marker and footers match genReceiptNonCashMaybank
            // from here to POWER_OFF.
            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write("I Agree to Pay the Total Amount Above and I Have".getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            if (data.getFooterReceiptMerchant() != null) {
                // print footer receipt merchant
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // print footer receipt bank
            if (data.getFooterReceiptBank() != null) {
            	String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx, footerBank.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            // buff is set only after POWER_OFF has been written, so any earlier failure leaves it
            // null.
            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    // =========================== Dynamic MID & TID BNI ==========================
    public static byte[] genReceiptNonCashBNI(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Builds the genReceiptNonCashBNI layout, which has no signature block. Compared with
        // genReceiptNonCashMaybank, TID and MID print unmasked on one line, the card number prints
        // ungrouped, the void label is 'VOID', the total uses CLNumberUtil.commaFormatterBNI on a
        // 'TOTAL' line, and the status lines read PIN SUCCESS and SIGNATURE NOT REQUIRED. Any
        // exception yields null.
        byte[] buff = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            // No blank line follows the merchant header here; ALIGN_LEFT is written directly after
            // the last address or city line.
            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(ALIGN_LEFT);
            // ============================== TID & MID START ===================================
            baos.write(CLMessageBuilder.paddingFormat("18", "TID: " + data.getTid(), "13", "MID: " + data.getMid()).getBytes());
            baos.write(NEW_LINE);
            //// ============================== TID & MID END ===================================
            if (data.getCardType() != null) {
            	if(!data.getApplicationCryptogram().equals("-")){
                    baos.write(data.getCardType().getBytes());
                    baos.write(" (DIP)".getBytes());
                }else{
                    baos.write("CARD TYPE ".getBytes());
                    baos.write(data.getCardType().getBytes());
                }
            }else{
            	 baos.write("CARD TYPE DEBIT".getBytes());
            }
            baos.write(NEW_LINE);
            
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // The card number is written as stored, with no grouping or masking applied here, in
            // bold FONT_8X12.
            baos.write(data.getCardNo().getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);
            baos.write(data.getCardHolderName().getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            if (isVoid) {
                baos.write("VOID".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            baos.write("EXP DATE : **/**".getBytes());
            baos.write(NEW_LINE);
            // The invoice number fills the TRACE NO slot. The date line that follows uses
            // CLDateUtil.getPrintedDate rather than the Maybank-named variant, with voided date
            // and time on voids.
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH NO : " + data.getBatchNo(), "19", "TRACE NO : " + data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);
           

            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getVoidedDate()), "19", "TIME:  " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getTransDate()), "19", "TIME:  " + data.getTransTime()).getBytes());
            }
            baos.write(NEW_LINE);
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(ALIGN_LEFT);

            baos.write(NEW_LINE);

            // Reference number and approval code share one line, with widths '19' and '17'.
            baos.write(CLMessageBuilder.paddingFormat("19", "REF.NO : " + data.getRefNo(), "17", "APPR.CODE:" + data.getApprovalCode()).getBytes());

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);

            // For chip reads, getCardType() is written again when it is set. A null card type
            // leaves that line blank, as the header line already handles null.
            if(!data.getApplicationCryptogram().equals("-")){
                baos.write(NEW_LINE);
                if (data.getCardType() != null) {
                    baos.write(data.getCardType().getBytes());
                }
                baos.write(NEW_LINE);
                // TVR, TC (the application cryptogram) and AID print for chip reads only. The AID
                // line has no NEW_LINE of its own; the first NEW_LINE after the block ends it.
                baos.write("TVR   : ".getBytes());
                baos.write(data.getTerminalVerificationResults().getBytes());
                baos.write(NEW_LINE);
                baos.write("TC    : ".getBytes());
                baos.write(data.getApplicationCryptogram().getBytes());
                baos.write(NEW_LINE);
                baos.write("AID   : ".getBytes());
                baos.write(data.getAIDICC().getBytes());
            }
            // For a swipe these two NEW_LINEs leave two blank lines under the reference line; for
            // a chip read the first ends the AID line and the second leaves one blank line.
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // The amount must parse as an int, as in the other builders;
            // CLNumberUtil.commaFormatterBNI supplies its text.
            int amount = Integer.parseInt(data.getAmount());
            String amountLine = "";
            String strAmount = "";
            if(isVoid){
                strAmount = "- Rp. " + CLNumberUtil.commaFormatterBNI(amount);
            }
            else{
                strAmount = "Rp. " + CLNumberUtil.commaFormatterBNI(amount);
            }
            
            // 'TOTAL' is 5 characters and the loop adds 16 - strAmount.length() spaces, so the
            // line is 21 characters whenever strAmount is 16 or shorter. For a 13-character
            // strAmount that is 3 spaces, and a void's '- ' prefix takes two of them.
            String s = "TOTAL";

            for (int i = 0; i < (16 - strAmount.length()); i++) {
                s += " ";
            }

            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);

            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write(("I Agree to Pay the Total Amount Above and I Have").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
           
            // The status lines print in FONT_SIZE_1 and FONT_5X12, the same setting as the
            // Customer Copy marker written after them.
            baos.write("*** PIN SUCCESS ***".getBytes());
            baos.write(NEW_LINE);
            baos.write("*** SIGNATURE NOT REQUIRED ***".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            // Merchant and bank footers use the newline splitting described in
            // genReceiptNonCashMaybank, each skipped when null.
            if (data.getFooterReceiptMerchant() != null) {
                // print footer receipt merchant
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // print footer receipt bank
            if (data.getFooterReceiptBank() != null) {
            	String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx, footerBank.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    public static byte[] genReceiptNonCashWithSignBNI(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Layout of genReceiptNonCashBNI with a signature block after the description. The
        // signature raster is followed directly by ALIGN_LEFT with no NEW_LINE, the sign line
        // reads 'SIGN X ______________', and no PIN or signature status lines are printed. Any
        // exception yields null.
        byte[] buff = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(ALIGN_LEFT);
            // ============================== TID & MID START ===================================
            baos.write(CLMessageBuilder.paddingFormat("18", "TID: " + data.getTid(), "13", "MID: " + data.getMid()).getBytes());
            baos.write(NEW_LINE);
            //// ============================== TID & MID END ===================================
            if (data.getCardType() != null) {
            	if(!data.getApplicationCryptogram().equals("-")){
                    baos.write(data.getCardType().getBytes());
                    baos.write(" (DIP)".getBytes());
                }else{
                    baos.write("CARD TYPE ".getBytes());
                    baos.write(data.getCardType().getBytes());
                }
            }else{
            	 baos.write("CARD TYPE DEBIT".getBytes());
            }
            baos.write(NEW_LINE);
            
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            baos.write(data.getCardNo().getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);
            baos.write(data.getCardHolderName().getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            if (isVoid) {
                baos.write("VOID".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            baos.write("EXP DATE : **/**".getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH NO : " + data.getBatchNo(), "19", "TRACE NO : " + data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);
           

            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getVoidedDate()), "19", "TIME:  " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getTransDate()), "19", "TIME:  " + data.getTransTime()).getBytes());
            }
            baos.write(NEW_LINE);
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(ALIGN_LEFT);

            baos.write(NEW_LINE);

            baos.write(CLMessageBuilder.paddingFormat("19", "REF.NO : " + data.getRefNo(), "17", "APPR.CODE:" + data.getApprovalCode()).getBytes());

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);

            // For chip reads the card type is written again when it is set. A null type leaves
            // that line blank.
            if(!data.getApplicationCryptogram().equals("-")){
                baos.write(NEW_LINE);
                if (data.getCardType() != null) {
                    baos.write(data.getCardType().getBytes());
                }
                baos.write(NEW_LINE);
                baos.write("TVR   : ".getBytes());
                baos.write(data.getTerminalVerificationResults().getBytes());
                baos.write(NEW_LINE);
                baos.write("TC    : ".getBytes());
                baos.write(data.getApplicationCryptogram().getBytes());
                baos.write(NEW_LINE);
                baos.write("AID   : ".getBytes());
                baos.write(data.getAIDICC().getBytes());
            }
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // Same 21-character TOTAL line as genReceiptNonCashBNI, formatted by
            // CLNumberUtil.commaFormatterBNI; a non-integer amount ends the build with null.
            int amount = Integer.parseInt(data.getAmount());
            String amountLine = "";
            String strAmount = "";
            if(isVoid){
                strAmount = "- Rp. " + CLNumberUtil.commaFormatterBNI(amount);
            }
            else{
                strAmount = "Rp. " + CLNumberUtil.commaFormatterBNI(amount);
            }
            
            String s = "TOTAL";

            for (int i = 0; i < (16 - strAmount.length()); i++) {
                s += " ";
            }

            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);

            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            
            Bitmap bmp = data.getSignature();
            // Signature sizing matches genReceiptNonCashWithSignMaybank: 128 pixels wide, height
            // about 128 * height / width through the 384 and divide-by-3 steps, so a 600x300
            // signature becomes 128x64. A null signature or a computed height of 0 gives null.
            Bitmap signature = Bitmap.createScaledBitmap(bmp, 128, (int) Math.round((double) 384 / bmp.getWidth() * bmp.getHeight()) / 3, false);
            byte[] rasterSignature = BBDeviceController.getImageCommand(signature, 150);
            
            // No NEW_LINE is written between the signature raster and the switch to ALIGN_LEFT for
            // the sign line.
            baos.write(rasterSignature, 0, rasterSignature.length);
            baos.write(ALIGN_LEFT);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            baos.write("SIGN X ______________".getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            
            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write(("I Agree to Pay the Total Amount Above and I Have").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            // Footers follow the same newline splitting as the other card builders and are skipped
            // when null.
            if (data.getFooterReceiptMerchant() != null) {
                // print footer receipt merchant
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // print footer receipt bank
            if (data.getFooterReceiptBank() != null) {
            	String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx, footerBank.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }
    // =========================== Dynamic MID & TID Mandiri ==========================
    public static byte[] genReceiptNonCashMandiri(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Builds the genReceiptNonCashMandiri layout without a signature: unmasked TID and MID,
        // card type defaulting to 'CARD TYPE DEBIT' with no chip marker, SALE or VOID SALE, batch
        // with INVOICE NO, date and time, reference and approval code, a TOTAL line, then a single
        // TC line instead of the full EMV block, and the NO SIGNATURE REQUIRED and PIN
        // VERIFICATION SUCCESS lines. Any exception yields null.
        byte[] buff = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            // ============================== TID & MID START ===================================
            baos.write(CLMessageBuilder.paddingFormat("18", "TID: " + data.getTid(), "13", "MID: " + data.getMid()).getBytes());
            baos.write(NEW_LINE);
            //// ============================== TID & MID END ===================================
            if (data.getCardType() != null) {
                baos.write("CARD TYPE ".getBytes());
                baos.write(data.getCardType().getBytes());
            } else {
                baos.write("CARD TYPE DEBIT".getBytes());
            }
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            baos.write(data.getCardNo().getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);
            baos.write(data.getCardHolderName().getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            if (isVoid) {
                baos.write("VOID SALE".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            // Unlike the other card layouts, the invoice number is labelled INVOICE NO and printed
            // beside BATCH, before the date line.
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH: " + data.getBatchNo(), "19", "INVOICE NO: " + data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);

            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getVoidedDate()), "19", "TIME:  " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getTransDate()), "19", "TIME:  " + data.getTransTime()).getBytes());
            }
            baos.write(NEW_LINE);
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(ALIGN_LEFT);
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "REF. NO: " + data.getRefNo(), "17", "APPR.CODE:" + data.getApprovalCode()).getBytes());

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            // The amount is parsed before the font change, and a parse failure still discards the
            // whole receipt through the catch.
            int amount = Integer.parseInt(data.getAmount());
            
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            String amountLine = "";
            String strAmount = "";
            if(isVoid){
                strAmount = "- Rp. " + CLNumberUtil.commaFormatter(amount);
            }
            else{
                strAmount = "Rp. " + CLNumberUtil.commaFormatter(amount);
            }
            
            // 'TOTAL' plus 16 - strAmount.length() spaces gives a 21-character line for amounts of
            // 16 characters or fewer, as in the BNI-named layouts.
            String s = "TOTAL";

            for (int i = 0; i < (16 - strAmount.length()); i++) {
                s += " ";
            }

            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);

            baos.write(FONT_5X12);
            baos.write(ALIGN_LEFT);
            
            // The TC line always prints: with the placeholder the literal '-' is written,
            // otherwise the cryptogram itself, so swipe and chip receipts have the same line count
            // here.
            baos.write("TC: ".getBytes());
            if (data.getApplicationCryptogram().equals("-")) {
                // tdk ada tc (emv)
                baos.write("-".getBytes());
            } else {
                // ada tc (emv)
                baos.write(data.getApplicationCryptogram().getBytes());
            }
            baos.write(NEW_LINE);
            
            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(ALIGN_CENTER);
            // Both status lines are centred in the current FONT_5X12 before the terms block resets
            // the font size.
            baos.write("NO SIGNATURE REQUIRED".getBytes());
            baos.write(NEW_LINE);
            baos.write("*** PIN VERIFICATION SUCCESS ***".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write("I Agree to Pay the Total Amount Above and I Have".getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            // Merchant and bank footers print with the shared newline splitting, each skipped when
            // null.
            if (data.getFooterReceiptMerchant() != null) {
                // print footer receipt merchant
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // print footer receipt bank
            if (data.getFooterReceiptBank() != null) {
            	String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx, footerBank.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    public static byte[] genReceiptNonCashWithSignMandiri(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Signed variant of genReceiptNonCashMandiri: after the description, a rastered signature
        // and the 'SIGN ________________' line replace the two status lines. Signature sizing
        // follows genReceiptNonCashWithSignMaybank, so a null signature or a computed height of 0
        // returns null along with any other failure.
        byte[] buff = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            // No alignment command is written between the logo and the merchant header here, so
            // the header follows the ALIGN_CENTER written before the logo.
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            // ============================== TID & MID START ===================================
            baos.write(CLMessageBuilder.paddingFormat("18", "TID: " + data.getTid(), "13", "MID: " + data.getMid()).getBytes());
            baos.write(NEW_LINE);
            //// ============================== TID & MID END ===================================
            
            if (data.getCardType() != null) {
                baos.write("CARD TYPE ".getBytes());
                baos.write(data.getCardType().getBytes());
            } else {
                baos.write("CARD TYPE DEBIT".getBytes());
            }
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            baos.write(data.getCardNo().getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);
            baos.write(data.getCardHolderName().getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            if (isVoid) {
                baos.write("VOID SALE".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH: " + data.getBatchNo(), "19", "INVOICE NO: " + data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);

            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getVoidedDate()), "19", "TIME:  " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getTransDate()), "19", "TIME:  " + data.getTransTime()).getBytes());
            }
           
            baos.write(NEW_LINE);
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(ALIGN_LEFT);
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "REF. NO: " + data.getRefNo(), "17", "APPR.CODE:" + data.getApprovalCode()).getBytes());

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            // A non-integer amount ends the build with null; the TOTAL line that follows is 21
            // characters for amounts of 16 characters or fewer.
            int amount = Integer.parseInt(data.getAmount());
            
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            String amountLine = "";
            String strAmount = "";
            if(isVoid){
                strAmount = "- Rp. " + CLNumberUtil.commaFormatter(amount);
            }
            else{
                strAmount = "Rp. " + CLNumberUtil.commaFormatter(amount);
            }
            
            String s = "TOTAL";

            for (int i = 0; i < (16 - strAmount.length()); i++) {
                s += " ";
            }

            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);

            baos.write(FONT_5X12);
            baos.write(ALIGN_LEFT);
            
            baos.write("TC: ".getBytes());
            // As in genReceiptNonCashMandiri, the TC line prints either the literal '-' or the
            // cryptogram.
            if (data.getApplicationCryptogram().equals("-")) {
                // tdk ada tc (emv)
                baos.write("-".getBytes());
            } else {
                // ada tc (emv)
                baos.write(data.getApplicationCryptogram().getBytes());
            }
            
            baos.write(NEW_LINE);
            
            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            
            baos.write(ALIGN_CENTER);
            
            Bitmap bmp = data.getSignature();
            // 128 pixels wide, height round(384 / width * height) / 3; a 384x192 signature gives
            // 192 / 3 = 64, so 128x64.
            Bitmap signature = Bitmap.createScaledBitmap(bmp, 128, (int) Math.round((double) 384 / bmp.getWidth() * bmp.getHeight()) / 3, false);
            byte[] rasterSignature = BBDeviceController.getImageCommand(signature, 150);
            
            // The signature raster is followed by NEW_LINE, then left alignment for the bold sign
            // line.
            baos.write(rasterSignature, 0, rasterSignature.length);
            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            baos.write("SIGN ________________".getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write("I Agree to Pay the Total Amount Above and I Have".getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            
            if (data.getFooterReceiptMerchant() != null) {
                // print footer receipt merchant
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // print footer receipt bank
            if (data.getFooterReceiptBank() != null) {
            	String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx, footerBank.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);
            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    public static byte[] genReceiptDimo(CLPaymentResponse data, boolean isVoid) {
        // Builds a QR payment receipt without logo or Context: bold merchant name, TID, MID,
        // transaction date and time, time zone, bank reference and issuer name, a 'BUKTI
        // PEMBAYARAN' heading with the merchant transaction ID, then bill amount, an optional
        // discount or coupon line and the paid amount. A void prefixes amounts with '- ' but still
        // prints the transaction date. Any exception yields null.
        byte[] buff = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);

            // The merchant name prints bold in FONT_8X12; FONT_5X12 is selected before the address
            // lines.
            baos.write(FONT_8X12);

            baos.write(EMPHASIZE_ON);
            baos.write(data.getMerchant().getName().getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(FONT_5X12);
            baos.write(NEW_LINE);

            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);

            // TID and MID print on separate lines with no padding or masking.
            baos.write(("TID : " + data.getTid()).getBytes());
            baos.write(NEW_LINE);
            baos.write(("MID : " + data.getMid()).getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "DATE : "+ CLDateUtil.getPrintedDate(data.getTransDate()), "19","TIME : "+data.getTransTime()).getBytes());
            baos.write(NEW_LINE);

            // Here NEW_LINE is written before ALIGN_LEFT, the reverse of the card layouts' order.
            baos.write(ALIGN_RIGHT);
            baos.write("(GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());
            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);

            // Reference and issuer come from the app-bank fields rather than getRefNo.
            baos.write(("REF. NO : " + data.getAppBankRefId()).getBytes());
            baos.write(NEW_LINE);
            baos.write(("ISSUER NAME : " + data.getAppBankName()).getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(FONT_8X12);
            // Two 24-underscore rules in FONT_8X12 frame the centred heading and invoice ID line.
            baos.write("________________________".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(EMPHASIZE_ON);
            baos.write("BUKTI PEMBAYARAN".getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            baos.write(EMPHASIZE_ON);
            baos.write(("Invoice ID : " + data.getMerchantTransactionId()).getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write("________________________".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_LEFT);
            baos.write(FONT_5X12);
            String amountLine = "";

            // The bill amount is right-aligned to 38 characters: 'Bill Amount : ' is 14 characters
            // and the loop adds 24 - strAmount.length() spaces. A 10-character strAmount gets 14
            // spaces. The void prefix is applied before the loop, so it uses two of those spaces.
            Integer billamount = Integer.parseInt(data.getAmount());

            String strAmount = "IDR " + CLNumberUtil.commaFormatter(billamount);
            String s = "Bill Amount : ";
            if(isVoid)strAmount = "- " + "IDR " + CLNumberUtil.commaFormatter(billamount);
            for (int i = 0; i < (24 - strAmount.length()); i++) {
                s += " ";
            }
            amountLine = s + strAmount;
            baos.write(amountLine.getBytes());
            baos.write(NEW_LINE);

            // discount starts at 0 and changes only for the listed codes. A switch on a null
            // String throws NullPointerException, so a null bank code makes the whole receipt
            // null.
            Integer discount = 0;
            switch (data.getAppBankCode()){
                // Prints a 'Discount : ' line padded to 38 characters (11 + 27) showing '(-) IDR '
                // and the formatted discount, which must parse as an int. The void prefix is not
                // applied to this line.
                case "PERMANENT_PERCENTAGE":
                    discount = Integer.parseInt(data.getAppDiscountAmount());
                    String strDiskon = "(-) IDR " + CLNumberUtil.commaFormatter(discount);
                    String disc = "Discount : ";
                    for (int i = 0; i < (27 - strDiskon.length()); i++) {
                        disc += " ";
                    }
                    amountLine = disc + strDiskon;
                    baos.write(amountLine.getBytes());
                    baos.write(NEW_LINE);
                    break;
                // These four codes share one 'Coupon : ' line padded to 38 characters (9 + 29),
                // with the same '(-) IDR ' form.
                case "CASH":
                case "PERCENTAGE":
                case "COUPON_CASH":
                case "COUPON_PERCENTAGE":
                    discount = Integer.parseInt(data.getAppDiscountAmount());
                    String strCoupon = "(-) IDR " + CLNumberUtil.commaFormatter(discount);
                    String coupon = "Coupon : ";
                    for (int i = 0; i < (29 - strCoupon.length()); i++) {
                        coupon += " ";
                    }
                    amountLine = coupon + strCoupon;
                    baos.write(amountLine.getBytes());
                    baos.write(NEW_LINE);
                    break;
                // Any other code prints a blank line where the discount line would be and leaves
                // discount at 0.
                default:
                    baos.write(NEW_LINE);
                    break;
            }

            baos.write(NEW_LINE);

            baos.write(EMPHASIZE_ON);
            // Paid amount is the bill amount, parsed again, minus the discount: 100000 with a
            // 15000 discount gives 85000 before formatting. A discount larger than the amount
            // gives a negative figure.
            Integer amount = Integer.parseInt(data.getAmount()) - discount;
            String strResult = "IDR " + CLNumberUtil.commaFormatter(amount);

            if(isVoid)strResult = "- " + "IDR " + CLNumberUtil.commaFormatter(amount);
            // 'Paid Amount : ' is 14 characters padded with 18 - strResult.length() spaces, so
            // this bold line is 32 characters wide rather than the 38 of the lines above.
            String v = "Paid Amount : ";
            for (int i = 0; i < (18 - strResult.length()); i++) {
                v += " ";
            }
            amountLine = v + strResult;
            baos.write(amountLine.getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            // The closing lines are centred and fixed text, followed by four feed lines before
            // POWER_OFF.
            baos.write("--- CUSTOMER COPY ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write("PAY BY QR".getBytes());
            baos.write(NEW_LINE);
            baos.write("A SERVICE BY DIMO".getBytes());
            baos.write(NEW_LINE);
            baos.write("*** PROVIDED BY EXAMPLEPAY ***".getBytes());
            baos.write(NEW_LINE);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    public static byte[] genReceiptCash(CLPaymentResponse data) {
        // Builds a cash receipt with no logo, no void variant and no bank footer: merchant header,
        // CASH RECEIPT title, transaction ID, invoice number, date through
        // CLDateUtil.getReversePrintedDate, time, a TOTAL line, optional description, RECEIVED BY
        // with the user name, and the merchant footer in FONT_10X18. Any exception yields null.
        byte[] buff = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(FONT_8X12);
            baos.write(ALIGN_LEFT);
            baos.write(EMPHASIZE_ON);
            baos.write("CASH RECEIPT".getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(FONT_5X12);

            // Each field is a label and value pair through paddingFormat; the label width is '18'
            // for TRANSACTION ID and TIME and '19' for INVOICE NO and DATE, and every value width
            // is '19'.
            baos.write(CLMessageBuilder.paddingFormat("18", "TRANSACTION ID:", "19", data.getTransactionId()).getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "INVOICE NO:", "19", data.getInvoiceNo()).getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("19", "DATE:", "19", CLDateUtil.getReversePrintedDate(data.getTransDate())).getBytes());
            baos.write(NEW_LINE);
            baos.write(CLMessageBuilder.paddingFormat("18", "TIME:", "19", data.getTransTime()).getBytes());
            baos.write(NEW_LINE);

            baos.write(NEW_LINE);

            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);

            // 'TOTAL' plus 16 - strAmount.length() spaces gives a 21-character line, e.g. 3 spaces
            // for a 13-character strAmount; a non-integer amount returns null.
            int amount = Integer.parseInt(data.getAmount());
            String strAmount = "Rp. " + CLNumberUtil.commaFormatter(amount);
            String s = "TOTAL";

            for (int i = 0; i < (16 - strAmount.length()); i++) {
                s += " ";
            }

            String amountLine = s + strAmount;
            baos.write(amountLine.getBytes());

            baos.write(EMPHASIZE_OFF);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(FONT_5X12);
            baos.write(ALIGN_LEFT);

            // Unlike the card layouts, a second NEW_LINE follows the description here.
            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // The user name has no null check; a null name ends the build with null.
            baos.write("RECEIVED BY :  ".getBytes());
            baos.write(data.getUserName().getBytes());

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(ALIGN_CENTER);

            // The footer prints centred in FONT_SIZE_0 and FONT_10X18, split at newline characters
            // like the other footers.
            baos.write(FONT_SIZE_0);
            baos.write(FONT_10X18);

            if (data.getFooterReceiptMerchant() != null) {
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx, footerMerchant.length()).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }
    
    // =========================== OVO =========================
    public static byte[] genReceiptOvo(Context context, String path, CLPaymentResponse data, boolean isVoid) {
        // Builds a wallet sale or void receipt: logo, merchant header, unmasked TID and MID, 'OVO'
        // with the card number, the transaction label, reference with masked expiry, batch and
        // trace, date with approval code, time with zone, a TOTAL line, description, status lines,
        // terms, Customer Copy and optional footers. Any exception yields null.
        byte[] buff = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            // logo
            baos.write(ALIGN_CENTER);
            // Logo loading and the 225-pixel aspect-preserving scale match the card layouts.
            InputStream buffer = context.getAssets().open(path);
            int size = buffer.available();
            byte[] image = new byte[size];
            buffer.read(image);
            buffer.close();

            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, size);

            int scaleTo = 225;
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, (int) Math.round((double) scaleTo / bitmap.getWidth() * bitmap.getHeight()), false);

            byte[] rasterImage = BBDeviceController.getImageCommand(pic, 150);
            baos.write(rasterImage, 0, rasterImage.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);

            baos.write(data.getMerchant().getName().getBytes());
            baos.write(NEW_LINE);
            if (data.getMerchant().getAddressSecond() != null) {
                baos.write(data.getMerchant().getAddressSecond().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getAddressFirst() != null) {
                baos.write(data.getMerchant().getAddressFirst().getBytes());
                baos.write(NEW_LINE);
            }
            if (data.getMerchant().getCity() != null) {
                baos.write(data.getMerchant().getCity().getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(ALIGN_LEFT);
            baos.write(("TID: " + data.getTid()).getBytes());
            baos.write(NEW_LINE);
            baos.write(("MID: " + data.getMid()).getBytes());
            baos.write(NEW_LINE);

            baos.write(NEW_LINE);

            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            // 'OVO' and the card number in parentheses share one bold FONT_8X12 line. Emphasis
            // stays on through the SALE or VOID SALE label and is turned off only after FONT_5X12
            // is selected.
            baos.write("OVO".getBytes());
            baos.write((" (" + data.getCardNo() + ")").getBytes());

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            if (isVoid) {
                baos.write("VOID SALE".getBytes());
            } else {
                baos.write("SALE".getBytes());
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(FONT_5X12);
            baos.write(EMPHASIZE_OFF);

            baos.write(CLMessageBuilder.paddingFormat("19", "RREF#: " + data.getRefNo(), "19", "EXP  :  **/**").getBytes());
            baos.write(NEW_LINE);

            // TRACE shows getTraceNo here, while the card layouts print the invoice number under
            // their TRACE labels.
            baos.write(CLMessageBuilder.paddingFormat("19", "BATCH: " + data.getBatchNo(), "19", "TRACE: " + data.getTraceNo()).getBytes());
            baos.write(NEW_LINE);

            // A void shows the voided date beside the approval code; otherwise the transaction
            // date.
            if (isVoid) {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getVoidedDate()), "19", "APPR : " + data.getApprovalCode()).getBytes());
            } else {
                baos.write(CLMessageBuilder.paddingFormat("19", "DATE : " + CLDateUtil.getPrintedDate(data.getTransDate()), "19", "APPR : " + data.getApprovalCode()).getBytes());
            }

            baos.write(NEW_LINE);

            // The time has no padding, and ' (GMT' + zone + ')' follows on the same line rather
            // than in a separate right-aligned block.
            if (isVoid) {
                baos.write(("TIME : " + data.getVoidedTime()).getBytes());
            } else {
                baos.write(("TIME : " + data.getTransTime()).getBytes());
            }

            baos.write(" (GMT".getBytes());
            baos.write(data.getClientTransactionTimeZone().getBytes());
            baos.write(")".getBytes());

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(FONT_8X12);
            baos.write(EMPHASIZE_ON);
            int amount = Integer.parseInt(data.getAmount());
            String strAmount = "";
            if (isVoid) {
                strAmount = "- Rp. " + CLNumberUtil.commaFormatter(amount);
            } else {
                strAmount = "Rp. " + CLNumberUtil.commaFormatter(amount);
            }

            // A StringBuilder gives the same 21-character TOTAL line as the other builders when
            // strAmount is 16 characters or fewer.
            StringBuilder s = new StringBuilder("TOTAL");

            for (int i = 0; i < (16 - strAmount.length()); i++) {
                s.append(" ");
            }

            s.append(strAmount);
            baos.write(s.toString().getBytes());
            baos.write(EMPHASIZE_OFF);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(FONT_5X12);
            baos.write(ALIGN_LEFT);

            if (!data.getTransDesc().equals("-")) {
                baos.write("DESC: ".getBytes());
                baos.write(NEW_LINE);
                baos.write(CLMessageBuilder.formatting(data.getTransDesc(), 38).getBytes());
                baos.write(NEW_LINE);
            }

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            // Both status lines are centred in FONT_5X12 after a blank line.
            baos.write("*** OVO SUCCESS ***".getBytes());
            baos.write(NEW_LINE);
            baos.write("*** SIGNATURE NOT REQUIRED ***".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_0);
            baos.write(FONT_8X12);
            baos.write("I Agree to Pay the Total Amount Above and I Have".getBytes());
            baos.write(NEW_LINE);
            baos.write(("Received The Goods or/and Services Accordingly.").getBytes());
            baos.write(NEW_LINE);
            baos.write(("All sales are Final. Any Warranty, Cancellation").getBytes());
            baos.write(NEW_LINE);
            baos.write(("or/and Exchange Policy of Goods or/and Services").getBytes());
            baos.write(NEW_LINE);
            baos.write(("are Set in the Terms and Conditions Apply from").getBytes());
            baos.write(NEW_LINE);
            baos.write(("the Respective Merchant. Any Merchant Credit").getBytes());
            baos.write(NEW_LINE);
            baos.write(("shall Not be Refunded Back to").getBytes());
            baos.write(NEW_LINE);
            baos.write(("Card Originally Charged").getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);
            baos.write(FONT_5X12);
            baos.write("--- Customer Copy ---".getBytes());
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            if (data.getFooterReceiptMerchant() != null) {
                String footerMerchant = CLMessageBuilder.formatting(data.getFooterReceiptMerchant(), 38);
                int start_idx = 0;
                int end_idx = footerMerchant.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerMerchant.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerMerchant.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerMerchant.substring(start_idx).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            if (data.getFooterReceiptBank() != null) {
                String footerBank = CLMessageBuilder.formatting(data.getFooterReceiptBank(), 38);
                int start_idx = 0;
                int end_idx = footerBank.indexOf("\n");
                while (end_idx != -1) {
                    baos.write(footerBank.substring(start_idx, end_idx).getBytes());
                    baos.write(NEW_LINE);

                    start_idx = end_idx + 1;
                    end_idx = footerBank.indexOf("\n", start_idx);
                }
                // print last index -- if there is any
                baos.write(footerBank.substring(start_idx).getBytes());
                baos.write(NEW_LINE);
                baos.write(NEW_LINE);
            }

            // Three feed lines here, one fewer than the other card layouts.
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    // ======================== Free Text ========================
    public static byte[] genReceiptFreeText(ArrayList<CLPrintObject> list) {
        // Renders caller-built CLPrintObject items in list order. Each item picks an alignment and
        // a format: TITLE, BARCODE, SMALL_LOGO and QR_CODE have fixed handling, while NORMAL,
        // NORMAL_BIG and BOLD choose a font and column width for their text lines, and any other
        // format prints text in the current font. An empty list still yields the setup commands,
        // three NEW_LINEs and POWER_OFF. A null list, item, align or format returns null.
        byte[] buff = null;

        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(INIT);

            baos.write(POWER_ON);

            baos.write(ALIGN_CENTER);
            baos.write(CHAR_SPACING_0);
            baos.write(FONT_SIZE_1);

            for (int i = 0; i < list.size(); i++) {
                // Every alignment branch sets padding to 38, so alignment never changes it; only
                // the text-format branches below set a different value. An unmatched align value
                // falls back to left.
                byte[] align = ALIGN_LEFT;
                int padding = 38;
                if (list.get(i).getAlign().equals(CLPrintAlignEnum.LEFT)) {
                    padding = 38;

                    align = ALIGN_LEFT;
                } else if (list.get(i).getAlign().equals(CLPrintAlignEnum.CENTER)) {
                    padding = 38;

                    align = ALIGN_CENTER;
                } else if (list.get(i).getAlign().equals(CLPrintAlignEnum.RIGHT)) {
                    padding = 38;

                    align = ALIGN_RIGHT;
                } else {
                    padding = 38;

                    align = ALIGN_LEFT;
                }

                // A TITLE item writes its text unsplit, bold in FONT_10X18, with a NEW_LINE before
                // and after. FONT_10X18 stays selected for a later item whose format writes no
                // font command.
                if (list.get(i).getFormat().equals(CLPrintEnum.TITLE)) {
                    baos.write(NEW_LINE);
                    baos.write(align);
                    baos.write(EMPHASIZE_ON);
                    baos.write(FONT_10X18);
                    baos.write(list.get(i).getFreeText().getBytes());
                    baos.write(EMPHASIZE_OFF);
                    baos.write(NEW_LINE);
                } else if (list.get(i).getFormat().equals(CLPrintEnum.BARCODE)) {
                    baos.write(align);
                    byte[] image;
                    int scaleTo = 256;
                    // Barcodes are forced to 256x84 pixels regardless of their source shape, and
                    // no NEW_LINE follows the image.
                    Bitmap pic = Bitmap.createScaledBitmap(list.get(i).getBitmap(), scaleTo, 84, false);
                    image = BBDeviceController.getImageCommand(pic, 150);
                    baos.write(image, 0, image.length);
                } else if (list.get(i).getFormat().equals(CLPrintEnum.SMALL_LOGO)) {
                    baos.write(align);
                    byte[] image;
                    int scaleTo = 96;
                    // Math.round on the int 96 returns 96, so small logos are scaled to a 96x96
                    // square.
                    Bitmap pic = Bitmap.createScaledBitmap(list.get(i).getBitmap(), scaleTo, Math.round(scaleTo), false);
                    image = BBDeviceController.getImageCommand(pic, 150);
                    baos.write(image, 0, image.length);
                } else if (list.get(i).getFormat().equals(CLPrintEnum.QR_CODE)) {
                    baos.write(NEW_LINE);
                    baos.write(align);
                    
                    byte[] image;
                    int scaleTo = 384;
                    // QR codes get a leading NEW_LINE and are scaled to a 384x384 square.
                    Bitmap pic = Bitmap.createScaledBitmap(list.get(i).getBitmap(), scaleTo, scaleTo, false);
                    image = BBDeviceController.getImageCommand(pic, 150);
                    baos.write(image, 0, image.length);
                } else {
                    baos.write(align);
                    // NORMAL selects FONT_5X12 and NORMAL_BIG FONT_8X12, both with padding 38;
                    // BOLD selects FONT_8X12 with emphasis and padding 22. Any other format sets
                    // padding 0 and writes no font command.
                    if (list.get(i).getFormat().equals(CLPrintEnum.NORMAL)) {
                        padding = 38;

                        baos.write(FONT_5X12);
                    } else if (list.get(i).getFormat().equals(CLPrintEnum.NORMAL_BIG)) {
                        padding = 38;

                        baos.write(FONT_8X12);
                    } else if (list.get(i).getFormat().equals(CLPrintEnum.BOLD)) {
                        padding = 22;

                        baos.write(FONT_8X12);
                        baos.write(EMPHASIZE_ON);
                    } else {
                        padding = 0;
                    }

                    // Splits on newline characters. String.split drops trailing empty strings, so
                    // 'A\nB\n\n' gives two lines, while an empty text gives one empty line.
                    String[] free_text = list.get(i).getFreeText().split("\\n");

                    for (int j = 0; j < free_text.length; j++) {
                        if (free_text[j].contains("[t]")) {
                            String[] format = free_text[j].split("\\[t\\]", -1);
                            // In a "[t]" line the gap is the padding minus the raw line length
                            // plus 2, and that raw length still counts the three marker
                            // characters, so the finished line is always padding - 1 wide.
                            // Example: "Item[t]100" with padding 38 gives 28 + 2 = 30 spaces, and
                            // 4 + 30 + 3 = 37 characters. BOLD (padding 22) lines come out 21
                            // wide. A line whose text ends right at "[t]" keeps an empty second
                            // part, which prints as nothing. With more than one "[t]", only the
                            // first two parts are printed.
                            int padding_value = (padding - free_text[j].length());
                            String empty_space = "";

                            // hardcode 2 lagi
                            for (int k = 0; k < (padding_value + 2); k++) {
                                empty_space += " ";
                            }

                            baos.write((format[0] + empty_space + format[1]).getBytes());
                        } else {
                            baos.write(free_text[j].getBytes());
                        }
                        baos.write(NEW_LINE);
                    }
                    // Written after every text item, BOLD or not, so the next item starts without
                    // emphasis.
                    baos.write(EMPHASIZE_OFF);
                }
            }
            // Three feed lines follow the last item, then POWER_OFF closes the stream.
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(POWER_OFF);

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }

    public static byte[] generateBarcode(Bitmap bitmap) {
        // Prints one bitmap centred as a 256x256 square, with two NEW_LINEs before it and six
        // after, inside the usual INIT, POWER_ON and POWER_OFF frame. No text is written, and any
        // exception, including from scaling or rastering, returns null.
        byte[] buff = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            baos.write(INIT);

            baos.write(POWER_ON);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(ALIGN_CENTER);
            int scaleTo = 256;
            // Math.round on the int 256 returns 256, so the bitmap is scaled to a square whatever
            // its source proportions.
            Bitmap pic = Bitmap.createScaledBitmap(bitmap, scaleTo, Math.round(scaleTo), false);
            byte[] image = BBDeviceController.getImageCommand(pic, 150);
            baos.write(image, 0, image.length);

            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);
            baos.write(NEW_LINE);

            baos.write(POWER_OFF);
            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buff;
    }
}
