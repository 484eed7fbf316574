/*
 * Parcelable styling for one recipient placeholder line: its text, colour ints, text size,
 * vertical offset and top margin.
 */
package com.obvibex.photoservice.directpostcard

import android.os.Parcelable

import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipientPlaceholder(
    val lineText: String,
    @ColorInt val lineColor: Int,
    @ColorInt val textColor: Int,
    val textSize: Float,
    val verticalOffset: Float,
    val topMargin: Float,
) : Parcelable
