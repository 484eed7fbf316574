/*
 * Carries the data for one price heading; its default color falls back to black unless given.
 */
package com.obvibex.photoservice.models.products.prices

import android.graphics.Color
import androidx.annotation.ColorInt

data class PriceHeader(
        val label: String,
        val priceFrom: String?,
        val isDiscount: Boolean,
        @ColorInt val discountColor: Int,
        @ColorInt val defaultColor: Int = Color.BLACK,
        val isLongFromLabel: Boolean)
