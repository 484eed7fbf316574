/*
 * Holds the month-name and year font sizes plus a bold flag, which defaults to not bold.
 */
package com.obvibex.photoservice.calendar.drawable

data class MonthAndYearFontAttributes @JvmOverloads constructor(val monthNameFontSize: Float, val yearFontSize: Float, val isBold: Boolean = false)
