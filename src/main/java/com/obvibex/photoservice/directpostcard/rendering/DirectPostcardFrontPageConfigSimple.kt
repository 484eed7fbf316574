/*
 * Describes a postcard front as one user image covering the whole page, with no text elements. The
 * image list is not written to the parcel, so init rebuilds it whenever the config is constructed,
 * including from a parcel.
 */
package com.obvibex.photoservice.directpostcard.rendering

import android.graphics.Rect
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectPostcardFrontPageConfigSimple(
    private val productId: Long,
    private val imageConfig: ImageConfig?
) : DirectPostcardPageConfig(productId) {


    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = ArrayList()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val textsList: MutableList<TextPageElement> = ArrayList()
    override fun getTexts(): MutableList<TextPageElement> = textsList
    /**
     * There is no text editing area, since the front has no text elements.
     */
    override fun getVisibleRectForTextEditing(): Rect? = null

    init {
        images.add(
            UserImagePageElement(
                0, 0, pageWidth, pageHeight,
                0, "front_image", imageConfig
            )
        )
    }


    /**
     * This class never fills texts, so every id returns null unless elements are added from
     * outside through getTexts.
     */
    override fun getTextById(id: String): TextPageElement? {
        texts.forEach {
            if (id == it.pageElementId) {
                return it
            }
        }
        return null
    }

    override fun getStyleId(): String = "DirectPostcardFrontPageConfigSimple"


    /**
     * The front side is the one marked as the cover.
     */
    override fun isCover(): Boolean {
        return true
    }

}
