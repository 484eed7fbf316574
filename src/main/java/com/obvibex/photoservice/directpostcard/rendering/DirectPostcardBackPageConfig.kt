/*
 * Builds the back of a direct postcard as lists of image and text elements, filled once in init
 * from the constructor arguments. The images are a full-page background, an optional ruled
 * recipient placeholder and a stamp area that depends on the business unit. The texts are the
 * body, address and weblink fields. The lists are not written to the parcel, so when the
 * constructor runs again on unparcelling, init recreates them from the same arguments. The
 * companion builds the TextConfig values for the recipient address and the weblink.
 */
package com.obvibex.photoservice.directpostcard.rendering

import android.graphics.Rect
import android.view.Gravity
import com.obvibex.photoservice.directpostcard.RecipientPlaceholder
import com.obvibex.photoservice.directpostcard.RecipientPlaceholderDrawable
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.directpostcard.DirectPostcardRecipient
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservices.roomforproducts.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectPostcardBackPageConfig(
    private val productId: Long,
    private val businessUnitType: BusinessUnitType,
    private val stampImage: ImageConfig?,
    private val bodyTextConfig: TextConfig?,
    private val addressTextConfig: TextConfig?,
    private val weblinkTextConfig: TextConfig?,
    private val recipientPlaceholder: RecipientPlaceholder?
) : DirectPostcardPageConfig(productId) {


    /**
     * These list declarations must stay above init, because property initializers and init blocks
     * run in textual order and init would otherwise add to a list that is still null.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = ArrayList()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val textsList: MutableList<TextPageElement> = ArrayList()
    override fun getTexts(): MutableList<TextPageElement> = textsList

    /**
     * Starts 50 units beyond the top-left corner and reaches the page bottom. The right edge is 50
     * past the body text column plus a margin equal to its left offset, which is backTextLeft
     * twice plus backTextWidth.
     */
    override fun getVisibleRectForTextEditing(): Rect = Rect(
            -50, -50, (backTextLeft + backTextWidth + backTextLeft + 50).toInt(),
            pageHeight
        )

    init {
        images.add(
            ResourceImagePageElement(
                0, 0, pageWidth, pageHeight,
                0, "back_background", backBackgroundResourceId
            )
        )
        // Placeholder lines are shown only while no recipient address has been entered
        if (recipientPlaceholder != null && (addressTextConfig == null || addressTextConfig.text.isBlank())) {
            // The placeholder is added only when the address is missing or blank. This class fills
            // the lists only here, so a config built with an empty address keeps the rules even
            // after text is later entered.
            val backgroundDrawable = RecipientPlaceholderDrawable(recipientPlaceholder)
            images.add(
                DrawableImagePageElement(
                    recipientArea.left, recipientArea.top, recipientArea.right, recipientArea.bottom,
                    1, "back_background_recipient", false, backgroundDrawable
                )
            )
        }

        // Units that allow a custom stamp get an editable user image at value 1 and a wrapper at
        // value 2. All other units get only the fixed wrapper, with its own position and size.
        if (businessUnitType.isDirectPostcardCustomStampImagePossible) {
            images.add(
                UserImagePageElement(
                    backStampLeft, backStampTop, backStampWidth, backStampHeight,
                    1, "stamp", stampImage, Elements.Resources.imagePlaceholder, true
                )
            )

            images.add(
                ResourceImagePageElement(
                    backStampWrapperLeft, backStampWrapperTop, backStampWrapperWidth, backStampWrapperHeight,
                    2, "stamp_wrapper", R.drawable.directpostcard_stamp_ch
                )
            )
        } else {
            images.add(
                ResourceImagePageElement(
                    backStampLeftFika, backStampTopFika, backStampWidthFika, backStampHeightFika,
                    2, "stamp_wrapper", R.drawable.directpostcard_stamp_fi
                )
            )
        }

        // All three texts use the value 3 and pass true as their last argument. Body and address
        // have placeholder strings and colors, while the weblink passes 0 for both and supplies
        // its own rotation angle.
        texts.add(
            TextPageElement(
                backTextLeft,
                backTextTop,
                backTextWidth,
                backTextHeight,
                3,
                "body_text",
                bodyTextConfig,
                R.string.IfoTextObject_placeholderText,
                R.color.black_60,
                backTextSize,
                0,
                true
            ))

        texts.add(
            TextPageElement(
                backAddressLeft,
                backAddressTop,
                backAddressWidth,
                backAddressHeight,
                3,
                "address_text",
                addressTextConfig,
                R.string.insert_recipient,
                R.color.black_60,
                backAddressSize,
                0,
                true
            )
        )

        texts.add(
            TextPageElement(
                backWebsiteLeft,
                backWebsiteTop,
                backWebsiteWidth,
                backWebsiteHeight,
                3,
                "weblink_text",
                weblinkTextConfig,
                0,
                0,
                backWebsiteSize,
                backWebsiteRotationAngle,
                true
            )
        )

    }

    /**
     * Searches texts in order and returns the first element whose pageElementId matches, such as
     * "address_text"; an unknown id gives null.
     */
    override fun getTextById(id: String): TextPageElement? {
        texts.forEach {
            if (id == it.pageElementId) {
                return it
            }
        }
        return null
    }

    override fun getStyleId(): String = "DirectPostcardBackPageConfig"


    /**
     * The back page never reports itself as the cover; the front config returns true.
     */
    override fun isCover(): Boolean {
        return false
    }

    companion object {
        /**
         * Puts name, address and country on separate lines, so "A", "B" and "C" become "A\nB\nC".
         * A null recipient yields an empty string.
         */
        private fun createRecipientAddressText(recipient: DirectPostcardRecipient?): String {
            return recipient?.run {
                "$name\n$address\n$country"
                    .split("\n")
                    .joinToString("\n")
            } ?: ""
        }

        /**
         * A null recipient gives a config with empty text in size 10 Roboto, aligned to the start.
         * The hex color literal is a Long in Kotlin, so toInt is needed to get the Int color.
         */
        @JvmStatic
        fun createRecipientTextConfig(recipient: DirectPostcardRecipient?): TextConfig {
            val text = createRecipientAddressText(recipient)
            return TextConfig(
                text,
                font = "Roboto",
                textColor = 0xFF1F2934.toInt(),
                textSize = 10f,
                textAlignment = Gravity.START
            )
        }

        /**
         * Uses the same font and color as the recipient text but size 9, aligned to the end and
         * centered vertically.
         */
        @JvmStatic
        fun createWebsiteTextConfig(website: String): TextConfig {
            return TextConfig(
                website,
                font = "Roboto",
                textColor = 0xFF1F2934.toInt(),
                textSize = 9f,
                textAlignment = Gravity.END or Gravity.CENTER_VERTICAL
            )
        }
    }

}
