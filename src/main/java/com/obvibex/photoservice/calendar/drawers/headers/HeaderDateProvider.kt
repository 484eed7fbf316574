/*
 * Supplies a header's month and year as strings ready to draw.
 */
package com.obvibex.photoservice.calendar.drawers.headers

internal interface HeaderDateProvider {
    val month: String
    val year: String
}
