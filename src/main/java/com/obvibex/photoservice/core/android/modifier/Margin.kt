/*
 * Holds four integer margins and adds or subtracts them side by side. For example, Margin(start =
 * 8) minus Margin(start = 3, top = 2) gives start 5 and top -2, with no clamping at zero.
 */
package com.obvibex.photoservice.core.android.modifier

data class Margin(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)

operator fun Margin.minus(other: Margin) =
    Margin(
        start = start - other.start,
        top = top - other.top,
        end = end - other.end,
        bottom = bottom - other.bottom
    )

operator fun Margin.plus(other: Margin) =
    Margin(
        start = start + other.start,
        top = top + other.top,
        end = end + other.end,
        bottom = bottom + other.bottom
    )
