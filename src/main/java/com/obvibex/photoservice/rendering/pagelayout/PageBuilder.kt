/*
 * Declares how the elements of a spread are produced, either for a book page or for a calendar
 * page. The book variant works from the layout type, the per-side background effects and colours,
 * and the spine width. The calendar variant works from a page definition. Both take per-side image
 * and text config maps keyed by Int, and both return a DoublePageLayoutElements.
 */
package com.obvibex.photoservice.rendering.pagelayout

import androidx.annotation.ColorInt
import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import com.yalantis.ucrop.model.ParcelableDrawable

interface PageBuilder {
    /**
     * Book variant. Every argument must be passed, because none has a default.
     */
    fun getPageElements(
        pageIndex: Int,
        bookInfo: BookInfo,
        pageWidth: Int,
        pageHeight: Int,
        pageLayoutType: PageLayoutType,
        leftPageBackgroundEffect: PageBackgroundEffect,
        rightPageBackgroundEffect: PageBackgroundEffect,
        leftImageConfigs: HashMap<Int, ImageConfig>,
        rightImageConfigs: HashMap<Int, ImageConfig>,
        leftTextConfigs: HashMap<Int, TextConfig>,
        rightTextConfigs: HashMap<Int, TextConfig>,
        leftPageColorInt: Int,
        rightPageColorInt: Int,
        coverSpineWidth: Int,
        populateTextElement: Boolean
    ): DoublePageLayoutElements

    /**
     * Calendar variant. Its four config maps default to new empty maps and populateTextElement
     * defaults to false, so callers may pass only the id, index, definition, colour, text config
     * and drawable.
     */
    fun getPageElements(
        productId: Long,
        pageIndex: Int,
        pageDefinition: CalendarPageDefinition,
        @ColorInt backgroundColor: Int,
        defaultTextConfig: TextConfig,
        calendarFaceDrawable: ParcelableDrawable?,
        leftImageConfigs: HashMap<Int, ImageConfig> = hashMapOf(),
        rightImageConfigs: HashMap<Int, ImageConfig> = hashMapOf(),
        leftTextConfigs: HashMap<Int, TextConfig> = hashMapOf(),
        rightTextConfigs: HashMap<Int, TextConfig> = hashMapOf(),
        populateTextElement: Boolean = false
    ): DoublePageLayoutElements

    fun hasCuttingMargins(): Boolean
}
