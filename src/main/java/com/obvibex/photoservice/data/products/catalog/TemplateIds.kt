/*
 * Turns a booklet page's layout into a template id string: every inner page gets INNER_PAGE, and a
 * cover is picked from its margins, then its background effect, then its solid color.
 */
package com.obvibex.photoservice.data.products.catalog

import android.graphics.Color
import androidx.annotation.ColorInt
import com.obvibex.photoservice.book.PageBackgroundEffect

internal object TemplateIds {

    object Booklet {
        const val COVER_BLACK = "[Template.PhotoBooklet_black]C01"
        const val COVER_WHITE = "[Template.PhotoBooklet_white]C01"
        const val COVER_FULL_IMAGE = "[Template.PhotoBooklet_fullPageImage]C01"
        const val COVER_BLURRED = "[Template.PhotoBooklet_blurredBackground]C01"

        const val INNER_PAGE = "[Template.PhotoBooklet13x13_Generic]CF10"

        /**
         * Branch order settles overlaps: a cover with margins (0f, 0f) gets COVER_FULL_IMAGE even
         * when an effect is set, while one with (0f, 5f), NONE and Color.BLACK falls through to
         * COVER_BLACK.
         */
        fun fromEffect(
            isCover: Boolean,
            topAndBottom: Pair<Float, Float>,
            backgroundEffect: PageBackgroundEffect,
            @ColorInt solidColor: Int,
        ) = when {
            !isCover -> INNER_PAGE
            isFullImage(topAndBottom) -> COVER_FULL_IMAGE
            backgroundEffect != PageBackgroundEffect.NONE -> COVER_BLURRED
            else -> fromSolidColor(solidColor)
        }

        @Suppress("KotlinConstantConditions")
        private fun fromSolidColor(@ColorInt solidColor: Int) = when (solidColor) {
            // Matches exact ARGB ints, so any other color, even a translucent black, throws below.
            Color.BLACK -> COVER_BLACK
            Color.WHITE -> COVER_WHITE
            else -> throw IllegalArgumentException(
                "Solid color template id $solidColor not available for booklet products"
            )
        }

        private fun isFullImage(topAndBottomMargins: Pair<Float, Float>) =
            topAndBottomMargins.first == 0f && topAndBottomMargins.second == 0f
    }
}
