package com.obvibex.photoservice.calendar.drawers.month

/**
 * Distances, in face pixels, of a text from the edges of its cell.
 */
data class Offset(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
