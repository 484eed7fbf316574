/*
 * Converts a LocalDate to a java.util.Date at midnight in the device's default time zone, going
 * through epoch seconds scaled to milliseconds.
 */
@file:JvmName("NameDaysEventProviderKt")

package com.obvibex.photoservice.calendar.face.events.providers

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.Date
import java.util.concurrent.TimeUnit

internal fun LocalDate.toJavaDate(): Date {
    return Date(
            TimeUnit.SECONDS.toMillis(
                    atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()
            )
    )
}
