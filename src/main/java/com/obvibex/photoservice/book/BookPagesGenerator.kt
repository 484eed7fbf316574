/*
 * Builds the spread entries of a photo book project and then places images into those spreads.
 * generatePages picks one of three strategies. With a precomputed page-layouts result and
 * generateAll false, it lays out pages from that result. With generateAll false and no result, it
 * picks designs at random. With generateAll true, it cycles through all designs. Each strategy
 * walks the rows, chooses cover, double-page or left and right single-page designs, and hands them
 * to the booklet generator if it accepts the product id, otherwise to the book generator.
 * generateImageEntriesForPages then rebuilds each spread's configuration from the stored designs
 * and fills its image elements with the images in sorted order.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.book.rendering.BookCoverPageConfig
import com.obvibex.photoservice.book.rendering.BookDoublePageEntryGenerator
import com.obvibex.photoservice.book.rendering.BookInnerPageConfig
import com.obvibex.photoservice.book.rendering.BookletDoublePageEntryGenerator
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.converter.BookCoverPageDesignConverter
import com.obvibex.photoservice.db.converter.BookDoublePageDesignConverter
import com.obvibex.photoservice.db.converter.BookSinglePageDesignConverter
import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.model.DoublePageImageEntry
import com.obvibex.photoservice.model.DoublePagePageEntry
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.util.CropRotateUtils
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservices.roomforproducts.R
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.random.Random

/**
 * pageLayouts decides which strategy generatePages can reach: when it is null,
 * generatePageLayoutPages is never called, which that method's non-null assertion depends on.
 * Several choices below use Random, so two calls with the same inputs can yield different pages.
 */
