/*
 * Robolectric tests of the printer API. One test checks that PrinterFactory maps a known model
 * code to its model class and an unknown code to null. The others compare the byte arrays
 * FontCommands builds for a fully styled font and for a default font.
 */
package it.custom.printer.api.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.custom.printer.api.android.font.FontCommands;
import it.custom.printer.api.android.model.PrinterFactory;
import it.custom.printer.api.android.model.PrinterModelTwentyTwo;
import it.custom.printer.api.android.protocol.PrinterTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterApiTest {

    @Test
    public void factoryOpensTheModelOfAKnownCodeAndNoneForAnUnknownOne() throws Exception {
        // The anonymous transport overrides nothing; opening a model only needs an instance.
        PrinterTransport transport = new PrinterTransport() { };

        CustomPrinter printer = PrinterFactory.open(22, transport);

        assertEquals(PrinterModelTwentyTwo.class, printer.getClass());
        // An unknown model code yields null rather than an exception.
        assertNull(PrinterFactory.open(1000, transport));
    }

    @Test
    public void fontCommandSetsStyleJustificationSizeAndPositions() {
        PrinterFont font = font();

        // bold + underline = 136, height 1 | width 2 << 4 = 33, 300 = 44 + 1 * 256
        assertArrayEquals(bytes(27, 33, 136, 27, 97, 1, 29, 33, 33, 27, 36, 44, 1, 27, 92, 5, 0),
                FontCommands.buildFontCommand(font, 300, 5));
        // With -1 as the second position, the last four bytes (27, 92, 5, 0 in the call above) are
        // left out, leaving 13 bytes.
        assertArrayEquals(bytes(27, 33, 136, 27, 97, 1, 29, 33, 33, 27, 36, 44, 1),
                FontCommands.buildFontCommand(font, 300, -1));
    }

    @Test
    public void styleCommandAddsBoldUnderlineWidthAndHeight() {
        assertArrayEquals(bytes(0, 7, 4, 27, 113, 3, 27, 81, 2, 1), FontCommands.buildStyleCommand(font(), 10, 2));
        // A default PrinterFont yields only the five-byte prefix. Every byte after it in the first
        // case therefore comes from the options set in font().
        assertArrayEquals(bytes(0, 7, 4, 27, 113), FontCommands.buildStyleCommand(new PrinterFont(), 10, 2));
    }

    private static PrinterFont font() {
        PrinterFont font = new PrinterFont();
        font.setEmphasized(true);
        font.setUnderline(true);
        font.setJustification(1);
        font.setCharHeight(1);
        font.setCharWidth(2);
        return font;
    }

    /**
     * The narrowing cast wraps values above 127, for example 136 to -120, to match the signed
     * bytes the builders return.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++)
            bytes[i] = (byte) values[i];
        return bytes;
    }
}
