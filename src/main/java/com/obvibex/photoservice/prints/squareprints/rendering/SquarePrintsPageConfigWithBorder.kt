/*
 * Page layout for a bordered square print that holds one user image element, built once at
 * construction from the given image config; the mask list is not overridden here.
 */
package com.obvibex.photoservice.prints.squareprints.rendering

import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SquarePrintsPageConfigWithBorder(val imageConfig: ImageConfig?) : SquarePrintsPageConfig() {

    override fun getStyleId(): String = "SquarePrintsPageConfigWithBorder"

    /**
     * Left out of the parcel; unparceling reruns the constructor, so the init block rebuilds the
     * list from imageConfig.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = mutableListOf()
    override fun getImages(): MutableList<ImagePageElement> = imagesList

    /**
     * Must stay below imagesList, because images resolves through getImages() and the list would
     * still be null if this block ran first.
     */
    init {
        images.add(
            UserImagePageElement(
                VERTICAL_BORDER,
                HORIZONTAL_BORDER,
                1024,
                1024,
                0,
                "print_image",
                imageConfig,
                Elements.Resources.imagePlaceholder,
                false
            )
        )
    }

    companion object {
        private const val HORIZONTAL_BORDER = 88
        private const val VERTICAL_BORDER = 100
    }
}
