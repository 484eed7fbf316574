/*
 * Lays out the single page of a photo display: the product id picks the page size in pixels, the
 * design decides whether a user image element fills that page, and an unknown product id is
 * rejected. Only the constructor values are parcelled, and the init block recomputes the size and
 * element lists whenever the object is rebuilt.
 */
package com.obvibex.photoservice.photodisplay.rendering

import android.graphics.Rect

import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.photodisplay.PhotoDisplayDesign
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoDisplayPageConfig(val productId: Long,
                                  val design: PhotoDisplayDesign,
                                  val imageConfigs: HashMap<Int, ImageConfig?>
) : PageConfig() {

    companion object {
        private const val IMAGE_ID_1 = "photo_display_image_1"

        private const val IMAGE_CORNER_RADIUS = 25

        private const val FOCUS_MARGIN = 50
    }

    @IgnoredOnParcel
    private val pageWidthPixels: Int
    @IgnoredOnParcel
    private val pageHeightPixels: Int
    override fun getPageWidth(): Int = pageWidthPixels
    override fun getPageHeight(): Int = pageHeightPixels

    /**
     * These lists must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in order and init adds to images; declared later, the list
     * would still be null at that point.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = mutableListOf<ImagePageElement>()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val textsList: MutableList<TextPageElement> = mutableListOf<TextPageElement>()
    override fun getTexts(): MutableList<TextPageElement> = textsList
    @IgnoredOnParcel
    private val colorRectsList: MutableList<ColorRectPageElement> = mutableListOf<ColorRectPageElement>()
    override fun getColorRects(): MutableList<ColorRectPageElement> = colorRectsList

    init {
        // Every branch either sets both dimensions or throws, as the vals require; for any design
        // other than ONE_IMAGE, the images list stays empty.
        if (productId == 14174201L) {
            pageWidthPixels = 2161
            pageHeightPixels = 1559
            if (design == PhotoDisplayDesign.ONE_IMAGE) {
                // The image uses the config stored at position 0, or null when the map has no
                // entry there.
                images.add(UserImagePageElement(
                        0, 0,
                        pageWidth, pageHeight, IMAGE_CORNER_RADIUS,
                        1, IMAGE_ID_1,
                        imageConfigs[0], Elements.Resources.imagePlaceholder, false
                ))
            }
        } else if (productId == 14174203L) {
            pageWidthPixels = 3437
            pageHeightPixels = 1559
            if (design == PhotoDisplayDesign.ONE_IMAGE) {
                images.add(UserImagePageElement(
                        0, 0,
                        pageWidth, pageHeight, IMAGE_CORNER_RADIUS,
                        1, IMAGE_ID_1,
                        imageConfigs[0], Elements.Resources.imagePlaceholder, false
                ))
            }
        } else {
            throw IllegalArgumentException("Unknown product ID $productId")
        }
    }

    override fun isCover() = true

    override fun getStyleId() = "PhotoDisplayPageConfig"

    override fun getTextById(id: String) =
            texts.find { it.pageElementId == id }

    /**
     * Grows the page by FOCUS_MARGIN on each side; for the 2161 by 1559 page this gives left and
     * top -50, right 2211 and bottom 1609.
     */
    fun getVisibleRectForTextEditing() =
            Rect(-FOCUS_MARGIN, -FOCUS_MARGIN, pageWidth + FOCUS_MARGIN, pageHeight + FOCUS_MARGIN)
}
