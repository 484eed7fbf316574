/*
 * Formats a LocalDateTime with a pattern and locale, defaulting to minutes, seconds and
 * milliseconds under Locale.ROOT.
 */
package com.obvibex.photoservice.extensions.threeten.localdatetime

import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun LocalDateTime.format(
    pattern: String = "mm:ss.SSS",
    locale: Locale = Locale.ROOT,
): String =
    DateTimeFormatter.ofPattern(pattern, locale)
        .format(this)
