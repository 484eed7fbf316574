/*
 * Formats the current system-clock time as a string, either with a pattern (DateTimeFormats.LOG by
 * default) or with a localized FormatStyle.
 */
package com.obvibex.photoservice.common.threeten

import com.obvibex.photoservice.extensions.threeten.localdatetime.format
import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

fun nowFormatted(pattern: String = DateTimeFormats.LOG, locale: Locale): String {
    val now = LocalDateTime.now(Clock.systemDefaultZone())
    return now.format(pattern, locale)
}

fun nowFormatted(
    formatStyle: FormatStyle,
    locale: Locale,
    zoneId: ZoneId = ZoneId.systemDefault(),
    withOptions: DateTimeFormatter.() -> Unit = {}
): String {
    // The wall-clock time of the system default zone is tagged with zoneId rather than converted
    // into it.
    val now = LocalDateTime.now(Clock.systemDefaultZone()).atZone(zoneId)
    val formatter = DateTimeFormatter.ofLocalizedDateTime(formatStyle).withLocale(locale)
    formatter.withOptions()
    return now.format(formatter)
}
