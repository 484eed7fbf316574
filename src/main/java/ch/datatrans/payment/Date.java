/*
 * Turns a date string or a year, month and day into a java.util.Date and keeps it as text rendered
 * with the pattern at lookup index 0, which getFormatted returns. The string constructor tries the
 * pattern at index 2 first, falls back to the pattern at index 0, and throws
 * IllegalArgumentException only when both fail. Both constructors end in formatDate, so formatted
 * is set once construction succeeds.
 */
package ch.datatrans.payment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.net.tls.Preconditions2;

/**
 * Date format
 */
public class Date {

    public String formatted;

    /**
     * Constructs the date
     *
     * @param dateString the date as a string
     */
    public Date(String dateString) {
        Preconditions2.checkNotNull(dateString, getString(3));

        DateFormat format = new SimpleDateFormat(getString(2));
        java.util.Date result;
        try {
            result = format.parse(dateString);
        } catch (ParseException ignored) {
            // The fallback parses with the same pattern that formatDate writes, so text already in
            // output form is accepted.
            format = new SimpleDateFormat(getString(0));
            try {
                result = format.parse(dateString);
            } catch (ParseException ignored2) {
                throw new IllegalArgumentException(getString(1));
            }
        }

        formatDate(result);
    }

    /**
     * Builds a new SimpleDateFormat on each call rather than sharing one instance.
     */
    public final void formatDate(java.util.Date result) {
        String formatPattern = getString(0);
        DateFormat format;
        format = new SimpleDateFormat(formatPattern);
        formatted = format.format(result);
    }

    /**
     * Constructs the date
     *
     * @param year  the year
     * @param month the month (jan = 1, feb = 2 ...)
     * @param day   the day
     */
    @SuppressWarnings("MagicConstant")
    public Date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar months start at zero, so month 3 becomes Calendar.MONTH 2; fields not set here
        // keep the values of the current time.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);

        formatDate(c.getTime());
    }

    public String getFormatted() {
        return formatted;
    }

    /*
     * Strings lookup table
     */
    private static String getString(int index) {
        return lookupStrings[index];
    }

    public static final String[] lookupStrings = new String[]{
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    /**
     * Reverses the XOR masking of a lookup string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The five key values repeat every five characters; XOR with the same key restores the
            // original characters.
            int position = i % 5;
            chars[i] = (char) (chars[i] ^ (position == 0 ? 108 : position == 1 ? 78 : position == 2 ? 31 : position == 3 ? 38 : 26));
        }
        return new String(chars).intern();
    }
}
