/*
 * Builds the upload page configurations for a photo book project and derives image, effect and
 * page counts from them. getPageConfigs looks up the book definition for the product. If the book
 * has a cover, it builds a cover config from the entry at position 0. It then walks the remaining
 * positions, grouping each spread's image and text configs by side and slot, and wraps them with
 * colors, effects and layouts. Every config goes through backgroundEffectCounter.bindEffect before
 * it is added. The count methods each rebuild the whole list, so every call repeats all the
 * filtering.
 */
package com.obvibex.photoservice.book

import android.content.Context

import com.obvibex.photoservice.book.rendering.BackgroundEffectCounter
import com.obvibex.photoservice.book.rendering.BookCoverPageConfig
import com.obvibex.photoservice.book.rendering.BookInnerPageConfig
import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.db.converter.BookCoverPageDesignConverter
import com.obvibex.photoservice.db.converter.BookDoublePageDesignConverter
import com.obvibex.photoservice.db.converter.BookSinglePageDesignConverter
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.model.DoublePageImageEntry
import com.obvibex.photoservice.model.DoublePagePageEntry
import com.obvibex.photoservice.model.DoublePageTextEntry
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.book.BookProject
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.UserImagePageElement

class BookUploadManager(
    metaProject: MetaProject,
    context: Context,
    private val bookPagesProvider: BookPagesProvider,
    private val bookProject: BookProject,
    private val doublePagePageEntries: List<DoublePagePageEntry>,
    private val doublePageImageEntries: List<DoublePageImageEntry>,
    private val doublePageTextEntries: List<DoublePageTextEntry>,
    private val devPreferences: DevPreferences,
    private val backgroundEffectCounter: BackgroundEffectCounter
) : ProjectUploadManager(context, metaProject, metaProject.itemOrderQuantity) {

    /**
     * Returned as a string. Each config built below describes both a left and a right page.
     */
    override fun getPagesOnSheet(): String = "2"

    /**
     * Counts only user image elements that have an imageConfig, so empty slots are excluded. For
     * example, a spread with three image slots, one of them unset, adds two.
     */
    override fun getImageCount(): Int = getPageConfigs(context)
            .sumOf { entry ->
                entry.images.count { it is UserImagePageElement && it.imageConfig != null }
            }

    /**
     * Rebuilds the full config list and leaves effect counting to the counter.
     */
    override fun getEffectImageCount(): Int = backgroundEffectCounter.countEffects(getPageConfigs(context))

    override fun isImageOptimizationEnabled(): Boolean = bookProject.imageOptimization

    /**
     * Counts built spreads, including the cover when one exists. Skipped positions are not
     * counted.
     */
    override fun getPageConfigCount(): Int = getPageConfigs(context).count()

    /**
     * The context parameter shadows the inherited one and is used for the business unit lookup.
     * The four maps are created once and reused for the cover and for every inner spread.
     */
    override fun getPageConfigs(context: Context?): List<PageConfig> = mutableListOf<PageConfig>().apply {
        val productId = metaProject.productId
        val imageConfigListLeft = hashMapOf<Int, ImageConfig>()
        val imageConfigListRight = hashMapOf<Int, ImageConfig>()
        val textConfigListLeft = hashMapOf<Int, TextConfig>()
        val textConfigListRight = hashMapOf<Int, TextConfig>()

        // The book definition depends on both the business unit and the product id.
        val businessUnit = UtilsInterface.getInstance().getBusinessUnitTypeFromBundleBasedProductWorld(context)
        val book = BookConfigProvider(businessUnit).getBook(productId)
        // When there is a cover, position 0 is reserved for it and the inner loop starts at 1.
        val coverOffset = if (book.hasCover) 1 else 0
        if (coverOffset == 1) {
            // Only the first entry at position 0 is used. If there is none, no cover config is
            // produced and the list starts with inner spreads.
            doublePagePageEntries.firstOrNull { it.positionIndex == 0 }?.let { pageEntry ->
                doublePageImageEntries.filter { it.pageId == pageEntry.id.toInt() && it.isOnLeftPage }.forEach {
                    // Entries with a null imageConfig are skipped, so that slot stays absent from
                    // the map. A later entry with the same positionIndex overwrites an earlier
                    // one.
                    imageConfigListLeft[it.positionIndex] = it.imageConfig ?: return@forEach
                }
                doublePageImageEntries.filter { it.pageId == pageEntry.id.toInt() && !it.isOnLeftPage }.forEach {
                    imageConfigListRight[it.positionIndex] = it.imageConfig ?: return@forEach
                }

                doublePageTextEntries.filter { it.pageId == pageEntry.id.toInt() && it.isOnLeftPage }.forEach {
                    textConfigListLeft[it.positionIndex] = it.textConfig ?: return@forEach
                }
                doublePageTextEntries.filter { it.pageId == pageEntry.id.toInt() && !it.isOnLeftPage }.forEach {
                    textConfigListRight[it.positionIndex] = it.textConfig ?: return@forEach
                }

                // A missing effect falls back to NONE, so configs never receive null effects.
                val pageBackgroundEffectLeft = pageEntry.backgroundEffectLeft ?: PageBackgroundEffect.NONE
                val pageBackgroundEffectRight = pageEntry.backgroundEffectRight ?: PageBackgroundEffect.NONE

                val backgroundColorLeft = pageEntry.colorHexLeft
                val backgroundColorRight = pageEntry.colorHexRight

                // The cover uses only the double-page design, through the cover converter.
                // Single-page designs and the page-enabled flags do not apply here.
                val doubleSidedLayout = BookCoverPageDesignConverter.toBookDesign(pageEntry.designDouble)

                val populateTextElements = getPopulateTextElement()
                BookCoverPageConfig(
                    productId,
                    0,
                    book,
                    backgroundColorLeft,
                    backgroundColorRight,
                    pageBackgroundEffectLeft,
                    pageBackgroundEffectRight,
                    doubleSidedLayout,
                    imageConfigListLeft,
                    imageConfigListRight,
                    textConfigListLeft,
                    textConfigListRight,
                    populateTextElements
                )
            }?.let { coverPageConfig ->
                backgroundEffectCounter.bindEffect(coverPageConfig)
                // Added before the loop runs, so the cover is always at index 0.
                add(coverPageConfig)
            }
        }

        // The upper bound is the entry count, so positions are expected to run from 0 to size-1.
        // For example, with a cover and 5 entries, positions 1 to 4 are built.
        for (positionIndex in coverOffset until doublePagePageEntries.size) {
            // find takes the first entry at this position. A missing position is skipped, so the
            // list can be shorter than the entry list.
            val pageEntry =
                doublePagePageEntries.find { it.positionIndex == positionIndex } ?: continue

            // Clearing removes the previous spread's slots, including the cover's, so they do not
            // carry over into this spread.
            imageConfigListLeft.clear()
            imageConfigListRight.clear()
            textConfigListLeft.clear()
            textConfigListRight.clear()

            doublePageImageEntries.filter { it.pageId == pageEntry.id.toInt() && it.isOnLeftPage }.forEach {
                imageConfigListLeft[it.positionIndex] = it.imageConfig ?: return@forEach
            }
            doublePageImageEntries.filter { it.pageId == pageEntry.id.toInt() && !it.isOnLeftPage }.forEach {
                imageConfigListRight[it.positionIndex] = it.imageConfig ?: return@forEach
            }

            doublePageTextEntries.filter { it.pageId == pageEntry.id.toInt() && it.isOnLeftPage }.forEach {
                textConfigListLeft[it.positionIndex] = it.textConfig ?: return@forEach
            }
            doublePageTextEntries.filter { it.pageId == pageEntry.id.toInt() && !it.isOnLeftPage }.forEach {
                textConfigListRight[it.positionIndex] = it.textConfig ?: return@forEach
            }

            val pageBackgroundEffectLeft = pageEntry.backgroundEffectLeft ?: PageBackgroundEffect.NONE
            val pageBackgroundEffectRight = pageEntry.backgroundEffectRight ?: PageBackgroundEffect.NONE

            val backgroundColorLeft = pageEntry.colorHexLeft
            val backgroundColorRight = pageEntry.colorHexRight

            // All three layouts are converted. isUsingDoublePageDesign is passed along so the
            // config can choose between them.
            val doubleSidedLayout = BookDoublePageDesignConverter.toBookDesign(pageEntry.designDouble)
            val leftPageLayout = BookSinglePageDesignConverter.toBookDesign(pageEntry.designLeft)
            val rightPageLayout = BookSinglePageDesignConverter.toBookDesign(pageEntry.designRight)

            val isUsingDoublePageDesign = pageEntry.isUsingDoublePageDesign
            // The left flag depends only on the position. The right flag also takes the total
            // entry count.
            val isLeftPageEnabled = bookPagesProvider.isLeftPageEnabled(book, positionIndex)
            val isRightPageEnabled =
                bookPagesProvider.isRightPageEnabled(book, doublePagePageEntries.size, positionIndex)

            val populateTextElement = getPopulateTextElement()
            BookInnerPageConfig(
                productId,
                positionIndex,
                book,
                backgroundColorLeft,
                backgroundColorRight,
                pageBackgroundEffectLeft,
                pageBackgroundEffectRight,
                doubleSidedLayout,
                leftPageLayout,
                rightPageLayout,
                isUsingDoublePageDesign,
                imageConfigListLeft,
                imageConfigListRight,
                textConfigListLeft,
                textConfigListRight,
                isLeftPageEnabled,
                isRightPageEnabled,
                populateTextElement
            ).let { innerPageConfig ->
                backgroundEffectCounter.bindEffect(innerPageConfig)
                // Added in loop order, so inner spreads appear in ascending positionIndex.
                add(innerPageConfig)
            }
        }
    }

    /**
     * Read on every call, so each config gets the preference value current at build time.
     */
    private fun getPopulateTextElement(): Boolean {
        return devPreferences.productGeneration.populateAllTexts
    }
}
