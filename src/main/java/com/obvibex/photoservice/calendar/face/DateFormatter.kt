/*
 * Formats a Date into the day-of-month number, the four-digit year and the standalone month name
 * using one fixed locale; only the month name passes through ifoFormat, so it comes out without
 * dots and with a capitalized first letter.
 */
package com.obvibex.photoservice.calendar.face

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter(private val locale: Locale) {

    private val dayNumberFormatter = SimpleDateFormat("d", locale)
    private val yearNumberFormatter = SimpleDateFormat("yyyy", locale)
    private val monthNameFormatter = SimpleDateFormat("LLLL", locale)

    // Drops dots and capitalizes the first letter
    private fun ifoFormat(s: String): String {
        val text = s.replace(".", "")

        // Requires at least one character left after removing dots, otherwise substring(0, 1)
        // throws.
        return text.substring(0, 1).uppercase(locale) + text.substring(1)
    }

    fun getDayNumber(date: Date): String {
        return dayNumberFormatter.format(date)
    }

    fun getMonthName(date: Date): String = ifoFormat(monthNameFormatter.format(date))

    fun getYear(date: Date): String {
        return yearNumberFormatter.format(date)
    }

}
