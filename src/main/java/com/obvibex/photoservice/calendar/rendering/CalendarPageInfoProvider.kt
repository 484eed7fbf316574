/*
 * Supplies fixed wall-calendar cover layouts keyed by product id: an image area, a title text area
 * and a default title font size. Each layout is shared by a pair of product ids with identical
 * values. The two element builders return null for an unknown product, but the font-size lookup
 * throws. The text builder only uses that lookup inside its non-null branch, so it reaches it only
 * for products that have a cover layout.
 */
package com.obvibex.photoservice.calendar.rendering

import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity

import androidx.annotation.ColorInt

import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservices.roomforproducts.R

object CalendarPageInfoProvider {
    /**
     * Cover image area of a wall calendar, or null for products without a known cover layout.
     */
    fun getWallCalendarCoverImageRectangle(productId: Long, pageWidth: Int, imageConfig: ImageConfig?, pageIndex: Int, elementIndex: Int): UserImagePageElement? {
        // Every image area starts at the page's top-left corner and spans the full page width.
        // Only its height depends on the product.
        val elementRectangle = when (productId) {
            13154984L, 13154999L -> {
                Rect(0, 0, pageWidth, 1907)
            }
            13154989L, 13154995L -> {
                Rect(0, 0, pageWidth, 2488)
            }
            13154990L, 13154996L -> {
                Rect(0, 0, pageWidth, 1889)
            }
            13154985L, 13154997L -> {
                Rect(0, 0, pageWidth, 3477)
            }
            13154986L, 13154998L -> {
                Rect(0, 0, pageWidth, 2649)
            }
            13154981L, 13154994L -> {
                Rect(0, 0, pageWidth, 3466)
            }
            else -> {
                null
            }
        }

        // Rect width() is right minus left and height() is bottom minus top. For 13154984 the
        // element is therefore pageWidth wide and 1907 high at z-index 1, with an id built from
        // the page and element index.
        return elementRectangle?.let { rectangle ->
            UserImagePageElement(
                rectangle.left,
                rectangle.top,
                rectangle.width(),
                rectangle.height(),
                1,
                pageIndex,
                CalendarPageIds.getCalendarImageId(pageIndex = pageIndex, elementIndex = elementIndex),
                imageConfig,
                Elements.Resources.imagePlaceholder,
                false
            )
        }
    }

    /**
     * Cover title area of a wall calendar, or null for products without a known cover layout.
     */
    fun getWallCalendarCoverTextRectangle(
        productId: Long,
        @ColorInt placeholderColor: Int,
        textConfig: TextConfig? = null,
        pageIndex: Int,
        elementIndex: Int
    ): TextPageElement? {
        // Unlike the image areas, text areas use absolute page coordinates. For every product here
        // the title starts below the image's bottom edge; for 13154984 it begins at top 2124,
        // under the image's 1907.
        val elementRectangle = when (productId) {
            13154984L,
            13154999L -> {
                Rectangle(left = 454, top = 2124, width = 1663, height = 360)
            }
            13154989L,
            13154995L -> {
                Rectangle(left = 404, top = 2709, width = 1732, height = 570)
            }
            13154990L,
            13154996L -> {
                Rectangle(left = 633, top = 2104, width = 2318, height = 357)
            }
            13154985L,
            13154997L -> {
                Rectangle(left = 565, top = 3786, width = 2421, height = 797)
            }
            13154986L,
            13154998L -> {
                Rectangle(left = 887, top = 2950, width = 3250, height = 500)
            }
            13154981L,
            13154994L -> {
                Rectangle(left = 1850, top = 3616, width = 3385, height = 534)
            }
            else -> {
                null
            }
        }

        // A supplied textConfig is used as is. Otherwise the default takes the placeholder color
        // as its text color and the product's default title size. The title is editable and uses
        // z-index 1, like the image.
        return elementRectangle?.let { rectangle ->
            TextPageElement(
                left = rectangle.left,
                top = rectangle.top,
                width = rectangle.width,
                height = rectangle.height,
                zIndex = 1,
                xmlId = CalendarPageIds.getCalendarTextId(pageIndex = pageIndex, elementIndex = elementIndex),
                textConfig = textConfig ?: toTextConfig(productId, placeholderColor),
                placeholderResource = R.string.IfoTextObject_placeholderTitle,
                placeholderColor = placeholderColor,
                isEditable = true
            )
        }
    }


    @JvmStatic
    fun getDefaultTitleFontSize(productId: Long): Float {
        return when (productId) {
            13154984L,
            13154999L -> {
                28f
            }
            13154989L,
            13154995L -> {
                32f
            }
            13154990L,
            13154996L -> {
                28f
            }
            13154985L,
            13154997L -> {
                44f
            }
            13154986L,
            13154998L -> {
                40f
            }
            13154981L,
            13154994L,
            13155000L -> {
                75f
            }
            13155001L -> 105f
            13154983L,
            13154982L -> 24f
            else -> {
                // Unknown ids get no fallback size, so any caller passing an id outside this table
                // must expect IllegalStateException.
                throw IllegalStateException("Default Size for calendar $productId not found")
            }
        }

    }

    /**
     * The BLACK design gets white text and every other design gets black text, then this delegates
     * to the color overload, which can throw for an unknown product.
     */
    fun toTextConfig(productId: Long, calendarDesign: CalendarDesign) = toTextConfig(productId = productId, textColor = if (calendarDesign == CalendarDesign.BLACK) {
        Color.WHITE
    } else {
        Color.BLACK
    })

    @JvmStatic
    fun toTextConfig(productId: Long, @ColorInt textColor: Int): TextConfig {
        // Text starts empty, in Roboto at the product's default size. Gravity.CENTER centers it
        // both horizontally and vertically.
        return TextConfig(
            text = "",
            font = "Roboto",
            textColor = textColor,
            textSize = getDefaultTitleFontSize(productId),
            textAlignment = Gravity.CENTER
        )
    }
}
