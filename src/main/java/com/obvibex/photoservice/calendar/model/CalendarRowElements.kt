/*
 * Keeps the image and text elements of one calendar row in two lists, each element placed at its
 * own elementIndex. Elements are added through addPageImage and addPageText, then edited in place
 * by index or by text color. The image list is also queried for empty, repeated or low-resolution
 * images. A page counts as empty when its image config, or that config's image, is null.
 */
package com.obvibex.photoservice.calendar.model

import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.calendar.CalendarPageImage
import com.obvibex.photoservice.model.calendar.CalendarPageText
import com.obvibex.photoservice.providers.UserImageResolutionChecker

class CalendarRowElements( private val userImageResolutionChecker: UserImageResolutionChecker) {

    private val images = mutableListOf<CalendarPageImage>()
    private val texts = mutableListOf<CalendarPageText>()

    /**
     * Replaces the element at elementIndex, or inserts it when the index equals the size. An index
     * past the size makes add throw: with two images, index 2 appends but index 3 fails.
     */
    fun addPageImage(pageImage: CalendarPageImage) {
        pageImage.elementIndex.toInt().let {
            if (it < images.size) {
                images[it] = pageImage
            } else {
                images.add(it, pageImage)
            }
        }
    }

    /**
     * Same replace-or-insert rule as addPageImage, applied to texts.
     */
    fun addPageText(pageText: CalendarPageText) {
        pageText.elementIndex.toInt().let {
            if (it < texts.size) {
                texts[it] = pageText
            } else {
                texts.add(it, pageText)
            }
        }
    }

    val emptyImagesCount: Int get() = images.count { it.hasEmptyImage() }

    fun getFirstPageWithoutImage(): CalendarPageImage? = images.firstOrNull { it.hasEmptyImage() }

    fun getImageUsageCount(imageHash: String): Int {
        return images.count { it.hasImage() && imageHash == it.imageConfig?.image?.hash }
    }

    /**
     * Pages without an image are skipped before the checker runs, so they never count as low
     * resolution.
     */
    fun getLowResImagesCount(pageDpi: Int, minimumImageDpi: Int): Int {
        return images.count {
            it.hasImage() && userImageResolutionChecker.hasLowResolution(
                it.imageConfig,
                pageDpi,
                minimumImageDpi
            )
        }
    }

    /**
     * Indices at or past the end are ignored.
     */
    fun updateImageConfig(elementIndex: Int, imageConfig: ImageConfig) {
        if (images.size > elementIndex) {
            images[elementIndex].imageConfig = imageConfig
        }
    }

    /**
     * Only texts whose color equals colorFrom get a copied config with colorTo. Texts with a null
     * config are left unchanged.
     */
    fun updateTextColor(colorFrom: Int, colorTo: Int) {
        texts.forEach { pageText ->
            pageText.textConfig
                ?.takeIf { it.textColor == colorFrom }
                ?.let { pageText.textConfig = it.copy(textColor = colorTo) }
        }
    }

    fun updateTextConfig(elementIndex: Int, textConfig: TextConfig) {
        if (texts.size > elementIndex) {
            texts[elementIndex].textConfig = textConfig
        }
    }

    private fun CalendarPageImage.hasEmptyImage(): Boolean = this.hasImage().not()

    private fun CalendarPageImage.hasImage(): Boolean = this.imageConfig?.image != null

    fun clearImages() {
        images.clear()
    }

    fun clearTexts() {
        texts.clear()
    }

    /**
     * Returns the backing list itself, so later changes show through.
     */
    val pageImages: List<CalendarPageImage> get() = images

    val pageTexts: List<CalendarPageText> get() = texts

    /**
     * Also true for a row with no images, since both counts are zero.
     */
    fun hasAllEmptyImages(): Boolean {
        return emptyImagesCount == images.size
    }
}
