/*
 * Builds the fixed layout of a postcard back page at construction: a user image slot for the
 * stamp, a full-page background image, an editable body text and a rotated website line. Saved
 * choices arrive through the two maps keyed by slot index, and only key 0 of each is read. As a
 * Parcelize data class it can travel in a Parcel, and its equality follows the three constructor
 * values.
 */
package com.obvibex.photoservice.postcard.rendering

import android.graphics.Color

import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservices.roomforproducts.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostcardBackPageConfig(
    val websiteUrl: String,
    val imageConfigs: HashMap<Int, ImageConfig?>,
    private val textConfigs: HashMap<Int, TextConfig?>
) : PostcardPageConfig() {

    override fun getStyleId(): String = "PostcardBackPageConfig"

    /**
     * Used below as the body text's fallback when textConfigs has no entry for key 0.
     */
    override fun getDefaultTextConfig(): TextConfig = TextConfig("", "Trebuchet MS", Color.BLACK, 16f, 48)

    override fun isCover(): Boolean = false

    init {

        // The stamp slot reads imageConfigs[0], which is null when no image was chosen. It spans x
        // 1457 to 1682 and y 122 to 429.
        images.add(
                UserImagePageElement(
                        BACK_STAMP_LEFT,
                        BACK_STAMP_TOP,
                        BACK_STAMP_WIDTH,
                        BACK_STAMP_HEIGHT,
                        1,
                        BACK_STAMP_IMAGE_ID,
                        imageConfigs.get(0),
                        R.drawable.drache,
                        true))

        // The background covers the whole 1795 by 1287 page from the origin, which is the
        // coordinate space all other elements here use.
        images.add(
                ResourceImagePageElement(
                        0, 0, 1795, 1287, 0,
                        "back_background",
                        R.drawable.directpostcard_back_background))

        // The body text takes textConfigs[0], or the default config if that entry is absent. Its
        // box runs from x 68 to 828 and y 140 to 1187.
        texts.add(
                TextPageElement(
                        BACK_TEXT_LEFT,
                        BACK_TEXT_TOP,
                        BACK_TEXT_WIDTH,
                        BACK_TEXT_HEIGHT,
                        3,
                        BACK_BODY_TEXT_ID,
                        textConfigs.get(0) ?: defaultTextConfig,
                        R.string.IfoTextObject_placeholderText,
                        R.color.black_60,
                        BACK_TEXT_SIZE,
                        0,
                        true))

        // The website line is built from websiteUrl with a fixed font, size and color, so no entry
        // in textConfigs applies to it. It also gets the -90 rotation angle.
        texts.add(
                TextPageElement(
                        BACK_WEBSITE_LEFT,
                        BACK_WEBSITE_TOP,
                        BACK_WEBSITE_WIDTH,
                        BACK_WEBSITE_HEIGHT,
                        3,
                        BACK_WEBLINK_TEXT_ID,
                        TextConfig(websiteUrl, "Roboto", -14735052, 9f, 8388629),
                        0,
                        0,
                        BACK_SITE_SIZE,
                        BACK_WEBSITE_ROTATION_ANGLE,
                        false))
    }

    companion object {

        private const val BACK_STAMP_IMAGE_ID = "stamp"
        private const val BACK_STAMP_LEFT = 1457
        private const val BACK_STAMP_TOP = 122
        private const val BACK_STAMP_WIDTH = 225
        private const val BACK_STAMP_HEIGHT = 307

        private const val BACK_TEXT_SIZE = 16f
        private const val BACK_SITE_SIZE = 10f

        private const val BACK_BODY_TEXT_ID = "body_text"
        private const val BACK_TEXT_LEFT = 68
        private const val BACK_TEXT_TOP = 140
        private const val BACK_TEXT_WIDTH = 760
        private const val BACK_TEXT_HEIGHT = 1047

        private const val BACK_WEBLINK_TEXT_ID = "weblink_text"
        private const val BACK_WEBSITE_LEFT = 738
        private const val BACK_WEBSITE_TOP = 943
        private const val BACK_WEBSITE_WIDTH = 295
        private const val BACK_WEBSITE_HEIGHT = 135
        private const val BACK_WEBSITE_ROTATION_ANGLE = -90
    }
}
