/*
 * Builds the layout for rectangular stickers: a 4 by 4 grid of user image slots on the shared 1742
 * by 2510 page, then a full-page mask overlay and a bottom barcode banner. The init block fills
 * one list in that order and matches saved sticker elements to slots by position. getImages hands
 * that same list to callers.
 */
package com.obvibex.photoservice.sticker.rendering

import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.sticker.StickerElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageElementInterface
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservices.roomforproducts.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RectangularStickerPageConfig(val stickerElements: List<StickerElement>?) : StickerPageConfig() {
    companion object {
        private const val PAGE_LEFT_BORDER = 36
        private const val PAGE_TOP_BORDER = 59
        private const val STICKER_WIDTH = 402
        private const val STICKER_HEIGHT = 520
        private const val STICKER_VERTICAL_PADDING = 24
        private const val STICKER_HORIZONTAL_PADDING = 24
    }

    override fun getStyleId(): String = "RectangularStickerPageConfig"
    /**
     * This list is not written to the parcel; the init block rebuilds it from stickerElements
     * whenever the constructor runs. It must be declared above init, because property initializers
     * and init blocks run in source order.
     */
    @IgnoredOnParcel
    private val imageElements: MutableList<ImagePageElement> = mutableListOf()

    init {
        columns = 4
        rows = 4
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                // The index runs row by row from 0 to 15; for example, row 2, column 1 gives 4*2+1
                // = 9 and the xmlId sticker_image_9. The index is matched against positionId, and
                // find takes the first match when there are duplicates. A slot gets a null image
                // config when nothing matches or stickerElements is null.
                val position = columns * row + column
                // Slots step 426 apart horizontally, so column 3 spans 1314 to 1716 within the
                // 1742 width. Rows step 544 apart, so row 3 spans 1691 to 2211, above the banner
                // top at 2274.
                imageElements.add(
                        UserImagePageElement(
                                PAGE_LEFT_BORDER + (STICKER_WIDTH + STICKER_HORIZONTAL_PADDING) * column,
                                PAGE_TOP_BORDER + (STICKER_HEIGHT + STICKER_VERTICAL_PADDING) * row,
                                STICKER_WIDTH,
                                STICKER_HEIGHT,
                                0,
                                "$STICKER_IMAGE$position",
                                stickerElements?.find { it.positionId == position }?.imageConfig,
                                Elements.Resources.imagePlaceholder,
                                false
                        )
                )
            }
        }
        // Mask and barcode overlays are typed as PageElementInterface, hence the list cast
        (imageElements as MutableList<PageElementInterface>).add(
                ResourceImagePageElement(
                        imageResource = R.drawable.sticker_mask_rectangle,
                        width = PAGE_WIDTH,
                        height = PAGE_HEIGHT,
                        xmlId = STICKER_MASK,
                        zIndex = 1
                ).setRenderForUpload(false)
        )
        (imageElements as MutableList<PageElementInterface>).add(
                ResourceImagePageElement(
                        imageResource = Elements.Resources.scanCodeStickers,
                        top = 2274,
                        height = BANNER_HEIGHT,
                        width = PAGE_WIDTH,
                        xmlId = STICKER_BARCODE,
                        zIndex = 2
                ).setRenderForUpload(false)
        )
    }

    override fun isRound(): Boolean = false

    /**
     * This returns the live list, so any change a caller makes alters this config's elements.
     */
    override fun getImages(): MutableList<ImagePageElement> = imageElements
}
