/*
 * Appends the localized centimetre unit to a size string with a non-breaking space, which keeps
 * the number and the unit together on one line.
 */
package com.obvibex.photoservice.util

import android.content.Context

import com.obvibex.photoservice.commonresources.R

import kotlin.jvm.JvmStatic

object ProductSizeWithUnitFormatter {

    private const val NON_BREAKING_SPACE = "\u00A0"

    private fun formatWithUnit(productSize: String, unit: String): String {
        return "$productSize$NON_BREAKING_SPACE$unit"
    }

    @JvmStatic
    fun formatWithCm(context: Context, productSize: String): String {
        val unit = context.getString(R.string.product_size_cm)
        return formatWithUnit(productSize, unit)
    }
}
