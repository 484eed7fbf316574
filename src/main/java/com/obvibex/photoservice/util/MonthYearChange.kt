/*
 * Immutable month and year pair, compared and copied by value.
 */
package com.obvibex.photoservice.util

data class MonthYearChange(val month: Int, val year: Int)
