/*
 * Describes one inner spread of a photo book as a parcelable value and builds its page elements as
 * soon as it is constructed. The init block passes every colour, effect, image map and text map to
 * a design's page builder and stores the result through the base class's
 * setDoublePageLayoutElements. Either one double-page design lays out the whole spread, or each
 * enabled side is laid out by its own single-page design. Afterwards, getFirstUserImageAndEffect
 * uses the base class's image lists to pair a blurred image with a photo and the background effect
 * of its page.
 */
package com.obvibex.photoservice.book.rendering

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType
import kotlinx.parcelize.Parcelize

/**
 * The side flags are private constructor properties that are read only through the
 * isLeftPageEnabled and isRightPageEnabled overrides, and the third base-class argument is always
 * false here.
 */
@Parcelize
data class BookInnerPageConfig(
        val productId: Long,
        override val pageIndex: Int,
        override val bookInfo: BookInfo,
        val leftPageColorInt: Int,
        val rightPageColorInt: Int,
        override val leftPageBackgroundEffect: PageBackgroundEffect,
        override val rightPageBackgroundEffect: PageBackgroundEffect,
        val doublePageDesign: DoublePageDesign?,
        val leftPageDesign: SinglePageDesign,
        val rightPageDesign: SinglePageDesign,
        val useDoublePageDesign: Boolean,
        val leftImageConfigs: HashMap<Int, ImageConfig>,
        val rightImageConfigs: HashMap<Int, ImageConfig>,
        val leftTextConfigs: HashMap<Int, TextConfig>,
        val rightTextConfigs: HashMap<Int, TextConfig>,
        private val isLeftPageEnabled: Boolean,
        private val isRightPageEnabled: Boolean,
        val populateTextElement: Boolean,
) : BookPageConfig(pageIndex, bookInfo, false) {
    /**
     * A booklet style id from the base class takes priority, and the fixed class name is used only
     * when that id is null.
     */
    override fun getStyleId(): String {
            return getBookletStyleId() ?: "BookInnerPageConfig"
        }

    /**
     * This block runs after the base constructor and the constructor properties are set, so
     * pageWidth and pageHeight from the base class are ready. Every builder call gets both sides'
     * data, and only the layout type differs.
     */
    init {
        if (useDoublePageDesign) {
            // If doublePageDesign or its pageBuilder is null, the safe calls yield null, and that
            // null is what gets stored.
            val pageElements = doublePageDesign?.pageBuilder?.getPageElements(pageIndex,
                    bookInfo,
                    pageWidth,
                    pageHeight,
                    PageLayoutType.DOUBLE,
                    leftPageBackgroundEffect,
                    rightPageBackgroundEffect,
                    leftImageConfigs,
                    rightImageConfigs,
                    leftTextConfigs,
                    rightTextConfigs,
                    leftPageColorInt,
                    rightPageColorInt,
                    0,
                    populateTextElement
            )

            setDoublePageLayoutElements(pageElements)
        } else {
            // When both flags are true, setDoublePageLayoutElements is called twice, left first
            // and then right. When both are false, nothing is set.
            if (isLeftPageEnabled) {
                setDoublePageLayoutElements(leftPageDesign.pageBuilder.getPageElements(pageIndex,
                        bookInfo,
                        pageWidth,
                        pageHeight,
                        PageLayoutType.LEFT,
                        leftPageBackgroundEffect,
                        rightPageBackgroundEffect,
                        leftImageConfigs,
                        rightImageConfigs,
                        leftTextConfigs,
                        rightTextConfigs,
                        leftPageColorInt,
                        rightPageColorInt,
                        0,
                        populateTextElement
                ))
            }
            if (isRightPageEnabled) {
                setDoublePageLayoutElements(rightPageDesign.pageBuilder.getPageElements(pageIndex,
                        bookInfo,
                        pageWidth,
                        pageHeight,
                        PageLayoutType.RIGHT,
                        leftPageBackgroundEffect,
                        rightPageBackgroundEffect,
                        leftImageConfigs,
                        rightImageConfigs,
                        leftTextConfigs,
                        rightTextConfigs,
                        leftPageColorInt,
                        rightPageColorInt,
                        0,
                        populateTextElement
                ))
            }
        }
    }

    override fun isLeftPageEnabled(): Boolean = isLeftPageEnabled

    override fun isRightPageEnabled(): Boolean = isRightPageEnabled

    fun getFirstUserImageAndEffect(
        blurredImage: DrawableImagePageElement
    ): Pair<UserImagePageElement?, PageBackgroundEffect>? {

        // A match is found only for a blurred image at z-index 1 on a page with effects, and every
        // other case returns null. For example, such an image with isOnRightPage true gives the
        // first right image with content (which may be null) paired with
        // rightPageBackgroundEffect.
        return if (hasEffects && blurredImage.zIndex == 1) {
            if (blurredImage.isOnRightPage) {
                getFirstUserImageWithContent(rightImages) to
                        rightPageBackgroundEffect
            } else {
                getFirstUserImageWithContent(leftImages) to
                        leftPageBackgroundEffect
            }
        } else {
            null
        }
    }
}
