/*
 * Holds the pixel geometry shared by the front and back layouts of a direct postcard. Fixed
 * back-page offsets are vals. The init block switches on the product id and writes every
 * product-dependent field: page size, front paddings, back positions, the recipient area and the
 * two drawable ids. Subclass init blocks run after this one, so they can read these fields. The
 * companion picks the front subclass from the design and defines the ids used to find page
 * elements.
 */
package com.obvibex.photoservice.directpostcard.rendering

import android.graphics.Rect
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign
import com.obvibex.photoservice.model.directpostcard.DirectPostcardFrontPage
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservices.roomforproducts.R

abstract class DirectPostcardPageConfig(productId: Long) : PageConfig() {

    // back page ---------------------

    val backTextLeft = 68
    val backTextTop = 140
    val backTextSize = 16f
    val backStampTop = 122
    val backStampWidth = 225
    val backStampHeight = 307
    val backStampTopFika = 64
    val backStampWidthFika = 236
    val backStampHeightFika = 369
    val backStampWrapperTop = 32
    val backStampWrapperWidth = 660
    val backStampWrapperHeight = 401
    val backAddressTop = 644
    val backAddressWidth = 690
    val backAddressHeight = 480
    val backAddressSize = 16f
    val backWebsiteTop = 943
    val backWebsiteWidth = 295
    val backWebsiteHeight = 135
    val backWebsiteRotationAngle = -90
    val backWebsiteSize = 10f

    /**
     * Filled in the init block from the page size and back address size. Left and top are
     * fractions of the page, e.g. 1795 * 0.56 truncates to 1005.
     */
    val recipientArea = Rect()

    private var pageWidthPixels = 0 // set by constructor param
    private var pageHeightPixels = 0 // set by constructor param
    /**
     * Expose the private pixel sizes as pageWidth and pageHeight, which the recipient area
     * calculation and the subclasses use.
     */
    override fun getPageWidth() = pageWidthPixels
    override fun getPageHeight() = pageHeightPixels

    // front image
    var frontImagePaddingLeftRight = 0 // set by constructor param
    var frontImagePaddingTop = 0 // set by constructor param
    var frontImagePaddingBottom = 0 // set by constructor param

    // front text
    var frontTextHeight = 0 // set by constructor param
    var frontTextPaddingLeftRight = 0 // set by constructor param
    var frontTextPaddingBottom = 0 // set by constructor param

    // back page -------------------------------

    var backAddressLeft = 0 // set by constructor param
    var backTextWidth = 0 // set by constructor param
    var backTextHeight = 0 // set by constructor param
    var backStampLeft = 0 // set by constructor param
    var backStampWrapperLeft = 0  // set by constructor param
    var backStampLeftFika = 0 // set by constructor param
    var backWebsiteLeft = 0 // set by constructor param

    var frontBorderResourceId = 0 // set by constructor param
    var backBackgroundResourceId = 0 // set by constructor param

    /**
     * Runs after the property initializers above, so the back vals read here already hold their
     * values. Each branch sets all the product fields, and any other product id throws, so no
     * instance exists without them.
     */
    init {
        when(productId) {
            13144852L -> {
                pageWidthPixels = 1795
                pageHeightPixels = 1287
                frontImagePaddingLeftRight = 79
                frontImagePaddingTop = 70
                frontImagePaddingBottom = 149
                frontTextHeight = 90
                frontTextPaddingLeftRight = 79
                frontTextPaddingBottom = 25
                backAddressLeft = 980
                // pageWidth reads pageWidthPixels, which this branch has already set; for this
                // product the top is 1287 * 0.44 = 566 after truncation.
                recipientArea.set((pageWidth * 0.56f).toInt(), (pageHeight * 0.44f).toInt(), (backAddressWidth * 0.92).toInt(), backAddressHeight)
                backTextWidth = 760
                backTextHeight = 1047
                backStampLeft = 1457
                backStampWrapperLeft = 1030
                backStampLeftFika = 1475
                backWebsiteLeft = 738

                frontBorderResourceId = R.drawable.directpostcard_front_border
                backBackgroundResourceId = R.drawable.directpostcard_back_background
            }

            13144854L -> {
                pageWidthPixels = 2386
                pageHeightPixels = 1205
                frontImagePaddingLeftRight = 100
                frontImagePaddingTop = 100
                frontImagePaddingBottom = 168
                frontTextHeight = 110
                frontTextPaddingLeftRight = 347
                frontTextPaddingBottom = 24
                backAddressLeft = 1551
                // For this page size the left is 2386 * 0.67 = 1598 and the top is 1205 * 0.44 =
                // 530, both truncated.
                recipientArea.set((pageWidth * 0.67f).toInt(), (pageHeight * 0.44f).toInt(), (backAddressWidth * 0.93).toInt(), backAddressHeight)
                backTextWidth = 1351
                backTextHeight = 968
                backStampLeft = 2048
                backStampWrapperLeft = 1621
                backStampLeftFika = 2066
                backWebsiteLeft = 1329

                frontBorderResourceId = R.drawable.directpostcard_front_border_panorama
                backBackgroundResourceId = R.drawable.directpostcard_back_background_panorama
            }

            else -> throw IllegalArgumentException("Unknown product ID $productId")
        }
    }

    companion object {
        /**
         * Element ids used as keys to find page elements, e.g. getTextById in the titled front
         * config matches against FRONT_TEXT_ID.
         */
        const val FRONT_IMAGE_ID = "front_image"
        const val FRONT_TEXT_ID = "front_text"
        const val FRONT_BORDER_ID = "front_border"
        const val BACK_ADDRESS_TEXT_ID = "address_text"
        const val BACK_BODY_TEXT_ID = "body_text"
        const val BACK_WEBLINK_TEXT_ID = "weblink_text"
        const val BACK_BACKGROUND_RECIPIENT_ID = "back_background_recipient"
        const val BACK_BACKGROUND_IMAGE_ID = "back_background"
        const val BACK_STAMP_IMAGE_ID = "stamp"
        const val BACK_STAMP_WRAPPER_ID = "stamp_wrapper"

        const val MAX_LINES_RECIPIENT_NAME = 2
        const val MAX_LINES_RECIPIENT_ADDRESS = 6
        const val MAX_LINES_RECIPIENT_COUNTRY = 1

        @JvmStatic
        fun getFrontPageConfig(
            metaProject: MetaProject,
            frontPage: DirectPostcardFrontPage
        ): DirectPostcardPageConfig {
            // FULLSCREEN gets the simple layout, which receives only the image and no text. Every
            // other design gets the titled layout, which also takes the front text.
            return if (frontPage.directPostcardDesign == DirectPostcardDesign.FULLSCREEN) {
                DirectPostcardFrontPageConfigSimple(metaProject.productId,  frontPage.image)
            } else {
                DirectPostcardFrontPageConfigWithTitle(metaProject.productId,  frontPage.image, frontPage.text)
            }
        }
    }

    /**
     * Nullable, so a layout may have no text editing area; the titled front returns a rectangle
     * that ends at the page bottom.
     */
    abstract fun getVisibleRectForTextEditing(): Rect?
}
