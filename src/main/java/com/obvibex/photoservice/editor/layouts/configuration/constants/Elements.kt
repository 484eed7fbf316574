/*
 * Groups shared constants for layout elements: string ids, placeholder string and colour
 * resources, text sizes, default text configurations for books, and drawable resources. The nested
 * objects only namespace these values. The default text configurations reuse the TextSize.Books
 * constants, so changing a size there also changes the matching default configuration.
 */
package com.obvibex.photoservice.editor.layouts.configuration.constants

import android.view.Gravity
import androidx.annotation.DrawableRes
import com.obvibex.photoservices.roomforproducts.R
import android.graphics.Color as AndroidColor
import com.obvibex.photoservice.model.TextConfig as ModelTextConfig

object Elements {

    object Id {
        const val TEXT_ID = "text"
        const val IMAGE_ID = "image"
        const val SCAN_CODE_ID = "scan_code"
        const val FRAME_RECT_ID = "frame_rect"
        const val COLOR_RECT_ID = "color_rect"
        const val BLUR_RECT_ID = "blur_drawable"
    }

    object DefaultText {
        /**
         * Holds a string resource id rather than the text itself, so it must be resolved through
         * Android resources before it is shown.
         */
        val placeholderText: Int = R.string.layouts_text_element_placeholder
    }

    object Color {
        val placeholder: Int = R.color.textbox_grey
    }

    object TextSize {

        object Books {
            /**
             * These placeholder sizes are kept apart from the TEXT_CONFIG sizes below, which are
             * the ones that feed the default ModelTextConfig values.
             */
            const val PLACEHOLDER_DEFAULT = 45f
            const val PLACEHOLDER_SPINE = 25f
            const val PLACEHOLDER_SMALL = 36f

            const val TEXT_CONFIG_DEFAULT = 16f
            const val TEXT_CONFIG_SPINE = 12f
            const val TEXT_CONFIG_SPINE_SMALL = 11f
        }
    }

    object TextConfig {

        object Books {

            /**
             * Starts with empty text; the three book defaults differ only in size and, for the
             * small spine, in font.
             */
            val defaultText: ModelTextConfig = ModelTextConfig(
                text = "",
                font = "Roboto",
                textColor = AndroidColor.BLACK,
                textSize = TextSize.Books.TEXT_CONFIG_DEFAULT,
                textAlignment = Gravity.CENTER
            )

            val defaultSpine: ModelTextConfig = ModelTextConfig(
                text = "",
                font = "Roboto",
                textColor = AndroidColor.BLACK,
                textSize = TextSize.Books.TEXT_CONFIG_SPINE,
                textAlignment = Gravity.CENTER
            )

            val defaultSpineSmall: ModelTextConfig = ModelTextConfig(
                text = "",
                font = "Trebuchet MS",
                textColor = AndroidColor.BLACK,
                textSize = TextSize.Books.TEXT_CONFIG_SPINE_SMALL,
                textAlignment = Gravity.CENTER
            )

        }

    }

    object Resources {
        /**
         * Each value here is a drawable resource id, as the annotation marks, and it is resolved
         * at runtime.
         */
        @DrawableRes
        val imagePlaceholder: Int = R.drawable.gardasee

        @DrawableRes
        val scanCodeBooklet: Int = R.drawable.scan_code_booklet

        @DrawableRes
        val scanCodeBooks: Int = R.drawable.scan_code_books

        @DrawableRes
        val scanCodeStickers: Int = R.drawable.scan_code_stickers
    }
}
