/*
 * Parcelable integer rectangle stored as an origin and a size, with right and bottom computed on
 * each read.
 */
package com.obvibex.photoservice.core.android.ui.rendering

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rectangle(val left: Int, val top: Int, val width: Int, val height: Int):
        Parcelable {
    val bottom: Int
        get() = top + height

    val right: Int
        get() = left + width

    /**
     * With left 10, top 5, width 20 and height 30, this gives Rect(10, 5, 30, 35).
     */
    fun toRect() = Rect(left, top, right, bottom)
}
