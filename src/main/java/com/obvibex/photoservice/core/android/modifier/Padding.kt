/*
 * Holds four integer paddings and adds or subtracts them side by side. For example, Padding(end =
 * 4) plus Padding(end = 6, bottom = 1) gives end 10 and bottom 1, and differences may go negative.
 */
package com.obvibex.photoservice.core.android.modifier

data class Padding(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)

operator fun Padding.minus(other: Padding) =
    Padding(
        start = start - other.start,
        top = top - other.top,
        end = end - other.end,
        bottom = bottom - other.bottom
    )

operator fun Padding.plus(other: Padding) =
    Padding(
        start = start + other.start,
        top = top + other.top,
        end = end + other.end,
        bottom = bottom + other.bottom
    )
