/*
 * Provides the shared base for sticker page layouts: it fixes the page size, the banner height and
 * the element id strings used by both styles, and it picks a style from a product id. Sticker
 * pages have no text elements.
 */
package com.obvibex.photoservice.sticker.rendering

import com.obvibex.photoservice.model.sticker.StickerElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement
import kotlin.jvm.JvmStatic

sealed class StickerPageConfig : PageConfig() {

    companion object {
        const val PAGE_WIDTH = 1742
        const val PAGE_HEIGHT = 2510
        const val BANNER_HEIGHT = 236
        const val STICKER_IMAGE = "sticker_image_"
        const val STICKER_MASK = "sticker_mask"
        const val STICKER_BARCODE = "sticker_barcode"

        @JvmStatic
        fun create(productId: Long, stickerElements: List<StickerElement>?): StickerPageConfig = when(productId) {
            14135700L -> RectangularStickerPageConfig(stickerElements = stickerElements)
            14135705L -> RoundStickerPageConfig(stickerElements = stickerElements)
            else -> throw IllegalArgumentException("Unknown product ID $productId")
        }
    }

    /**
     * These fields stay 0 until a subclass init block sets them, because that block runs after
     * this constructor.
     */
    var columns: Int = 0
    var rows: Int = 0

    override fun getPageWidth() = PAGE_WIDTH
    override fun getPageHeight() = PAGE_HEIGHT
    /**
     * The division is done in floating point: 2510 / 2f / 1742 is about 0.72.
     */
    override fun getPreviewMaxAspectRatio() = pageHeight / 2.toFloat() / pageWidth
    override fun isCover() = true

    abstract fun isRound() : Boolean

    override fun getTexts(): List<TextPageElement> = emptyList()

    override fun getTextById(id: String): TextPageElement? = null
}
