/*
 * Converts API time strings to numbers: a formatted date to epoch seconds, and a seconds string to
 * a long.
 */
package com.norriren.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The API's times: dates as "yyyy-MM-dd HH:mm:ss", lengths as a number of seconds.
 */
public class DateTimeUtils {

    /**
     * The date as seconds since the epoch.
     */
    public static long dateToTimestamp(String date) {
        try {
            // The date is parsed in the default time zone and divided by 1000 to drop the
            // milliseconds. A new formatter is made on each call, so no formatter state is shared
            // between threads.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            // A malformed date comes out as an unchecked exception that carries the text and the
            // parse error.
            throw new IllegalArgumentException(date, e);
        }
    }

    public static long parseSeconds(String seconds) {
        // Surrounding whitespace is trimmed; anything else that is not numeric throws
        // NumberFormatException.
        return Long.parseLong(seconds.trim());
    }
}
