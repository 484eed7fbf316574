/*
 * Builds the layout for round stickers: a 3 by 4 grid of square 520 slots on the shared page,
 * followed by a round mask overlay and the same barcode banner as the rectangular style. The init
 * block fills one list in that order, filling each slot from the sticker element with the matching
 * position. Unlike the rectangular style, this class also writes a fixed full-page background
 * Image element to the XML.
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
import org.xmlpull.v1.XmlSerializer
import java.io.IOException

@Parcelize
data class RoundStickerPageConfig(val stickerElements: List<StickerElement>?) : StickerPageConfig() {
    companion object {
        private const val PAGE_LEFT_BORDER = 59
        private const val PAGE_TOP_BORDER = 59
        private const val STICKER_WIDTH = 520
        private const val STICKER_HEIGHT = 520
        private const val STICKER_VERTICAL_PADDING = 36
        private const val STICKER_HORIZONTAL_PADDING = 32
    }

    override fun getStyleId(): String = "RoundStickerPageConfig"
    /**
     * This list is not parcelled and is rebuilt by init on every construction. It must sit above
     * init so that it exists before the loop adds to it.
     */
    @IgnoredOnParcel
    private val imageElements: MutableList<ImagePageElement> = mutableListOf()

    init {
        // The loop bounds read these fields, so they must be set before the loop.
        columns = 3
        rows = 4
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                // The index runs row by row from 0 to 11; for example, row 3, column 2 gives 3*3+2
                // = 11. The first element with that positionId supplies the image config, and the
                // config is null if there is none.
                val position = columns * row + column
                // Column 2 starts at 59 + 552*2 = 1163 and ends at 1683, which leaves the same 59
                // margin on the right as on the left. Row 3 spans 59 + 556*3 = 1727 to 2247, which
                // ends above the banner top at 2274.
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
                        imageResource = R.drawable.sticker_mask_round,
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

    override fun isRound(): Boolean = true

    override fun getImages(): MutableList<ImagePageElement> = imageElements

    /**
     * The method emits one Image tag at left 0 and top 0. Its height of 2510 and width of 1742
     * match PAGE_HEIGHT and PAGE_WIDTH but are written as literals, so they must be kept in step
     * by hand. The file path goes inside a CDATA section within OrigFilePath, and all tags use the
     * empty namespace.
     */
    @Throws(IOException::class)
    override fun writeXmlGuiObject(serializer: XmlSerializer) {
        serializer.run {
            startTag("", "Image")
            attribute("", "left", "0")
            attribute("", "rotateAngle", "0")
            attribute("", "top", "0")
            attribute("", "height", "2510")
            attribute("", "width", "1742")
            attribute("", "designer", "0")
            attribute("", "enhancement", "1")
            startTag("", "OrigFilePath")
            cdsect("Images::PS_ROUNDBASIC_P.png")
            endTag("", "OrigFilePath")
            endTag("", "Image")
        }
    }
}
