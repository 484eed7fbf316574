/*
 * Formats a start and end time in epoch milliseconds as a date range with the year and abbreviated
 * month names. DateUtils.formatDateRange writes the text into a Formatter bound to the display
 * locale.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import android.content.Context
import android.text.format.DateUtils

import com.obvibex.photoservice.providers.locale.LocaleProvider

import java.util.Formatter

import javax.inject.Inject

class DateRangeFormatter @Inject constructor(
    private val context: Context,
    private val localeProvider: LocaleProvider
) {
    /**
     * Formats the range with a Formatter bound to the display locale.
     * */
    fun format(start: Long, end: Long) =
        Formatter(localeProvider.displayLocale).run {
            // formatDateRange appends to and returns the same Formatter, so the toString() below
            // yields the formatted text.
            DateUtils.formatDateRange(
                context,
                this,
                start,
                end,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
        }.toString()
}
