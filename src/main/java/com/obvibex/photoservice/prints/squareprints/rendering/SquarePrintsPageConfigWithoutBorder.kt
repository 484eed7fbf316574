/*
 * Page layout for a borderless square print that builds one mask drawable and one user image
 * element at construction, both sized 1224 by 1200, from the given image config.
 */
package com.obvibex.photoservice.prints.squareprints.rendering

import android.graphics.Color
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.rendering.CutOrFoldPageMaskDrawable
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.yalantis.ucrop.model.ParcelableDrawable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SquarePrintsPageConfigWithoutBorder(
    val imageConfig: ImageConfig?,
) : SquarePrintsPageConfig() {

    override fun getStyleId(): String = "SquarePrintsPageConfigWithoutBorder"

    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = mutableListOf()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    /**
     * Like imagesList, this is left out of the parcel and refilled by init after unparceling. Both
     * lists must be declared above init, because maskDrawables and images read them through the
     * overridden getters.
     */
    @IgnoredOnParcel
    private val maskDrawablesList: MutableList<ParcelableDrawable> = mutableListOf()
    override fun getMaskDrawables(): MutableList<ParcelableDrawable> = maskDrawablesList

    init {
        // The cut insets come from the inherited getCutInsets(), so this mask follows whatever the
        // base config defines for them.
        maskDrawables.add(
            CutOrFoldPageMaskDrawable(1224, 1200, getCutInsets(), Color.BLACK)
        )
        // The image starts at 0, 0 with the same 1224 by 1200 size as the mask, unlike the
        // bordered layout, which offsets its image.
        images.add(
            UserImagePageElement(
                0,
                0,
                1224,
                1200,
                0,
                "print_image",
                imageConfig,
                Elements.Resources.imagePlaceholder,
                false
            )
        )
    }
}