class BookPagesGenerator(
    private val bookPagesProvider: BookPagesProvider,
    private val bookLayoutProvider: BookLayoutProvider,
    private val pageLayouts: BookPageLayoutsResult.PageLayoutsResult?
) {

    /**
     * Single page designs whose thumbnailResourceId is in this list are dropped by
     * generateAllPages and generateRandomPages; generatePageLayoutPages does not apply this list.
     */
    private val layoutsBlackList = listOf(R.drawable.layout_202005_book_single_i0_t0_01_all)

    /**
     * Walks rows 0 until numberOfExistingDoublePages with two counters: innerDoublePages walks the
     * double designs in order, and singlePage walks the single designs in pairs. Row 0 is the
     * cover when bookInfo.hasCover. Rows after the first inner row take the double designs one by
     * one, and every later row takes single designs. Random.nextInt rejects an empty range, so a
     * book with a cover needs at least one cover design.
     */
    private fun generateAllPages(
        bookInfo: BookInfo,
        numberOfExistingDoublePages: Int,
        metaProject: MetaProject,
        productProjectId: Long,
        mirrorLeftRightPageStartingLayouts: Boolean,
        useLayoutsWithCutLegendStyle: Boolean,
        leftEditableAreaBackgroundColorSchemeInt: Int? = null,
        rightEditableAreaBackgroundColorSchemeInt: Int? = null,
        backgroundEffect: PageBackgroundEffect = PageBackgroundEffect.BLUR
    ): List<DoublePagePageEntry> {
        // Only the first colour of this array is used, and only on the non-booklet path.
        val productColorSchemes = ProductProvider.getColorSchemeColors(metaProject.productId)
        val entries = ArrayList<DoublePagePageEntry>()
        val layouts = bookLayoutProvider.getLayouts(bookInfo)
        val coverPagesDesigns = layouts.coverPageLayouts
        val doublePageDesigns = layouts.doublePageLayouts
        // When useLayoutsWithCutLegendStyle is true, only designs with cutting margins survive;
        // when false, the second filter keeps everything.
        val singlePageDesigns = layouts.singlePageLayouts
                .filter { !layoutsBlackList.contains(it.thumbnailResourceId) }
                .filter { !useLayoutsWithCutLegendStyle || it.hasCuttingMargins }
        val coverPagesCount = coverPagesDesigns.size
        val doublePagesCount = doublePageDesigns.size
        val singlePageLayoutsCount = singlePageDesigns.size
        // Kept as 0 or 1 so it can shift row numbers in the arithmetic below.
        val hasCover = if (bookInfo.hasCover) 1 else 0
        var innerDoublePages = 0
        var singlePage = 0
        var pageNo = 0
        while (pageNo < numberOfExistingDoublePages) {
            val showCover = bookInfo.hasCover && pageNo == 0
            // With a cover and 3 double designs, row 0 is the cover, row 1 is not double (1 > 1
            // fails), rows 2 to 4 are double (pageNo - 1 is 1 to 3), and row 5 onward is not. With
            // 0 double designs, only the cover row counts as double, so the modulo below never
            // runs on zero.
            val doublePage =
                    showCover || (pageNo > hasCover && pageNo - hasCover <= doublePagesCount)
            val coverPageDesign: DoublePageDesign?
            val doublePageDesign: DoublePageDesign?
            if (showCover) {
                // The cover design is drawn at random on every call.
                coverPageDesign =
                        coverPagesDesigns[Random.nextInt(0, coverPagesCount)]
                doublePageDesign = null
            } else if (doublePage) {
                coverPageDesign = null
                // The counter advances only on double rows, so the double rows use the designs in
                // list order without repeating.
                doublePageDesign =
                        doublePageDesigns[innerDoublePages++ % doublePagesCount]
            } else {
                coverPageDesign = null
                // Rows that are not double still receive a random double design, or null when
                // there are none; doublePage false is passed along with it.
                doublePageDesign =
                        if (doublePageDesigns.isEmpty())
                            null
                        else
                            doublePageDesigns[Random.nextInt(0, doublePagesCount)]
            }

            // Double rows pass index 1 for both sides. Other rows use the current pair: left is
            // singlePage, and right is the same index when mirroring or the next one when not.
            val leftLayoutIndex = if (doublePage) 1 else singlePage
            val rightLayoutIndex = if (doublePage) 1
            else
                if (mirrorLeftRightPageStartingLayouts)
                    singlePage
                else
                    singlePage + 1

            // Advances after this row's indices are taken. With 3 double designs and no mirroring,
            // row 5 uses single designs 0 and 1, and row 6 uses designs 2 and 3. Because of the
            // modulo, this wraps over the filtered list.
            if (pageNo > doublePagesCount && !doublePage)
                singlePage += if (mirrorLeftRightPageStartingLayouts) 1 else 2
            if (entries.size <= numberOfExistingDoublePages + hasCover) {
                // The booklet generator receives the chosen background effect for both sides; the
                // book generator receives the product's first colour scheme instead.
                val doublePageEntry =
                        if (BookletDoublePageEntryGenerator.canGeneratePageEntry(bookInfo.productId)) {
                            BookletDoublePageEntryGenerator.generateDoublePageEntry(
                                    metaProject.id,
                                    productProjectId,
                                    pageNo,
                                    showCover,
                                    doublePage,
                                    coverPageDesign ?: doublePageDesign,
                                    singlePageDesigns[leftLayoutIndex % singlePageLayoutsCount],
                                    singlePageDesigns[rightLayoutIndex % singlePageLayoutsCount],
                                    leftEditableAreaBackgroundColorSchemeInt,
                                    rightEditableAreaBackgroundColorSchemeInt,
                                    backgroundEffect,
                                    backgroundEffect
                            )
                        } else {
                            BookDoublePageEntryGenerator.generateDoublePageEntry(
                                    metaProject.id,
                                    productProjectId,
                                    pageNo,
                                    showCover,
                                    doublePage,
                                    coverPageDesign ?: doublePageDesign,
                                    singlePageDesigns[leftLayoutIndex % singlePageLayoutsCount],
                                    singlePageDesigns[rightLayoutIndex % singlePageLayoutsCount],
                                    leftEditableAreaBackgroundColorSchemeInt,
                                    rightEditableAreaBackgroundColorSchemeInt,
                                    productColorSchemes[0]
                            )
                        }
                entries.add(doublePageEntry)
            }
            pageNo++
        }
        return entries
    }

    /**
     * Dispatches one row to the booklet or book generator and prefers the cover design over the
     * double design. Indices are used unreduced, so the caller must keep them within
     * singlePageDesigns. On the booklet path, both sides always get BLUR.
     */
    @Suppress("LongParameterList")
    private fun generateDoublePageEntry(
        productId: Long,
        metaProject: MetaProject,
        productProjectId: Long,
        rowIndex: Int,
        useCoverLayout: Boolean,
        useDoublePageDesign: Boolean,
        coverPageDesign: DoublePageDesign?,
        doublePageDesign: DoublePageDesign?,
        singlePageDesigns: List<SinglePageDesign>,
        leftLayoutIndex: Int, rightLayoutIndex: Int,
        leftEditableAreaBackgroundColorSchemeInt: Int?,
        rightEditableAreaBackgroundColorSchemeInt: Int?,
        productColorSchemes: IntArray
    ): DoublePagePageEntry {
        return if (BookletDoublePageEntryGenerator.canGeneratePageEntry(productId)) {
            BookletDoublePageEntryGenerator.generateDoublePageEntry(
                    metaProject.id,
                    productProjectId,
                    rowIndex,
                    useCoverLayout,
                    useDoublePageDesign,
                    coverPageDesign ?: doublePageDesign,
                    singlePageDesigns[leftLayoutIndex],
                    singlePageDesigns[rightLayoutIndex],
                    leftEditableAreaBackgroundColorSchemeInt,
                    rightEditableAreaBackgroundColorSchemeInt,
                    PageBackgroundEffect.BLUR,
                    PageBackgroundEffect.BLUR
            )
        } else {
            BookDoublePageEntryGenerator.generateDoublePageEntry(
                    metaProject.id,
                    productProjectId,
                    rowIndex,
                    useCoverLayout,
                    useDoublePageDesign,
                    coverPageDesign ?: doublePageDesign,
                    singlePageDesigns[leftLayoutIndex],
                    singlePageDesigns[rightLayoutIndex],
                    leftEditableAreaBackgroundColorSchemeInt,
                    rightEditableAreaBackgroundColorSchemeInt,
                    productColorSchemes[0]
            )
        }
    }

    /**
     * Requires pageLayouts to be non-null. Walks rows minPageIndex until numberOfDoublePages +
     * minPageIndex. Double-page layouts go on evenly spaced rows from
     * getDoublePageOffsetAndStartIndex and never on the first or last page. Single layouts are
     * assigned in sequence through layoutIndex or drawn at random, depending on the row.
     */
    @Suppress("LongParameterList")
    private fun generatePageLayoutPages(
        metaProject: MetaProject,
        projectId: Long,
        bookInfo: BookInfo,
        numberOfDoublePages: Int,
        firstPageOffset: Int,
        minPageIndex: Int,
        mirrorLayouts: Boolean,
        useLayoutsWithCutLegendStyle: Boolean,
        leftColorSchemeInt: Int? = null,
        rightColorSchemeInt: Int? = null
    ): List<DoublePagePageEntry> {
        val productId = metaProject.productId
        val colorSchemeColors = ProductProvider.getColorSchemeColors(productId)
        val entries = ArrayList<DoublePagePageEntry>()
        // Only reached from generatePages when pageLayouts is not null.
        val pageLayoutsResult = pageLayouts!!
        val coverLayouts = pageLayoutsResult.coverLayouts
        val doubleLayouts = pageLayoutsResult.doubleLayouts
        val singleLayouts = pageLayoutsResult.singleLayouts
                .filter { useLayoutsWithCutLegendStyle.not() || it.hasCuttingMargins }
        // Cover presence comes from the layouts result, not from bookInfo.hasCover.
        val hasCover = pageLayoutsResult.coverLayouts.isNotEmpty()
        var layoutIndex = 0
        var doublePageLayoutIndex = 0
        var lastPageIndex = numberOfDoublePages + minPageIndex
        val coverPages = if (hasCover) 1 else 0
        // The cover count (0 or 1) is passed as the start row, and the function then adds its two
        // discarded rows to it.
        val (firstDoublePageIndex, doublePageOffset) = getDoublePageOffsetAndStartIndex(
                pageLayoutsResult,
                numberOfDoublePages + minPageIndex,
                coverPages
        )
        for (rowIndex in minPageIndex until lastPageIndex) {
            val isCover = hasCover && rowIndex == 0
            // The first page is row 1 after a cover, otherwise row 0.
            val isFirstPage = if (hasCover) rowIndex == 1 else rowIndex == 0
            val isLastPage = rowIndex == lastPageIndex - 1
            val isNonEditableFirstPage = isFirstPage && !bookInfo.hasEditableFirstPage
            val isNonEditableLastPage = isLastPage && !bookInfo.hasEditableLastPage
            // A row is double only if it equals firstDoublePageIndex + k * offset, where k is the
            // number of double layouts already used. Example: first 3, offset 2, 3 layouts gives
            // rows 3, 5 and 7.
            val isDoublePage = rowIndex >= firstDoublePageIndex &&
                    rowIndex == doublePageLayoutIndex * doublePageOffset + firstDoublePageIndex
            // On planned double rows this holds every non-cover double layout; on other rows it is
            // empty.
            val doublePageDesignsForRow =
                    doubleLayouts.filter { !it.isCover && isDoublePage }

            // A planned double row still falls back to single pages when it is the cover, first or
            // last page, or when all non-cover double layouts are already used.
            val useDoublePageLayout = (!isCover && doublePageLayoutIndex <
                    doublePageDesignsForRow.size) && doublePageDesignsForRow.isNotEmpty() &&
                    !isFirstPage && !isLastPage && isDoublePage
            val doublePageDesign =
                    if (isCover || useDoublePageLayout) {
                        // doublePageLayoutIndex advances only when a double layout is actually
                        // placed, which moves the next planned row forward by offset.
                        if (useDoublePageLayout) doublePageDesignsForRow[doublePageLayoutIndex++] else null
                    } else {
                        null
                    }
            // Returns null except on the cover row.
            val coverPageDesign = getCoverPageDesign(coverLayouts, isCover)
            // While layoutIndex is below firstPageOffset, and on cover, double and non-editable
            // first rows, the left side takes a random layout without advancing layoutIndex.
            // Otherwise it takes layoutIndex and advances it, wrapping past the end of the list.
            val leftLayoutIndex = if (layoutIndex - firstPageOffset < 0 ||
                    (isCover || useDoublePageLayout) || isNonEditableFirstPage
            ) {
                Random.nextInt(0, singleLayouts.size)
            } else {
                layoutIndex++ % singleLayouts.size
            }
            // When mirroring, the right side repeats the left index and layoutIndex is not
            // advanced. The extra equality check makes the right side random once per pass.
            // Example: offset 0 with 4 layouts: the left side takes index 3 and layoutIndex
            // becomes 4, so the right side is random, and the next row's left side wraps to index
            // 0.
            val rightLayoutIndex = if (mirrorLayouts) {
                leftLayoutIndex
            } else if (layoutIndex - firstPageOffset < 0 ||
                    (layoutIndex - firstPageOffset == singleLayouts.size) ||
                    (isCover || useDoublePageLayout) || isNonEditableLastPage
            ) {
                Random.nextInt(0, singleLayouts.size)
            } else {
                layoutIndex++ % singleLayouts.size
            }
            // Indices are already reduced modulo singleLayouts.size or drawn below it, as
            // generateDoublePageEntry requires.
            entries.add(generateDoublePageEntry(
                    productId = productId,
                    metaProject = metaProject,
                    productProjectId = projectId,
                    rowIndex = rowIndex, useCoverLayout = isCover,
                    useDoublePageDesign = useDoublePageLayout,
                    coverPageDesign = coverPageDesign,
                    doublePageDesign = doublePageDesign,
                    singlePageDesigns = singleLayouts, leftLayoutIndex = leftLayoutIndex,
                    rightLayoutIndex = rightLayoutIndex,
                    leftEditableAreaBackgroundColorSchemeInt = leftColorSchemeInt,
                    rightEditableAreaBackgroundColorSchemeInt = rightColorSchemeInt,
                    productColorSchemes = colorSchemeColors
            ))
        }
        return entries
    }

    /**
     * Builds each row independently at random: single designs are drawn per side, and a double
     * design is used on the cover row or, on other rows, with roughly a 9 in 100 chance. Non-cover
     * double designs are offered only from row hasCover onward, and cover designs only on the
     * cover row.
     */
    @Suppress("LongParameterList")
    private fun generateRandomPages(
        bookInfo: BookInfo,
        numberOfExistingPages: Int,
        metaProject: MetaProject,
        productProjectId: Long,
        minPageIndex: Int,
        mirrorLeftRightPageStartingLayouts: Boolean,
        useLayoutsWithCutLegendStyle: Boolean,
        leftEditableAreaBackgroundColorSchemeInt: Int? = null,
        rightEditableAreaBackgroundColorSchemeInt: Int? = null,
        backgroundEffect: PageBackgroundEffect = PageBackgroundEffect.BLUR
    ): List<DoublePagePageEntry> {
        val productColorSchemes = ProductProvider.getColorSchemeColors(metaProject.productId)
        val entries = ArrayList<DoublePagePageEntry>()
        val layouts = bookLayoutProvider.getLayouts(bookInfo)
        val singlePageDesigns = layouts.singlePageLayouts
                .filter { !layoutsBlackList.contains(it.thumbnailResourceId) }
                .filter { !useLayoutsWithCutLegendStyle || it.hasCuttingMargins }
        val doublePageDesigns = layouts.nonSinglePageLayouts
        val hasCover = if (bookInfo.hasCover) 1 else 0
        // Exclusive end row, so exactly numberOfExistingPages rows are produced, starting at
        // minPageIndex.
        val pageAmount = numberOfExistingPages + minPageIndex
        for (pageNo in minPageIndex until pageAmount) {
            val showCover = bookInfo.hasCover && pageNo == 0
            val firstInnerDoublePage =
                    bookPagesProvider.isFirstInnerDoublePage(bookInfo, pageNo)
            val isLastPage = pageNo == pageAmount - 1
            // On a cover row (pageNo 0, hasCover 1), non-cover designs fail pageNo >= hasCover, so
            // only cover designs remain. Without a cover, only non-cover designs pass.
            val allowedDoublePageDesigns = doublePageDesigns
                    .filter {
                        it.isCover && showCover || !it.isCover && pageNo >= hasCover
                    }
            // A draw of 91 to 99 picks a double design. With no allowed designs the draw is 0, so
            // only the cover row can still pass.
            val shouldUseDoublePageDesign = (when (allowedDoublePageDesigns.isNotEmpty()) {
                true -> Random.nextInt(0, 100)
                else -> 0
            } > 90 && !firstInnerDoublePage && !isLastPage) || showCover
            // The index is null when no design is allowed, which makes doublePageDesign null. A
            // design is drawn even on rows that do not use it.
            val doubleDesignIndex = allowedDoublePageDesigns
                    .size.takeIf { it > 0 }
                    ?.let { Random.nextInt(0, it) }
            val doublePageDesign =
                    doubleDesignIndex?.let { allowedDoublePageDesigns[it] }
            val singleDesignsSize = singlePageDesigns.size
            // Random.nextInt rejects an empty range, so the filtered single design list must not
            // be empty.
            val leftIndex = Random.nextInt(0, singleDesignsSize)
            val rightIndex = if (mirrorLeftRightPageStartingLayouts) leftIndex
            else Random.nextInt(0, singleDesignsSize)
            val leftPageDesign = singlePageDesigns[leftIndex]
            val rightPageDesign = singlePageDesigns[rightIndex]
            if (BookletDoublePageEntryGenerator.canGeneratePageEntry(bookInfo.productId)) {
                // Booklets take no single page designs; missing colour schemes become -1
                entries.add(BookletDoublePageEntryGenerator.generateDoublePageEntry(
                        metaProject.id,
                        productProjectId,
                        pageNo,
                        showCover,
                        shouldUseDoublePageDesign,
                        doublePageDesign,
                        null,
                        null,
                        leftEditableAreaBackgroundColorSchemeInt ?: -1,
                        rightEditableAreaBackgroundColorSchemeInt ?: -1,
                        backgroundEffect,
                        backgroundEffect
                ))
            } else {
                // Non-booklet rows pass the randomly chosen single designs, and the colour schemes
                // as given, possibly null.
                entries.add(BookDoublePageEntryGenerator.generateDoublePageEntry(
                        metaProject.id,
                        productProjectId,
                        pageNo,
                        showCover,
                        shouldUseDoublePageDesign,
                        doublePageDesign,
                        leftPageDesign,
                        rightPageDesign,
                        leftEditableAreaBackgroundColorSchemeInt,
                        rightEditableAreaBackgroundColorSchemeInt,
                        productColorSchemes[0]
                ))
            }
        }
        return entries
    }

    /**
     * Shuffles the cover-flagged designs and takes the first, giving a random one. The result is
     * null when useCoverLayout is false or no design is flagged as cover.
     */
    private fun getCoverPageDesign(coverPageDesigns: List<DoublePageDesign>,
                                   useCoverLayout: Boolean) = coverPageDesigns
            .filter { (it.isCover && useCoverLayout) }
            .shuffled()
            .firstOrNull()

    /**
     * Returns the row index of the first double page layout and the row distance
     * between two double page layouts.
     */
    private fun getDoublePageOffsetAndStartIndex(
        pageLayoutsResult: BookPageLayoutsResult.PageLayoutsResult,
        rowAmount: Int,
        firstDoublePageIndex: Int,
        rowAmountDiscarded: Int = 2
    ): Pair<Int, Int> {
        // Example: rowAmount 10, one cover row, 3 double layouts: firstIndex is 1 + 2 = 3, and
        // availableSpreads is 10 - 3 - 2 = 5.
        val firstIndex = firstDoublePageIndex + rowAmountDiscarded
        val lastDoublePageOffset = (pageLayoutsResult.doubleLayouts.size - 1)
        val availableSpreads = rowAmount - firstIndex - rowAmountDiscarded

        // With 3 layouts, the gap is 5 / 2 = 2 by integer division, giving rows 3, 5 and 7. With
        // zero or one layout, the whole available span becomes the gap.
        val offset = when (lastDoublePageOffset >= 1) {
            true -> availableSpreads / lastDoublePageOffset
            else -> availableSpreads
        }
        return Pair(firstIndex, offset)
    }

    /**
     * Creates image entries for each spread in order, using one image cursor shared across all
     * pages. When populateAllImages is false, it stops once the images run out. When true, it
     * reuses images from the start of the list. pageIds must line up with doublePages by index.
     */
    fun generateImageEntriesForPages(
        imageRepository: ImageRepository, images: List<Image>, doublePages: List<DoublePagePageEntry>,
        pageIds: List<Long>, metaProject: MetaProject, projectId: Long, bookInfo: BookInfo,
        populateAllImages: Boolean,
        populateAllTexts: Boolean
    ): List<DoublePageImageEntry> {
        // Sorts the caller's list in place, so the list passed in must be mutable.
        Collections.sort(images, ImageCreationDateComparator())
        val productColorSchemes = ProductProvider.getColorSchemeColors(metaProject.productId)
        var imageIndex = 0
        val entries = ArrayList<DoublePageImageEntry>()
        val isBooklet = ProductProvider.isBooklet(metaProject.productId)
        // Booklets use -1 on both sides; other products use their first colour scheme on both.
        val leftPageColorSchemeInt =
                if (isBooklet) -1 else productColorSchemes[0]
        val rightPageColorSchemeInt =
                if (isBooklet) -1 else productColorSchemes[0]

        for (pageNo in 0 until doublePages.size) {
            // Ends the whole loop, so later spreads get no entries once the images are used up.
            if (!populateAllImages && imageIndex >= images.size) {
                break
            }
            val page = doublePages[pageNo]
            // Spreads stored without an effect are treated as having none.
            val backgroundEffectLeft = page.backgroundEffectLeft ?: PageBackgroundEffect.NONE
            val backgroundEffectRight = page.backgroundEffectRight ?: PageBackgroundEffect.NONE
            // The cover config takes only the double design; inner spreads also take both single
            // designs and per-side enabled flags from bookPagesProvider.
            val doublePageConfig = if (bookInfo.hasCover && pageNo == 0) {
                val coverPageDesign =
                        BookCoverPageDesignConverter.toBookDesign(page.designDouble)
                BookCoverPageConfig(
                        productId = metaProject.productId,
                        pageIndex = pageNo,
                        bookInfo = bookInfo,
                        leftPageColorInt = leftPageColorSchemeInt,
                        rightPageColorInt = rightPageColorSchemeInt,
                        leftPageBackgroundEffect = backgroundEffectLeft,
                        rightPageBackgroundEffect = backgroundEffectRight,
                        doublePageDesign = coverPageDesign,
                        leftImageConfigs = HashMap(),
                        rightImageConfigs = HashMap(),
                        leftTextConfigs = HashMap(),
                        rightTextConfigs = HashMap(),
                        showDefaultText = populateAllTexts
                )
            } else {
                val doublePageDesign =
                        BookDoublePageDesignConverter.toBookDesign(page.designDouble)
                val leftPageDesign =
                        BookSinglePageDesignConverter.toBookDesign(page.designLeft)
                val rightPageDesign =
                        BookSinglePageDesignConverter.toBookDesign(page.designRight)
                val leftPageEnabled =
                        bookPagesProvider.isLeftPageEnabled(bookInfo, pageNo)
                val rightPageEnabled =
                        bookPagesProvider.isRightPageEnabled(bookInfo, doublePages.size, pageNo)
                BookInnerPageConfig(
                        productId = metaProject.productId,
                        pageIndex = pageNo,
                        bookInfo = bookInfo,
                        leftPageColorInt = leftPageColorSchemeInt,
                        rightPageColorInt = rightPageColorSchemeInt,
                        leftPageBackgroundEffect = backgroundEffectLeft,
                        rightPageBackgroundEffect = backgroundEffectRight,
                        doublePageDesign = doublePageDesign,
                        leftPageDesign = leftPageDesign,
                        rightPageDesign = rightPageDesign,
                        useDoublePageDesign = page.isUsingDoublePageDesign,
                        isLeftPageEnabled = leftPageEnabled,
                        isRightPageEnabled = rightPageEnabled,
                        leftImageConfigs = HashMap(),
                        rightImageConfigs = HashMap(),
                        leftTextConfigs = HashMap(),
                        rightTextConfigs = HashMap(),
                        populateTextElement = populateAllTexts
                )
            }
            // The number of image slots comes from the rebuilt config's elements, not from the
            // stored entry.
            val imageCount = doublePageConfig.images.size
            for (pageImageIndex in 0 until imageCount) {
                if (!populateAllImages && imageIndex >= images.size) {
                    break
                }
                // The modulo is what lets populateAllImages wrap around and reuse the list.
                val image = images[imageIndex % images.size]
                // The image is copied into the editor storage before its crop is computed and its
                // entry is created.
                imageRepository.editorImageFileStorage.copyImage(image)
                val cropMatrix = CropRotateUtils.centerCropMatrix(
                        image, doublePageConfig.images[pageImageIndex] as ImagePageElement
                )
                val imageConfig = ImageConfig(image, cropMatrix)
                val onLeftPage = doublePageConfig.isImageOnLeftPage(pageImageIndex)
                // Right-page positions are counted from that page's own start. Example: with 2
                // left images, overall slot 3 on the right gets positionIndex 1.
                val leftElemsCount = doublePageConfig.leftImages.size
                // Advances once per placed image, across spreads.
                imageIndex++
                entries.add(
                        DoublePageImageEntry(
                                id = 0,
                                imageConfig = imageConfig,
                                metaProjectId = metaProject.id,
                                projectId = projectId,
                                pageId = pageIds[pageNo].toInt(),
                                positionIndex = if (onLeftPage) pageImageIndex else
                                    pageImageIndex - leftElemsCount,
                                isOnLeftPage = onLeftPage
                        )
                )
            }
        }
        return entries
    }

    /**
     * @param numberOfDoublePages number of inner & cover double pages
     * @param leftPageColorSchemeInt value in int colour scheme
     * to apply on all pages
     */
    fun generatePages(
        bookInfo: BookInfo,
        numberOfDoublePages: Int,
        metaProject: MetaProject,
        projectId: Long,
        minPageIndex: Int,
        leftPageColorSchemeInt: Int? = null,
        rightPageColorSchemeInt: Int? = null,
        generateAll: Boolean = false,
        mirrorLayouts: Boolean = false,
        useOnlyCutLayouts: Boolean = false,
        backgroundEffect: PageBackgroundEffect
    ): List<DoublePagePageEntry> {
        // Precomputed layouts win unless generateAll is set. The layout path receives no
        // backgroundEffect, so its booklet rows always use BLUR.
        return when {
            !generateAll && pageLayouts != null -> generatePageLayoutPages(
                    metaProject = metaProject,
                    projectId = projectId,
                    bookInfo = bookInfo,
                    numberOfDoublePages = numberOfDoublePages,
                    firstPageOffset = if (bookInfo.hasEditableFirstPage) 1 else 0,
                    minPageIndex = minPageIndex,
                    mirrorLayouts = mirrorLayouts,
                    useLayoutsWithCutLegendStyle = useOnlyCutLayouts,
                    leftColorSchemeInt = leftPageColorSchemeInt,
                    rightColorSchemeInt = rightPageColorSchemeInt
            )
            // Used when generateAll is false and no precomputed layouts exist.
            !generateAll -> generateRandomPages(
                    bookInfo = bookInfo,
                    numberOfExistingPages = numberOfDoublePages,
                    metaProject = metaProject,
                    productProjectId = projectId,
                    minPageIndex = minPageIndex,
                    mirrorLeftRightPageStartingLayouts = mirrorLayouts,
                    useLayoutsWithCutLegendStyle = useOnlyCutLayouts,
                    leftEditableAreaBackgroundColorSchemeInt = leftPageColorSchemeInt,
                    rightEditableAreaBackgroundColorSchemeInt = rightPageColorSchemeInt,
                    backgroundEffect = backgroundEffect
            )
            else -> generateAllPages(
                    bookInfo = bookInfo,
                    numberOfExistingDoublePages = numberOfDoublePages,
                    metaProject = metaProject,
                    productProjectId = projectId,
                    mirrorLeftRightPageStartingLayouts = mirrorLayouts,
                    useLayoutsWithCutLegendStyle = useOnlyCutLayouts,
                    leftEditableAreaBackgroundColorSchemeInt = leftPageColorSchemeInt,
                    rightEditableAreaBackgroundColorSchemeInt = rightPageColorSchemeInt,
                    backgroundEffect = backgroundEffect
            )
        }
    }
}
