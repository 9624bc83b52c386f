/*
 * Formats API number strings for display with BigDecimal, and rounds floats to ints.
 */
package com.norriren.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Numbers from the API as the lists show them.
 */
public class PriceFormatter {

    /**
     * The number without trailing zeros: "9.90" shows "9.9", "20.00" shows "20".
     */
    public static String format(String number) {
        // The string is trimmed first, and text that is not a decimal number throws
        // NumberFormatException. toPlainString keeps "20" rather than the scientific form 2E+1.
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }

    public static int toInt(float value) {
        // Rounds half up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }
}
