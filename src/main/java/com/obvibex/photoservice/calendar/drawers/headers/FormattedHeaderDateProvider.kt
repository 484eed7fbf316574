/*
 * Formats a Calendar's year and month name once, at construction, with DateFormatter in the given
 * locale, and can upper-case the month.
 */
package com.obvibex.photoservice.calendar.drawers.headers

import com.obvibex.photoservice.calendar.face.DateFormatter

import java.util.Calendar
import java.util.Locale

internal class FormattedHeaderDateProvider(
    locale: Locale,
    date: Calendar,
    isAllCaps: Boolean = false
) : HeaderDateProvider {

    private val dateFormatter = DateFormatter(locale)
    override val year: String = dateFormatter.getYear(date.time)
    /**
     * Locale.ROOT keeps the upper-casing independent of the default locale's rules. Later changes
     * to date are not reflected.
     */
    override val month: String = if (isAllCaps) {
        dateFormatter.getMonthName(date.time).uppercase(Locale.ROOT)
    } else {
        dateFormatter.getMonthName(date.time)
    }

}
