/*
 * Formats an epoch-millisecond value as a full-style date, using a DateFormat that is created on
 * first use.
 */
package com.obvibex.photoservice.system

import com.obvibex.photoservice.domain.DateFormatter
import java.text.DateFormat
import javax.inject.Inject

class AndroidDateFormatter @Inject constructor() : DateFormatter {
    private val dateFormat by lazy { DateFormat.getDateInstance(DateFormat.FULL) }

    override fun format(date: Long): String {
        return dateFormat.format(date)
    }
}
