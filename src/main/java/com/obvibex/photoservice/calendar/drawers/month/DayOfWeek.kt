/*
 * Pairs a weekday name with a flag marking it as special.
 */
package com.obvibex.photoservice.calendar.drawers.month

data class DayOfWeek(
    val name: String,
    val isSpecialDay: Boolean,
)
