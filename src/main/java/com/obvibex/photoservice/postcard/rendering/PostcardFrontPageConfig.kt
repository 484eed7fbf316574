/*
 * Builds the image slots of a postcard front page from the chosen design at construction, then
 * adds a white full-page color rectangle. Slot contents come from imageConfigs by index, with key
 * 0 for the first slot and key 1 for the second. It reports itself as the cover page, and as a
 * Parcelize data class its equality follows the design and the map.
 */
package com.obvibex.photoservice.postcard.rendering

import android.graphics.Color

import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.postcard.PostcardDesign
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostcardFrontPageConfig(
        val design: PostcardDesign,
        val imageConfigs: HashMap<Int, ImageConfig?>
) : PostcardPageConfig() {

    override fun getStyleId(): String = "PostcardFrontPageConfig"

    override fun isCover(): Boolean = true

    init {
        // The design decides whether the front shows one full-size image slot or two side-by-side slots
        when(design) {
            // A single slot covers the whole 1795 by 1287 page and is filled from imageConfigs[0],
            // or null if that entry is absent.
            PostcardDesign.ONE_IMAGE -> {
                images.add(
                        UserImagePageElement(
                                0,
                                0,
                                1795,
                                1287,
                                0,
                                1,
                                IMAGE_ID_1,
                                imageConfigs.get(0),
                                Elements.Resources.imagePlaceholder,
                                false))
            }
            // Two slots of width 897 each: the first spans x 0 to 897 and the second starts at
            // 897, so together they reach x 1794.
            PostcardDesign.TWO_IMAGES -> {
                images.add(
                        UserImagePageElement(
                                0,
                                0,
                                897,
                                1287,
                                0,
                                1,
                                IMAGE_ID_1,
                                imageConfigs.get(0),
                                Elements.Resources.imagePlaceholder,
                                false))

                images.add(
                        UserImagePageElement(
                                897,
                                0,
                                897,
                                1287,
                                0,
                                1,
                                IMAGE_ID_2,
                                imageConfigs.get(1),
                                Elements.Resources.imagePlaceholder,
                                false))

            }
            else -> {}
        }

        // This is added for every design, including those that get no image slots, after any slots
        // were added.
        colorRects.add(ColorRectPageElement(0, 0, 1795, 1287, 0, BACKGROUND, Color.WHITE))
    }

    companion object {

        /**
         * Element ids that name the two front slots and the background.
         */
        private const val IMAGE_ID_1 = "post_card_image_1"
        private const val IMAGE_ID_2 = "post_card_image_2"
        private const val BACKGROUND = "background"
    }
}
