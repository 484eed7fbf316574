/*
 * Holds one calendar cell's data: its numbering, position flags, and any holiday and name-day
 * names.
 */
package com.obvibex.photoservice.calendar.drawers.month

data class Day(
    val dayOfMonthNumber: Int,
    val dayOfWeekNumber: Int,
    val weekDayNameShort: String,
    val weekOfYearNumber: Int,
    val isWithinMonth: Boolean,
    val isSunday: Boolean,
    val isLastInstanceOfDayNameInMonth: Boolean,
    val isLastDayOfMonth: Boolean,
    val holidayNames: List<String> = emptyList(),
    val nameDay: List<String> = emptyList(),
) {
    /**
     * A day is a holiday whenever it lists at least one holiday name.
     */
    fun isHoliday(): Boolean = holidayNames.isNotEmpty()
}
