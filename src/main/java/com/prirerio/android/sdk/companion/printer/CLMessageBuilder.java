package com.prirerio.android.sdk.companion.printer;

/**
 * <h1>@class CLMessageBuilder</h1>
 * <p> This class operate certainly to processing message
 * that will be print out by the Printer Device.</p>
 */

public class CLMessageBuilder {

    /**
     * Markup tokens for the printer, not literal text.
     */
    private static String newLine = "{br}";
    private static String resetFormat = "{reset}";

    /**
     * Pads {@code left} and {@code right} to the given column widths.
     */
    static String paddingFormat(String formatLeft, String left, String formatRight, String right) {

        // Widths are minimums and longer text is not cut. Example: ("10","Total","6","5000") gives
        // "Total" padded to 10 columns, then "5000" right-aligned in 6.
        return String.format("%1$-" + formatLeft + "s%2$"
                +formatRight + "s", left, right);
    }

    /**
     * Wraps {@code data} into lines of at most {@code width} characters, breaking at spaces where possible.
     */
    static String formatting(String data, int width) {
        // Recursion stops when substring throws because the remaining text is shorter than width.
        // That text is then returned trimmed. Width must be at least 1; with 0 it never advances.
        try {
            data = data.trim();
            String left = data.substring(0, width);
            if (left.lastIndexOf(' ') < 0)
                left += "\n" + formatting(
                        data.substring(width), width);
            else
                left = left.substring(0, left.lastIndexOf(' ')) + "\n"
                        + formatting(data.substring(left.lastIndexOf(' ')), width);
            // Trimming removes the trailing newline left when the tail is empty. Example: width
            // 10, "hello big world" gives "hello big\nworld".
            data = left.trim();
        } catch (IndexOutOfBoundsException e) {}
        return data;
    }
}
