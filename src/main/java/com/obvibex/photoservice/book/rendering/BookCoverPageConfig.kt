/*
 * Describes a book's cover spread as a parcelable page configuration. On construction it asks the
 * double-page design's page builder for the cover's elements and stores them through the inherited
 * layout setter, so the elements exist as soon as the object does. The cover is built as a DOUBLE
 * layout whose page width excludes the spine, and the spine width is passed separately.
 */
package com.obvibex.photoservice.book.rendering

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookCoverPageConfig(
    val productId: Long,
    override val pageIndex: Int,
    override val bookInfo: BookInfo,
    val leftPageColorInt: Int,
    val rightPageColorInt: Int,
    override val leftPageBackgroundEffect: PageBackgroundEffect,
    override val rightPageBackgroundEffect: PageBackgroundEffect,
    val doublePageDesign: DoublePageDesign,
    val leftImageConfigs: HashMap<Int, ImageConfig>,
    val rightImageConfigs: HashMap<Int, ImageConfig>,
    val leftTextConfigs: HashMap<Int, TextConfig>,
    val rightTextConfigs: HashMap<Int, TextConfig>,
    val showDefaultText: Boolean,
) : BookPageConfig(pageIndex, bookInfo, isCoverType = true) {

    /**
     * Runs during construction, after the superclass has been set up with isCoverType = true. Each
     * left and right map and colour is forwarded unchanged, and showDefaultText decides whether
     * text elements are populated.
     */
    init {
        setDoublePageLayoutElements(
            doublePageDesign.pageBuilder.getPageElements(
                pageIndex = pageIndex,
                bookInfo = bookInfo,
                pageWidth = bookInfo.coverWidthWithoutSpine,
                pageHeight = pageHeight,
                pageLayoutType = PageLayoutType.DOUBLE,
                leftPageBackgroundEffect = leftPageBackgroundEffect,
                rightPageBackgroundEffect = rightPageBackgroundEffect,
                leftImageConfigs = leftImageConfigs,
                rightImageConfigs = rightImageConfigs,
                leftTextConfigs = leftTextConfigs,
                rightTextConfigs = rightTextConfigs,
                leftPageColorInt = leftPageColorInt,
                rightPageColorInt = rightPageColorInt,
                coverSpineWidth = coverSpineWidth,
                populateTextElement = showDefaultText
            )
        )
    }

    /**
     * This property has no backing field. Reading it in init above, before this declaration,
     * therefore still yields bookInfo's spine width rather than an uninitialised value.
     */
    private val coverSpineWidth: Int
        get() = bookInfo.coverSpineWidth

    val firstUserImageAndEffect: Pair<UserImagePageElement?, PageBackgroundEffect>
        get() {
            // Only the right-hand images are searched, and the pair's second value is the left
            // page's background effect.
            val firstImage = getFirstUserImageWithContent(rightImages)
            return firstImage to leftPageBackgroundEffect
        }

    /**
     * Falls back to the fixed string "BookCoverPageConfig" when getBookletStyleId returns null.
     */
    override fun getStyleId(): String = getBookletStyleId() ?: "BookCoverPageConfig"
}
