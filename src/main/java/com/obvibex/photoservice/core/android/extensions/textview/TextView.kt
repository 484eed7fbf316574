/*
 * Adds the strike-through flag to a TextView's paint and keeps its other flags.
 */
package com.obvibex.photoservice.core.android.extensions.textview

import android.graphics.Paint
import android.widget.TextView

fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
