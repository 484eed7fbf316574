/*
 * Supplies the fixed postcard page size and the image, text and colour-rectangle element lists,
 * plus factory methods that build the front and back page configurations. Each getter returns the
 * same list instance rather than a copy, so elements added through it stay in the page for every
 * later call.
 */
package com.obvibex.photoservice.postcard.rendering

import android.graphics.Rect
import com.obvibex.photoservice.model.Country
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.postcard.PostcardDesign
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement

abstract class PostcardPageConfig : PageConfig() {
    private val images = ArrayList<ImagePageElement>()
    private val texts = ArrayList<TextPageElement>()
    private val colorRectangles = ArrayList<ColorRectPageElement>()

    override fun getPageWidth() = PAGE_WIDTH

    override fun getPageHeight() = PAGE_HEIGHT

    override fun getImages() = images

    override fun getTexts() = texts

    override fun getColorRects() = colorRectangles

    /**
     * Returns the first text whose pageElementId matches, or null when none does; if ids are
     * duplicated, the later elements are never found.
     */
    override fun getTextById(id: String) = texts.firstOrNull { it.pageElementId == id }

    /**
     * Ignores the given element and returns the whole page grown by FOCUS_MARGIN on every side:
     * left and top -50, right 1795+50=1845, bottom 1287+50=1337.
     */
    override fun getVisibleRectForTextEditing(textPageElement: TextPageElement) =
            Rect(-FOCUS_MARGIN, -FOCUS_MARGIN, PAGE_WIDTH + FOCUS_MARGIN, PAGE_HEIGHT + FOCUS_MARGIN)

    companion object {
        const val PAGE_WIDTH = 1795
        const val PAGE_HEIGHT = 1287

        private const val FOCUS_MARGIN = 50

        fun createFrontPageConfig(design: PostcardDesign, indexedImageConfigs: HashMap<Int, ImageConfig?>): PostcardFrontPageConfig {
            return PostcardFrontPageConfig(design, indexedImageConfigs)
        }

        // Only the country's userDomain is passed on to the back page, not the Country itself.
        fun createBackPageConfig(country: Country, indexedImageConfigs: HashMap<Int, ImageConfig?>,
                indexedTextConfigs: HashMap<Int, TextConfig?>): PostcardBackPageConfig {
            return PostcardBackPageConfig(country.userDomain, indexedImageConfigs, indexedTextConfigs)
        }

    }

}
