/*
 * Holds the keys, markers and lengths that HolidaysEventProvider matches holiday date strings
 * against.
 */
package com.obvibex.photoservice.calendar.face.events.providers

internal const val MARDIGRAS = "MARDIGRAS"

internal const val AFTER = "_AFTER_"
internal const val BEFORE = "_BEFORE_"
/**
 * Six characters is dd.MM. including its trailing dot, so the year can be appended directly.
 */
internal const val DATE_STRING_SHORT_LENGTH = 6

internal const val MOTHERSDAY_SV = "MOTHERSDAY_SV"
internal const val EASTERSUNDAY = "EASTERSUNDAY"
internal const val DATE_STRING_LONG_LENGTH = 10
internal const val CANDLEMAS = "CANDLEMAS"
internal const val ANNUNTIATIO_DOMINI = "ANNUNTIATIO_DOMINI"

internal val WEEKDAY_NAMES = listOf(
    "SUNDAY",
    "MONDAY",
    "TUESDAY",
    "WEDNESDAY",
    "THURSDAY",
    "FRIDAY",
    "SATURDAY",
)
