/*
 * Converts a view's margins and padding to and from Margin and Padding values, and computes the
 * view's diagonal from its measured width and height. A margin or padding read from one view can
 * be applied to another with the matching setter.
 */
package com.obvibex.photoservice.core.android.extensions.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.obvibex.photoservice.core.android.modifier.Margin
import com.obvibex.photoservice.core.android.modifier.Padding
import com.obvibex.photoservice.core.geometry.diagonalOf

fun View.getMargin(): Margin {
        // Views whose layout params carry no margins report zero on every side.
        val layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
        return Margin(
            start = layoutParams?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
            top = layoutParams?.topMargin ?: 0,
            end = layoutParams?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
            bottom = layoutParams?.bottomMargin ?: 0,
        )
    }
fun View.setMargin(margin: Margin) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            margin.start,
            margin.top,
            margin.end,
            margin.bottom
        )
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect.
        this.layoutParams = layoutParams
    }

fun View.getPadding(): Padding {
        return Padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom
        )
    }
fun View.setPadding(padding: Padding) {
        setPadding(
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
        )
    }

/**
 * Uses measured sizes, which are set only after the view has gone through a measure pass.
 */
fun View.getDiagonal(): Double =
    diagonalOf(measuredWidth, measuredHeight)
