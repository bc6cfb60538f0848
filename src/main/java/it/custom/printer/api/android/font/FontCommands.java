/*
 * Translates a PrinterFont into printer command bytes. buildFontCommand packs the font's flags
 * into one style value, then appends justification, a packed size value and one or two position
 * values split into low and high bytes. buildStyleCommand instead emits a fixed prefix followed by
 * one short sequence per enabled attribute. Both collect output in a CommandBuffer and return its
 * bytes.
 */
package it.custom.printer.api.android.font;

import it.custom.printer.api.android.PrinterFont;
import it.custom.printer.api.android.protocol.PrinterCommands;
import it.custom.printer.api.android.command.CommandEncoder;
import it.custom.printer.api.android.command.CommandBuffer;
import it.custom.printer.api.android.log.PrinterLogger;

public class FontCommands {

    public static byte[] buildFontCommand(PrinterFont font, int carriageReturnCount, int spacesAfterFont) {
        // Bit mask built from the font flags: a type other than 0 sets 1, bold sets 8, italic 64
        // and underline 128; e.g. bold plus underline gives 8 | 128 = 136.
        int key = 0;
        // widthMap[w] is w*16 and heightMap[h] is h, so the size value carries width in the high
        // nibble and height in the low one; both indexes must be 0 to 7 or the lookup throws
        // ArrayIndexOutOfBoundsException.
        int[] widthMap = new int[]{0, 16, 32, 48, 64, 80, 96, 112};
        int[] heightMap = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        CommandBuffer outputStream = new CommandBuffer();
        if (font.getCharFontType() != 0) {
            key |= 1;
            PrinterLogger.log("Font - Type B");
        }

        if (font.getEmphasized()) {
            key |= 8;
            PrinterLogger.log("Font - Bold");
        }

        if (font.getItalic()) {
            key |= 64;
            PrinterLogger.log("Font - Italic");
        }

        if (font.getUnderline()) {
            key |= 128;
            PrinterLogger.log("Font - Underline");
        }

        // The order of appends is fixed: style, justification, size, position, then the optional
        // second position.
        outputStream.append(CommandEncoder.encode(PrinterCommands.STYLE, key));
        outputStream.append(CommandEncoder.encode(PrinterCommands.JUSTIFICATION, font.getJustification()));
        // key is reused for the size value: width 2 and height 1 give 32 | 1 = 33.
        key = heightMap[font.getCharHeight()] | widthMap[font.getCharWidth()];
        PrinterLogger.log("Font - Size " + key);
        outputStream.append(CommandEncoder.encode(PrinterCommands.SIZE, key));
        // The count is sent as low byte then high byte: 300 gives 300 & 255 = 44 and 300 >> 8 = 1.
        outputStream.append(CommandEncoder.encode(PrinterCommands.POSITION, carriageReturnCount & 255, carriageReturnCount >> 8));
        // -1 means no second position sequence is sent at all.
        if (spacesAfterFont != -1) {
            outputStream.append(CommandEncoder.encode(PrinterCommands.SECOND_POSITION, spacesAfterFont & 255, spacesAfterFont >> 8));
        }

        return outputStream.toByteArray();
    }

    /**
     * Emits a fixed prefix, then only the attributes set on the font, in the order bold,
     * underline, width, height; italic and font type are not read here.
     */
    public static byte[] buildStyleCommand(PrinterFont font, int dataLength, int dataHeight) {
        int[] config = new int[]{0};
        int[] charSet = new int[]{2};
        int[] escPCommand1 = new int[]{1};
        int[] bold = new int[]{3};
        int[] thickUnderline = new int[]{27, 81};
        CommandBuffer outputStream = new CommandBuffer();
        outputStream.append(CommandEncoder.encode(config));
        outputStream.append(CommandEncoder.encode(new int[]{7, 4, 27, 113}));

        if (font.getEmphasized()) {
            outputStream.append(CommandEncoder.encode(bold));
            PrinterLogger.log("Font - Bold");
        }

        if (font.getUnderline()) {
            outputStream.append(CommandEncoder.encode(thickUnderline));
            PrinterLogger.log("Font - Underline");
        }

        // Any nonzero width or height adds the same one-value sequence; the size itself is not
        // encoded, so widths 1 and 7 produce identical bytes.
        if (font.getCharWidth() != 0) {
            outputStream.append(CommandEncoder.encode(charSet));
        }

        if (font.getCharHeight() != 0) {
            outputStream.append(CommandEncoder.encode(escPCommand1));
        }

        return outputStream.toByteArray();
    }
}
