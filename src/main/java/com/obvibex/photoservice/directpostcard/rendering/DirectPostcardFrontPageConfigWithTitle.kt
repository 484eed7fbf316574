/*
 * Lays out the front of a postcard that has a title line under the photo. The base constructor
 * sets the page size and paddings for the product id. The init block here then adds a full-page
 * border drawable, the user image inset by the front paddings, and a title text box near the
 * bottom, all placed from those fields.
 */
package com.obvibex.photoservice.directpostcard.rendering

import android.graphics.Rect
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservices.roomforproducts.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectPostcardFrontPageConfigWithTitle(
    private val productId: Long,
    private val imageConfig: ImageConfig?,
    private val textConfig: TextConfig?
) : DirectPostcardPageConfig(productId) {
    /**
     * Not written to the parcel, because the init block refills it each time the class is
     * constructed. It must be declared above init so it is not null when init adds to it.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = mutableListOf()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val textsList: MutableList<TextPageElement> = mutableListOf()
    override fun getTexts(): MutableList<TextPageElement> = textsList

    init {
        images.add(ResourceImagePageElement(
            0,
            0,
            pageWidth,
            pageHeight,
            0,
            FRONT_BORDER_ID,
            frontBorderResourceId
        ))

        // For product 13144852 the image sits at 79,70 with size 1637 x 1068, where the height is
        // 1287 - 70 - 149.
        images.add(UserImagePageElement(
            frontImagePaddingLeftRight,
            frontImagePaddingTop,
            pageWidth - 2 * frontImagePaddingLeftRight,
            pageHeight - frontImagePaddingTop - frontImagePaddingBottom,
            1,
            FRONT_IMAGE_ID,
            imageConfig
        ))

        // The box sits frontTextPaddingBottom above the bottom edge; for product 13144852 its top
        // is 1287 - 90 - 25 = 1172.
        texts.add(TextPageElement(
            frontTextPaddingLeftRight,
            pageHeight - frontTextHeight - frontTextPaddingBottom,
            pageWidth - 2 * frontTextPaddingLeftRight,
            frontTextHeight,
            1,
            FRONT_TEXT_ID,
            textConfig,
            R.string.directpostcard_placeholder_title,
            R.color.black_60,
            true
        ))
    }

    /**
     * Returns the first text with that id, or null; this page holds only FRONT_TEXT_ID.
     */
    override fun getTextById(id: String): TextPageElement? = texts.find { it.pageElementId == id }
    override fun isCover(): Boolean = true

    /**
     * Spans from ten text heights above the bottom margin down to the page bottom, e.g. a top of
     * 1287 - 25 - 900 = 362 for product 13144852.
     */
    override fun getVisibleRectForTextEditing(): Rect {
        return Rect(
            frontTextPaddingLeftRight,
            pageHeight - frontTextPaddingBottom - 10 * frontTextHeight,
            pageWidth - frontTextPaddingLeftRight,
            pageHeight
        )
    }

    override fun getStyleId(): String = "DirectPostcardFrontPageConfigWithTitle"

}
