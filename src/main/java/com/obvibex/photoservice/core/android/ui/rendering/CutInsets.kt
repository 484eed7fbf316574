/*
 * Holds the four cut margins of a page and their sums per axis.
 */
package com.obvibex.photoservice.core.android.ui.rendering

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The margins, in page pixels, that are cut off each side of a printed page.
 */
@Parcelize
data class CutInsets(val left: Int, val top: Int, val right: Int, val bottom: Int) : Parcelable {

    /**
     * For example, left 10 and right 12 give 22.
     */
    val horizontal: Int
        get() = left + right

    val vertical: Int
        get() = top + bottom

    companion object {
        @JvmField
        val NONE = CutInsets(0, 0, 0, 0)
    }
}
