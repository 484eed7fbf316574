/*
 * Drives the editor for book projects made of double pages. It loads a book project and its page,
 * image and text entries from repositories, keeps them in memory, and turns each page position
 * into a page config and an adapter item that it publishes through LiveData. Page entries carry a
 * positionIndex, while image and text entries point at pages by page id, so moving a page only
 * renumbers page entries. View events come in through dispatch and lead to adding, removing,
 * moving, relayouting and recoloring pages; each change updates the in-memory entries first and
 * then queues a repository write on the inherited save queue. Most work needs project, which
 * loadProject sets asynchronously; until then createPageConfig and the publish methods return
 * early and projectId throws.
 */
package com.obvibex.photoservice.book

import android.app.Application
import android.graphics.Matrix
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import androidx.lifecycle.MutableLiveData
import com.annimon.stream.Stream
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.book.listitems.BookEditorCoverPageItem
import com.obvibex.photoservice.book.listitems.BookEditorInnerPageItem
import com.obvibex.photoservice.book.listitems.BookEditorPageItem
import com.obvibex.photoservice.book.rendering.BookCoverPageConfig
import com.obvibex.photoservice.book.rendering.BookInnerPageConfig
import com.obvibex.photoservice.book.rendering.BookPageConfig
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.db.BookProjectRepository
import com.obvibex.photoservice.db.DoublePageImageEntryRepository
import com.obvibex.photoservice.db.DoublePagePageEntryRepository
import com.obvibex.photoservice.db.DoublePageTextEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.db.converter.BookCoverPageDesignConverter
import com.obvibex.photoservice.db.converter.BookDoublePageDesignConverter
import com.obvibex.photoservice.db.converter.BookSinglePageDesignConverter
import com.obvibex.photoservice.editor.BookEditorAddPageViewAction
import com.obvibex.photoservice.editor.BookEditorAddPageViewEvent
import com.obvibex.photoservice.editor.BookEditorRemovePageViewAction
import com.obvibex.photoservice.editor.BookEditorRemovePageViewEvent
import com.obvibex.photoservice.editor.BookEditorTutorialViewEvent
import com.obvibex.photoservice.editor.BookEditorViewEvent
import com.obvibex.photoservice.editor.ProjectEditorViewAction
import com.obvibex.photoservice.editor.ProjectEditorViewEvent
import com.obvibex.photoservice.editor.ProjectEditorViewModel
import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.bottomsheet.colorscheme.ColorSchemeItem
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.DoublePageImageEntry
import com.obvibex.photoservice.model.DoublePagePageEntry
import com.obvibex.photoservice.model.DoublePageTextEntry
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.book.BookProject
import com.obvibex.photoservice.model.products.Page
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.DoublePagePageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.util.CropRotateUtils
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservice.util.TextRenderer
import com.obvibex.photoservices.roomforproducts.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import kotlin.math.max
import kotlin.math.min

/**
 * Passes the shared editor dependencies up to ProjectEditorViewModel and keeps the book-specific
 * repositories, providers and preferences as private fields. The init block below starts loading
 * as soon as an instance is built.
 */
class BookEditorViewModel(
    application: Application,
    appCenterSdk: AppCenterSdk,
    appLogger: AppLogger,
    appTracker: AppTracker,
    uiDispatchers: UiDispatchers,
    metaProject: MetaProject,
    editorRepository: EditorRepository,
    imageRepository: ImageRepository,
    metaProjectRepository: MetaProjectRepository,
    private val userPreferences: UserPreferences,
    private val devPreferences: DevPreferences,
    projectThumbnailRenderer: ProjectThumbnailRenderer,
    userImageResolutionChecker: UserImageResolutionChecker,
    private val bookPagesGenerator: BookPagesGenerator,
    private val bookPagesProvider: BookPagesProvider,
    private val bookPageCountProvider: BookPageCountProvider,
    private val bookLayoutProvider: BookLayoutProvider,
    private val bookProjectRepository: BookProjectRepository,
    private val doublePagesRepository: DoublePagePageEntryRepository,
    private val imageEntryRepository: DoublePageImageEntryRepository,
    private val textEntryRepository: DoublePageTextEntryRepository
) : ProjectEditorViewModel(
    application,
    appCenterSdk,
    appLogger,
    appTracker,
    uiDispatchers,
    editorRepository,
    imageRepository,
    metaProjectRepository,
    projectThumbnailRenderer,
    userImageResolutionChecker
) {
    /**
     * True while an asynchronous page insert is in flight. maybeAddPages and
     * maybeClearPageAndMoveToPosition refuse to start while it is set, and their insert callbacks
     * clear it. maybeRemovePage also returns early while it is true.
     */
    private var isModifyingPages = false
    /**
     * Null until the repository callback in loadProject delivers it. createPageConfig,
     * publishEditorItems, publishEditorItem, getColor, getBackgroundEffect, getLayout and
     * getPageColors all return an empty or neutral result while it is null.
     */
    private var project: BookProject? = null

    override val supportsLayouts = true
    override val supportsColorSchemes = true
    override val isPageLayout: Boolean
        get() = true

    /**
     * Holds one adapter item per page position whose config could be built. publishEditorItems
     * rebuilds it in full and publishEditorItem patches a single index.
     * calculateTextTooLongOrTooLarge reads the value published here instead of building configs
     * itself.
     */
    val items: MutableLiveData<List<BookEditorAdapterItem>> = MutableLiveData()
    /**
     * Lets the use-page-edit-mode tutorial action be sent only once.
     * showTutorialUsePageEditModeIfNeeded clears it after emitting, and the
     * TutorialUsePageEditModeNotShown event sets it again so the tutorial can be offered later.
     */
    private var sendTutorialUsePageEditModeViewAction = true

    override val bookAdapterItems: MutableLiveData<List<BookEditorAdapterItem>>
        get() = items

    /**
     * Switched by the DefaultEditModeClicked and PageEditModeClicked events in dispatch. It is
     * copied into every page item and decides which tutorials may show.
     */
    var isOverviewMode = true
        private set

    /**
     * One entry per double page. List order does not matter: getPageAtPosition looks a position up
     * by scanning for the first entry with that positionIndex, and pageCount is the list size.
     * Code that loops from 0 until pageCount therefore expects positions to run without gaps.
     */
    private var pageEntries = mutableListOf<DoublePagePageEntry>()
    /**
     * Maps a page id (the page entry id as Int) to that page's image entries. Each entry stores
     * its position within one side plus a left/right flag. loadElementEntries replaces the whole
     * map; the insert and remove paths add to or shrink the per-page lists.
     */
    private var imageEntries = hashMapOf<Int, MutableList<DoublePageImageEntry>>()
    private var textEntries = hashMapOf<Int, MutableList<DoublePageTextEntry>>()

    /**
     * metaProject must be assigned before loadProject, because loadProject reads metaProject.id to
     * query the repository.
     */
    init {
        this.metaProject = metaProject
        productIdLiveData.value = metaProject.productId
        loadProject()
        copyImagesIfNeeded(metaProject)
    }

    /**
     * Brings the cover (position 0) up to date after the number of pages changes. It refreshes the
     * cover's user image elements and image matrices, republishes the project image list and the
     * resolution warnings, and then clamps the spine text size.
     */
    private fun refreshCover() {
        updateUserImageElements(0)
        adaptAndUpdateMatrixForAllImagesOnPage(0, null)
        publishAllProjectImages()
        checkLowResolution()
        recalculateTextSizeForSpine()
    }

    /**
     * Re-fits stored images to the page's current design. It keeps only the entries whose side
     * position is below that side's slot count in the new config. For example, with 2 left slots
     * and 1 right slot, entries left 0, 1, 2 and right 0, 1 reduce to left 0, left 1, right 0. The
     * matrices of the config elements are adapted for designId, the kept entries get their configs
     * run through adaptToRemovedProjectImages, and the entries are then queued for saving. The
     * cast throws if the config is not a DoublePagePageConfig.
     */
    private fun adaptAndUpdateMatrixForAllImagesOnPage(pageIndex: Int, designId: String?) {
        val images = getImageEntriesForPage(pageIndex)
        createPageConfig(pageIndex)?.let { pageConfig ->
            pageConfig as DoublePagePageConfig

            // Although named like indices, these are the slot counts of each side, used below as
            // exclusive upper bounds.
            val leftIndex = pageConfig.leftImages.size
            val rightIndex = pageConfig.rightImages.size
            val linearImages = images.filter { it.positionIndex < leftIndex && it.isOnLeftPage }.toMutableList()
            linearImages.addAll(images.filter { it.positionIndex < rightIndex && !it.isOnLeftPage })

            adaptMatrixOfImages(pageConfig.images, designId)
            val newImageConfigs = adaptToRemovedProjectImages(linearImages.map { it.imageConfig })

            // adaptToRemovedProjectImages is given the configs in the same order as linearImages,
            // so each result is written back to the entry with the same index.
            linearImages.forEachIndexed { index, doublePageImageEntry -> doublePageImageEntry.imageConfig = newImageConfigs[index] }

            updateImageEntries(linearImages)
        }
    }

    /**
     * Registers each double-page or cover layout with the base class. The callback captures the
     * layout's id and applies it when the user picks that thumbnail.
     */
    private fun addDoublePageLayouts(layouts: List<DoublePageDesign>) {
        for (layout in layouts) {
            addLayout(layout, layout.thumbnailResourceId) {
                onDoublePageLayoutSelected(layout.layoutId)
            }
        }
    }

    /**
     * Same as addDoublePageLayouts, but selecting a single-page layout goes through
     * onSinglePageLayoutSelected.
     */
    private fun addSinglePageLayouts(layouts: List<SinglePageDesign>) {
        for (layout in layouts) {
            addLayout(layout, layout.thumbnailResourceId) {
                onSinglePageLayoutSelected(layout.layoutId)
            }
        }
    }

    /**
     * Sets up the layout sheet for the side choice made in updateLayoutPageSideSelection. The grid
     * gets 3 columns for a double-page design and 5 otherwise. Any image selection is cleared, and
     * the image position is reset unless an image was selected on either side or the sheet targets
     * the right page.
     */
    private fun applyLayoutPageSelection(
        sheetPageSelectionType: PageSelectionType,
        isDoublePage: Boolean,
        isLeftImageSelected: Boolean,
        isRightImageSelected: Boolean
    ) {
        // Together with getScale, a 3-column layout sheet sizes its rows at half the column width.
        // computeCollapsedLayoutBottomSheetHeightByRow divides the screen width by 3 and then by
        // 2.
        val spanCount = if (isDoublePage) 3 else 5

        layoutBottomSheetSpanCount = spanCount
        deselectImage()
        if (!isLeftImageSelected && !isRightImageSelected && sheetPageSelectionType != PageSelectionType.RIGHT) resetImagePosition()
        // Writes only on a real change, because setting a LiveData value notifies observers even
        // when the value is equal.
        if (bottomSheetPageSelectionState.value != sheetPageSelectionType) {
            bottomSheetPageSelectionState.value = sheetPageSelectionType
        }
    }

    /**
     * True when at least one user image placeholder on any page still has no image config, that
     * is, when automaticallyAddNewImages would have somewhere to put an image.
     */
    fun shouldShowAutomaticPlacingDialog(): Boolean {
        return findEmptyImagePositions().isNotEmpty()
    }

    /**
     * Checks the positions that removePagesAtBottom ends up deleting. With pageCount 10 and
     * doublePageAmount 2, it checks positions 7 and 8 but not the final position 9.
     * removePagesAtBottom moves position 9 down to 7, so the old 7 and 8 land on 8 and 9 and are
     * the ones removed. A page counts as empty here only if it has no image entries and no text
     * entries at all, even blank ones.
     */
    private fun areLastPagesEmpty(doublePageAmount: Int): Boolean {
        val startPosition = pageCount - doublePageAmount - 1
        val endPosition = pageCount - 1
        return (startPosition until endPosition).all { index ->
            getImageEntriesForPage(index).isEmpty() && getTextEntriesForPage(index).isEmpty()
        }
    }

    /**
     * Counts every user image element across all page configs. indices.count() equals the number
     * of such elements. Pages whose config is null are skipped.
     */
    private fun calculateAllImagePlaceholders(): Long {
        var imagePlaceholderCount = 0L
        for (pageEntry in pageEntries) {
            val pageConfig = createPageConfig(pageEntry.positionIndex) ?: continue

            imagePlaceholderCount += pageConfig.images.filterIsInstance<UserImagePageElement>().indices.count()
        }

        return imagePlaceholderCount
    }

    /**
     * Counts the user image placeholders with no image. The i-th user image element is paired with
     * the i-th stored image entry of that page in list order, not by positionIndex. A placeholder
     * is empty when no entry exists at that index or the entry's config is null. With 4
     * placeholders and 2 stored entries, one of them holding a null config, the count is 3.
     */
    private fun calculateEmptyImagePlaceholders(): Long {
        var imagePlaceholderCount = 0L
        for (pageEntry in pageEntries) {
            val pageConfig = createPageConfig(pageEntry.positionIndex) ?: continue

            val imageEntries = getImageEntriesForPage(pageEntry.positionIndex)
            val imagePositions = pageConfig.images.filterIsInstance<UserImagePageElement>().indices

            val emptyImages = imagePositions.count {
                !(imageEntries.size > it && imageEntries[it].imageConfig != null)
            }
            imagePlaceholderCount += emptyImages
        }

        return imagePlaceholderCount
    }

    /**
     * Counts the editable text elements with no text. The i-th editable element is paired with the
     * i-th stored text entry of the page in list order. It counts as empty when there is no entry
     * at that index or the entry's text is null or empty.
     */
    private fun calculateEmptyTextPlaceholders(): Long {
        var imagePlaceholderCount = 0L
        for (pageEntry in pageEntries) {
            val pageConfig = createPageConfig(pageEntry.positionIndex) ?: continue

            val textEntries = getTextEntriesForPage(pageEntry.positionIndex)
            val textPositions = pageConfig.texts.filter { it.isEditable }.indices

            val emptyTexts = textPositions.count {
                if (textEntries.size > it) {
                    isEmpty(textEntries[it])
                } else true
            }

            imagePlaceholderCount += emptyTexts
        }

        return imagePlaceholderCount
    }

    /**
     * Builds the adapter item for one position and returns null when no config can be built, which
     * happens before the project loads. A cover config yields a cover item that uses the cover
     * design converter. Any other config is cast to BookInnerPageConfig and yields an inner item
     * that also knows whether it is the last or second-to-last double page.
     */
    private fun createPageItem(pageIndex: Int, pageCount: Int): BookEditorPageItem? {
        // Decides whether this page shows as affected by the open layout or color sheet, and on
        // which side.
        val selectionType = getPageSelectionState(pageIndex, pageCount)
        val pageConfig: PageConfig = createPageConfig(pageIndex) ?: return null

        return if (pageConfig is BookCoverPageConfig) {
            BookEditorCoverPageItem(
                getPageIdAtPosition(pageIndex),
                selectionType,
                getSelectedImageIndexOnPage(pageIndex),
                getCoverOrDoublePageDesign(pageIndex),
                getSinglePageDesign(PageSelectionType.LEFT, pageIndex),
                getSinglePageDesign(PageSelectionType.RIGHT, pageIndex),
                isUsingDoublePageDesign(pageIndex),
                pageConfig,
                isOverviewMode,
                currentlyDraggedIndex
            )
        } else {
            BookEditorInnerPageItem(
                getPageIdAtPosition(pageIndex),
                selectionType,
                getSelectedImageIndexOnPage(pageIndex),
                getDoublePageDesign(pageIndex),
                getSinglePageDesign(PageSelectionType.LEFT, pageIndex),
                getSinglePageDesign(PageSelectionType.RIGHT, pageIndex),
                isUsingDoublePageDesign(pageIndex),
                pageConfig as BookInnerPageConfig,
                isOverviewMode,
                currentlyDraggedIndex,
                bookPagesProvider.isLastDoublePage(pageCount, pageIndex),
                bookPagesProvider.isSecondToLastDoublePage(pageCount, pageIndex)
            )
        }
    }

    /**
     * Maps each page position to the indices of its user image elements that have no image config.
     * The indices point into the combined images list of the config, with left slots first and
     * then right slots. Because a LinkedHashMap keeps insertion order, insertImagesCentered fills
     * pages from the lowest position upward. The loop uses list indices as page positions, so it
     * covers positions 0 until pageCount.
     */
    private fun findEmptyImagePositions(): LinkedHashMap<Int, MutableList<Int>> {
        val emptyImagePlaceHolderPositions = linkedMapOf<Int, MutableList<Int>>()
        for (pageEntryIndex in pageEntries.indices) {
            val pageConfig = createPageConfig(pageEntryIndex) ?: continue

            for ((imagePosition, pageElement) in pageConfig.images.withIndex()) {
                if (pageElement is UserImagePageElement && pageElement.imageConfig == null) {
                    if (emptyImagePlaceHolderPositions[pageEntryIndex] == null) {
                        emptyImagePlaceHolderPositions[pageEntryIndex] = mutableListOf()
                    }
                    emptyImagePlaceHolderPositions[pageEntryIndex]?.add(
                        imagePosition
                    )
                }
            }
        }

        return emptyImagePlaceHolderPositions
    }

    /**
     * @param previousIndex Index of the page whose color schemes are taken over by the new pages. If it is negative,
     * no color schemes are taken over.
     */
    private fun generateNewDoublePages(doublePageAmount: Int, previousIndex: Int): List<DoublePagePageEntry> {
        // Copies both side colors from the page at previousIndex. maybeAddPages passes the
        // insertion index minus one, so pages inserted at position 3 take over the colors of
        // position 2, and inserting at position 0 gives -1 and copies no colors.
        val leftColorSchemeInt = if (previousIndex < 0) null else getPageColorSchemeInt(PageSelectionType.LEFT, previousIndex)
        val rightColorSchemeInt = if (previousIndex < 0) null else getPageColorSchemeInt(PageSelectionType.RIGHT, previousIndex)
        // The new pages get the project-wide background effect. It is NONE unless the current
        // sheet side has one effect shared by every page.
        val pageBackgroundEffect = getProjectBackgroundEffect()

        // pageCount is passed as the current number of double pages. maybeAddPages afterwards
        // moves positions pageCount - amount through pageCount - 1 into place, so it relies on the
        // generated entries occupying the last positions.
        return bookPagesGenerator.generatePages(
            getBookInfo(),
            doublePageAmount,
            metaProject,
            projectId(),
            pageCount,
            leftColorSchemeInt,
            rightColorSchemeInt,
            backgroundEffect = pageBackgroundEffect
        )
    }

    /**
     * Reads the stored double design id for this position, or the default when no page exists
     * there, and converts it with the cover converter. createPageItem uses it for cover items.
     */
    private fun getCoverOrDoublePageDesign(pageIndex: Int): DoublePageDesign =
        BookCoverPageDesignConverter.toBookDesign(getDesignId(PageSelectionType.DOUBLE, pageIndex))

    /**
     * Both single sides share one default design id from the provider. DOUBLE and NONE use the
     * cover-and-double-page default, which also depends on the page index.
     */
    private fun getDefaultDesignId(pageSelectionType: PageSelectionType, pageIndex: Int): String {
        return when (pageSelectionType) {
            PageSelectionType.LEFT -> bookPagesProvider.getSinglePageDefaultDesignId(getBookInfo())
            PageSelectionType.RIGHT -> bookPagesProvider.getSinglePageDefaultDesignId(getBookInfo())
            PageSelectionType.DOUBLE -> bookPagesProvider.getCoverAndDoublePagesDefaultDesignId(getBookInfo(), pageIndex)
            PageSelectionType.NONE -> bookPagesProvider.getCoverAndDoublePagesDefaultDesignId(getBookInfo(), pageIndex)
        }
    }

    /**
     * Returns the stored design id for the requested side. The NONE selection, or a position with
     * no page entry, falls back to getDefaultDesignId. The default index 0 is the cover.
     */
    private fun getDesignId(pageSelectionType: PageSelectionType, pageIndex: Int = 0): String {
        return getPageAtPosition(pageIndex)?.let { pageEntry ->
            when (pageSelectionType) {
                PageSelectionType.LEFT -> pageEntry.designLeft
                PageSelectionType.RIGHT -> pageEntry.designRight
                PageSelectionType.DOUBLE -> pageEntry.designDouble
                PageSelectionType.NONE -> getDefaultDesignId(pageSelectionType, pageIndex)
            }
        } ?: getDefaultDesignId(pageSelectionType, pageIndex)
    }

    /**
     * positionIndex is the slot within one side, not within the combined images list of the
     * config. Returns the first matching entry, or null when the page id has no list.
     */
    private fun getImageEntry(
        pageIndex: Int = 0,
        positionIndex: Int = 0,
        isOnLeftPage: Boolean
    ): DoublePageImageEntry? {
        return imageEntries[getPageIdAtPosition(pageIndex)]?.find {
            it.positionIndex == positionIndex
                    && it.isOnLeftPage == isOnLeftPage
        }
    }

    /**
     * Builds a map from left-side slot to image config for the page config. Entries with a null
     * config are skipped, because return@forEach moves on to the next entry. If two entries share
     * a slot, the later one in the list wins.
     */
    private fun getLeftIndexedImageConfigForPageConfig(pageIndex: Int): HashMap<Int, ImageConfig> {
        val leftIndexedImages = hashMapOf<Int, ImageConfig>()
        imageEntries[getPageIdAtPosition(pageIndex)]?.filter { it.isOnLeftPage }?.forEach {
            leftIndexedImages[it.positionIndex] = it.imageConfig ?: return@forEach
        }
        return leftIndexedImages
    }

    /**
     * Builds a map from left-side slot to text config in the same way as the image map, skipping
     * entries whose text config is null.
     */
    private fun getLeftIndexedTextConfigsForPageConfig(pageIndex: Int): HashMap<Int, TextConfig> {
        val leftIndexedTexts = hashMapOf<Int, TextConfig>()
        textEntries[getPageIdAtPosition(pageIndex)]?.filter { it.isOnLeftPage }?.forEach {
            leftIndexedTexts[it.positionIndex] = it.textConfig ?: return@forEach
        }
        return leftIndexedTexts
    }

    /**
     * Throws when no page sits at pageIndex. A null stored effect reads as NONE. For DOUBLE, the
     * left effect is returned only when both sides match, otherwise NONE. The NONE selection type
     * throws.
     */
    private fun getPageBackgroundEffect(pageSelectionType: PageSelectionType, pageIndex: Int): PageBackgroundEffect {
        val page = getPageAtPosition(pageIndex) ?: throw NullPointerException("Page at index $pageIndex not found")

        return when (pageSelectionType) {
            PageSelectionType.LEFT -> page.backgroundEffectLeft ?: PageBackgroundEffect.NONE
            PageSelectionType.RIGHT -> page.backgroundEffectRight ?: PageBackgroundEffect.NONE
            PageSelectionType.DOUBLE -> when (page.backgroundEffectLeft == page.backgroundEffectRight) {
                true -> page.backgroundEffectLeft ?: PageBackgroundEffect.NONE
                false -> PageBackgroundEffect.NONE
            }
            else -> throw IllegalArgumentException("Illegal type '${pageSelectionType.name}' for background effect")
        }
    }

    /**
     * Picks the design type from the current sheet side. Single sides read that side's design and
     * DOUBLE reads the cover-or-double design. A NONE or null sheet state gives null.
     */
    private fun getPageDesign(pageIndex: Int): PageDesign? {
        return when (bottomSheetPageSelectionState.value) {
            PageSelectionType.LEFT -> getSinglePageDesign(bottomSheetPageSelectionState.value as PageSelectionType, pageIndex)
            PageSelectionType.RIGHT -> getSinglePageDesign(bottomSheetPageSelectionState.value as PageSelectionType, pageIndex)
            PageSelectionType.DOUBLE -> getCoverOrDoublePageDesign(pageIndex)
            else -> null
        }
    }

    /**
     * Returns the colors shown for one page. The list is empty before the project loads or for a
     * null or negative index. A page with a double design reports its left color once per side.
     * Otherwise only enabled sides are reported: left enabled and right disabled gives just the
     * left color. A non-negative index with no page entry throws in getPageColorSchemeInt.
     */
    fun getPageColors(pageIndex: Int?, isDoublePage: Boolean, isLeftEnabled: Boolean, isRightEnabled: Boolean): List<Int> {
        if (project == null || pageIndex == null || pageIndex < 0) return listOf()

        val left = getPageColorSchemeInt(PageSelectionType.LEFT, pageIndex)
        val right = getPageColorSchemeInt(PageSelectionType.RIGHT, pageIndex)

        return when {
            isDoublePage -> listOf(left, left)
            isLeftEnabled && isRightEnabled -> listOf(left, right)
            isLeftEnabled -> listOf(left)
            isRightEnabled -> listOf(right)
            else -> listOf()
        }
    }

    /*
    Area of project editing or rather area/viewholder that should be affected when selected
     */
    private fun getPageSelectionState(pageIndex: Int, pageCount: Int = this.pageCount): PageSelectionType {
        // The page is unaffected unless the layout or color sheet is open. With affect-all on,
        // each page's side is filtered by getSelectionTypeForAllPages. Otherwise only the selected
        // page takes the sheet's side. The casts throw if those LiveData values are still null.
        return when {
            isOtherThanLayoutOrColorScheme() -> PageSelectionType.NONE
            bottomSheetAffectAll.value as Boolean -> getSelectionTypeForAllPages(
                activeBottomSheet.value as ActiveBottomSheet,
                bottomSheetPageSelectionState.value as PageSelectionType,
                pageIndex,
                pageCount
            )
            isPageSelected(pageIndex) -> bottomSheetPageSelectionState.value as PageSelectionType
            else -> PageSelectionType.NONE
        }
    }

    /**
     * The product id depends on how many single pages the book has without the cover. The provider
     * derives that number from the double page count, so this must be called again whenever
     * pageCount changes.
     */
    private fun getProductId(): Long {
        val pageCountWithoutCover = bookPageCountProvider.getSinglePageCount(getBookInfo(), pageCount)
        return ProductProvider.getBookProductId(metaProject.productId, pageCountWithoutCover)
    }

    /**
     * Returns the background effect shown when no single page is targeted. The cover's effect on
     * the current sheet side serves as the reference and is returned only if every page matches it
     * on that side, or on both sides for DOUBLE. For example, with DOUBLE selected, the cover BLUR
     * on both sides and one page with a right side NONE, the result is NONE. An empty page list
     * counts as uniform, and a NONE sheet state throws in getPageBackgroundEffect.
     */
    private fun getProjectBackgroundEffect(): PageBackgroundEffect {
        if (!requiresEffects()) {
            return PageBackgroundEffect.NONE
        }

        val selectionType = bottomSheetPageSelectionState.value as PageSelectionType
        val effect = getPageBackgroundEffect(selectionType, 0)

        val allPagesHaveSameDesign = pageEntries.isEmpty() || pageEntries.all {
            it.backgroundEffectLeft == effect && it.backgroundEffectRight == effect
        }
        val allLeftPagesHaveSameDesign = pageEntries.isEmpty() || pageEntries.all {
            it.backgroundEffectLeft == effect
        }
        val allRightPagesHaveSameDesign = pageEntries.isEmpty() || pageEntries.all {
            it.backgroundEffectRight == effect
        }

        val sameBackgrounds = (selectionType == PageSelectionType.DOUBLE && allPagesHaveSameDesign)
                || (selectionType == PageSelectionType.LEFT && allLeftPagesHaveSameDesign)
                || (selectionType == PageSelectionType.RIGHT && allRightPagesHaveSameDesign)

        return if (sameBackgrounds) {
            effect
        } else {
            PageBackgroundEffect.NONE
        }
    }

    /**
     * Turns a project-wide uniform design id into a design object for the current sheet side. It
     * is null when the pages differ or the sheet side is NONE.
     */
    private fun getProjectDesignFromBottomSheetState(): PageDesign? {
        val selectionType = bottomSheetPageSelectionState.value as PageSelectionType
        val designId = getProjectDesignId(selectionType) ?: return null

        return when (bottomSheetPageSelectionState.value as PageSelectionType) {
            PageSelectionType.LEFT -> getSinglePageDesign(bottomSheetPageSelectionState.value as PageSelectionType, designId)
            PageSelectionType.RIGHT -> getSinglePageDesign(bottomSheetPageSelectionState.value as PageSelectionType, designId)
            PageSelectionType.DOUBLE -> getCoverOrDoublePageDesign(designId)
            else -> null
        }
    }

    /**
     * The design id at pageIndex, the cover by default, is the reference. For DOUBLE, every page
     * must store that double id and either use a double design or sit at position 1 or pageCount -
     * 1. For LEFT or RIGHT, every page must store that side id and none may use a double design.
     * The id is returned when this holds and null otherwise.
     */
    private fun getProjectDesignId(pageSelectionType: PageSelectionType, pageIndex: Int = 0): String? {
        val pageDesignId = getDesignId(pageSelectionType, pageIndex)

        val isUniformDoublePageDesign = pageSelectionType == PageSelectionType.DOUBLE && pageEntries.all {
            it.designDouble == pageDesignId && (it.isUsingDoublePageDesign || it.positionIndex == 1 || it.positionIndex == pageCount - 1)
        }
        val isUniformLeftDesign = pageSelectionType == PageSelectionType.LEFT && pageEntries.all {
            it.designLeft == pageDesignId && !it.isUsingDoublePageDesign
        }
        val isUniformRightDesign = pageSelectionType == PageSelectionType.RIGHT && pageEntries.all {
            it.designRight == pageDesignId && !it.isUsingDoublePageDesign
        }

        return when {
            isUniformDoublePageDesign -> pageDesignId
            isUniformLeftDesign -> pageDesignId
            isUniformRightDesign -> pageDesignId
            else -> null
        }
    }

    /**
     * The right-side counterpart of getLeftIndexedImageConfigForPageConfig. Keys are slots counted
     * from 0 within the right page.
     */
    private fun getRightIndexedImageConfigForPageConfig(pageIndex: Int): HashMap<Int, ImageConfig> {
        val rightIndexedImages = hashMapOf<Int, ImageConfig>()
        imageEntries[getPageIdAtPosition(pageIndex)]?.filter { !it.isOnLeftPage }?.forEach {
            rightIndexedImages[it.positionIndex] = it.imageConfig ?: return@forEach
        }
        return rightIndexedImages
    }

    /**
     * The right-side counterpart of getLeftIndexedTextConfigsForPageConfig, keyed by the slot
     * within the right page.
     */
    private fun getRightIndexedTextConfigsForPageConfig(pageIndex: Int): HashMap<Int, TextConfig> {
        val rightIndexedTexts = hashMapOf<Int, TextConfig>()
        textEntries[getPageIdAtPosition(pageIndex)]?.filter { !it.isOnLeftPage }?.forEach {
            rightIndexedTexts[it.positionIndex] = it.textConfig ?: return@forEach
        }
        return rightIndexedTexts
    }

    /**
     * Only the layout sheet at 3 columns halves its row height; every other sheet uses a factor of
     * 1.
     */
    private fun getScale(bottomSheet: ActiveBottomSheet): Int = if (bottomSheet == ActiveBottomSheet.LAYOUTS && layoutBottomSheetSpanCount == 3) 2 else 1

    @ColorInt
    fun getPageColorSchemeInt(pageSelectionType: PageSelectionType, pageIndex: Int): Int {
        val page = getPageAtPosition(pageIndex) ?: throw NullPointerException("Page at index $pageIndex not found")

        return when (pageSelectionType) {
            PageSelectionType.LEFT -> page.colorHexLeft
            PageSelectionType.RIGHT -> page.colorHexRight
            PageSelectionType.DOUBLE -> when (page.colorHexLeft == page.colorHexRight) {
                true -> page.colorHexLeft
                false -> -1
            }
            else -> throw IllegalArgumentException("Illegal type '${pageSelectionType.name}' for color scheme")
        }
    }

    @ColorInt
    fun getProjectColorSchemeInt(): Int? {
        val selectionType = bottomSheetPageSelectionState.value as PageSelectionType
        val colorHex = getPageColorSchemeInt(selectionType, 0)

        val allPagesHaveSameColor = pageEntries.isEmpty() || pageEntries.all {
            it.colorHexLeft == colorHex && it.colorHexRight == colorHex
        }
        val allLeftPagesHaveSameColor = pageEntries.isEmpty() || pageEntries.all {
            it.colorHexLeft == colorHex
        }
        val allRightPagesHaveSameColor = pageEntries.isEmpty() || pageEntries.all {
            it.colorHexRight == colorHex
        }

        val sameColors = (selectionType == PageSelectionType.DOUBLE && allPagesHaveSameColor)
                || (selectionType == PageSelectionType.LEFT && allLeftPagesHaveSameColor)
                || (selectionType == PageSelectionType.RIGHT && allRightPagesHaveSameColor)

        return if (sameColors) {
            colorHex
        } else {
            null
        }
    }

    /**
     * Limits the affect-all highlight on pages with a non-editable side. The cover is never
     * highlighted for layouts. A first inner double page without an editable first page shows only
     * its right side for a DOUBLE color choice, and NONE for any layout or left choice. A last
     * double page without an editable last page likewise shows only its left side for DOUBLE
     * colors. A right choice on the first page and a left choice on the last page pass through
     * unchanged.
     */
    private fun getSelectionTypeForAllPages(bottomSheet: ActiveBottomSheet, sheetState: PageSelectionType, pageIndex: Int, pageCount: Int): PageSelectionType {
        val isCover = bookPagesProvider.isCoverLayout(getBookInfo(), pageIndex)
        val isFirstPageWithoutFirstPage = bookPagesProvider.isFirstInnerDoublePage(getBookInfo(), pageIndex) && !getBookInfo().hasEditableFirstPage
        val isLastPageWithoutLastPage = bookPagesProvider.isLastDoublePage(pageCount, pageIndex) && !getBookInfo().hasEditableLastPage
        val sheetStateLeft = sheetState == PageSelectionType.LEFT
        val sheetStateDouble = sheetState == PageSelectionType.DOUBLE
        val sheetStateRight = sheetState == PageSelectionType.RIGHT
        val bottomSheetIsLayout = bottomSheet == ActiveBottomSheet.LAYOUTS
        val bottomSheetIsColor = bottomSheet == ActiveBottomSheet.COLORS

        return when {
            isCover && bottomSheetIsLayout -> PageSelectionType.NONE
            isFirstPageWithoutFirstPage && !sheetStateRight -> {
                when {
                    bottomSheetIsColor && sheetStateDouble -> PageSelectionType.RIGHT
                    else -> PageSelectionType.NONE
                }
            }
            isLastPageWithoutLastPage && !sheetStateLeft -> {
                when {
                    bottomSheetIsColor && sheetStateDouble -> PageSelectionType.LEFT
                    else -> PageSelectionType.NONE
                }
            }
            else -> sheetState
        }
    }

    private fun getSinglePageDesign(
        pageSelectionType: PageSelectionType,
        pageIndex: Int
    ): SinglePageDesign = BookSinglePageDesignConverter.toBookDesign(getDesignId(pageSelectionType, pageIndex))

    /**
     * Collects the image of every stored entry with a config, in HashMap iteration order rather
     * than page order. An image placed twice appears twice.
     */
    override val allProjectImages: List<Image>
        get() {
            val images = ArrayList<Image>()
            imageEntries.values.forEach {
                it.mapNotNullTo(images) {
                    it.imageConfig?.image
                }
            }
    
            return images
        }

    /**
     * Returns the grid column count of the given sheet. Any sheet other than images, layouts or
     * colors falls back to the default count.
     */
    private fun getSpanCount(sheetState: ActiveBottomSheet): Int {
        return when (sheetState) {
            ActiveBottomSheet.IMAGES -> galleryBottomSheetSpanCount
            ActiveBottomSheet.LAYOUTS -> layoutBottomSheetSpanCount
            ActiveBottomSheet.COLORS -> colorSchemeBottomSheetSpanCount
            else -> defaultBottomSheetSpanCount
        }
    }

    /**
     * The base class handles each event first. Book-specific handling then takes the first
     * matching branch, so the object comparisons come before the type checks on the event
     * families.
     */
    override fun dispatch(viewEvent: ViewEvent) {
        super.dispatch(viewEvent)

        when {
            viewEvent == ProjectEditorViewEvent.ScreenCreated -> {
                showTutorialOpenPageEditModeIfNeeded()
            }
            // The overview section is tracked only when the mode actually changes, so repeated
            // clicks are not tracked again.
            viewEvent == BookEditorViewEvent.DefaultEditModeClicked -> {
                if (!isOverviewMode) {
                    trackOverviewSection(true)
                }
                isOverviewMode = true
                emitViewAction(ProjectEditorViewAction.HideSnackbar)
            }
            // Switching to page edit mode may show the use-page-edit-mode tutorial straight away;
            // scrolling stopping gives it another chance.
            viewEvent == BookEditorViewEvent.PageEditModeClicked -> {
                if (isOverviewMode) {
                    trackOverviewSection(false)
                }
                isOverviewMode = false
                showTutorialUsePageEditModeIfNeeded()
            }
            viewEvent == BookEditorViewEvent.PageEditModeScrollingStopped -> {
                showTutorialUsePageEditModeIfNeeded()
            }
            viewEvent is BookEditorTutorialViewEvent -> {
                handleTutorialViewEvents(viewEvent)
            }
            viewEvent is BookEditorAddPageViewEvent -> {
                handleAddPageViewEvents(viewEvent)
            }
            viewEvent is BookEditorRemovePageViewEvent -> {
                handleRemovePageViewEvents(viewEvent)
            }
        }
    }

    /**
     * Routes add-page events. The confirm and cancel events come from the dialog that onAddPage
     * opens.
     */
    private fun handleAddPageViewEvents(viewEvent: BookEditorAddPageViewEvent) {
        when (viewEvent) {
            is BookEditorAddPageViewEvent.AddPage -> {
                onAddPage(viewEvent.doublePageIndex)
            }
            is BookEditorAddPageViewEvent.AddPageConfirmed -> {
                onAddPageConfirmed(viewEvent.doublePageIndex)
            }
            BookEditorAddPageViewEvent.AddPageCanceled -> {
                onAddPageCanceled()
            }
            BookEditorAddPageViewEvent.AddMultiplePages -> {
                onAddMultiplePages()
            }
        }
    }

    /**
     * Routes remove-page events. The two confirm variants come from the dialogs opened by
     * onRemovePage, and the multiple-pages confirm from onRemoveMultiplePages.
     */
    private fun handleRemovePageViewEvents(viewEvent: BookEditorRemovePageViewEvent) {
        when (viewEvent) {
            is BookEditorRemovePageViewEvent.RemovePage -> {
                onRemovePage(viewEvent.doublePageIndex)
            }
            is BookEditorRemovePageViewEvent.RemovePageConfirmed -> {
                onRemovePageConfirmed(viewEvent.doublePageIndex)
            }
            is BookEditorRemovePageViewEvent.RemovePageMinPageCountConfirmed -> {
                onRemovePageMinPageCountConfirmed(viewEvent.doublePageIndex)
            }
            BookEditorRemovePageViewEvent.RemoveMultiplePages -> {
                onRemoveMultiplePages()
            }
            BookEditorRemovePageViewEvent.RemoveMultiplePagesConfirmed -> {
                onRemoveMultiplePagesConfirmed()
            }
        }
    }

    /**
     * Closing a tutorial saves it as shown in user preferences, so the should-show checks stop
     * offering it unless the developer flag forces it.
     */
    private fun handleTutorialViewEvents(viewEvent: BookEditorTutorialViewEvent) {
        when (viewEvent) {
            BookEditorTutorialViewEvent.TutorialOpenPageEditModeClosed -> {
                userPreferences.editor.tutorialOpenPageEditModeShown = true
            }
            BookEditorTutorialViewEvent.TutorialUsePageEditModeClosed -> {
                userPreferences.editor.tutorialUsePageEditModeShown = true
            }
            BookEditorTutorialViewEvent.TutorialUsePageEditModeNotShown -> {
                // Re-arms the one-shot flag so the tutorial can be emitted again after the view
                // reports it did not show.
                sendTutorialUsePageEditModeViewAction = true
            }
            BookEditorTutorialViewEvent.TutorialLongPressClosed -> {
                userPreferences.editor.tutorialLongPressShown = true
            }
        }
    }

    /**
     * True when at least one entry has non-null, non-empty text. Entries with blank text do not
     * count.
     */
    private fun hasNotEmptyText(entries: List<DoublePageTextEntry>) =
        entries.any { !it.textConfig?.text.isNullOrEmpty() }

    /**
     * Fills empty placeholders in order with the given images until the images run out; positions
     * after that are skipped. Each image is copied into editor storage and given a center-crop
     * matrix for its element. The combined element index is converted to a side slot: with 2 left
     * slots, element 3 becomes right slot 1. The work runs only when the returned Completable is
     * subscribed, and it blocks the subscribing thread on the batch insert.
     */
    private fun insertImagesCentered(newProjectImageItems: List<ProjectImageItem>,
        emptyImagePlaceHolderPositions: LinkedHashMap<Int, MutableList<Int>>): Completable = Completable.fromCallable {

        val doublePageImageEntries = mutableListOf<DoublePageImageEntry>()
        var imageIndex = 0
        emptyImagePlaceHolderPositions.forEach { (pageIndex, imagePageElements) ->
            val currentPageConfig = createPageConfig(pageIndex) ?: return@forEach

            imagePageElements.forEach imagePageElements@ { imagePageElementIndex ->
                if (imageIndex < newProjectImageItems.size) {
                    val newImage = newProjectImageItems[imageIndex].image
                    imageRepository.editorImageFileStorage.copyImage(newImage)
                    // Both this cast and the DoublePagePageConfig cast below throw if the config
                    // holds other element or config types.
                    val userImagePageElement = currentPageConfig.images[imagePageElementIndex] as ImagePageElement
                    imageIndex++
                    val matrix = CropRotateUtils.centerCropMatrix(
                        newImage,
                        userImagePageElement
                    )
                    val imageConfig = ImageConfig(newImage, matrix)
                    var pageElementIndex = imagePageElementIndex
                    currentPageConfig as DoublePagePageConfig

                    val isImageOnLeftPage = currentPageConfig.isImageOnLeftPage(pageElementIndex)
                    if (!isImageOnLeftPage) pageElementIndex -= currentPageConfig.leftImages.size
                    doublePageImageEntries.add(
                        DoublePageImageEntry(0, imageConfig, metaProject.id, projectId(), getPageIdAtPosition(pageIndex), pageElementIndex, isImageOnLeftPage)
                    )
                } else return@forEach
            }
        }

        // The repository returns ids in the same order as the entries, so each id is assigned by
        // index before the entries go into the in-memory map.
        insertImageEntries(doublePageImageEntries).blockingGet().forEachIndexed { index, doublePageImageEntryId -> doublePageImageEntries[index].id = doublePageImageEntryId }

        doublePageImageEntries.forEach { doublePageImageEntry ->
            val pageId = doublePageImageEntry.pageId
            if (imageEntries[pageId] == null) imageEntries[pageId] = mutableListOf()
            imageEntries[pageId]?.add(doublePageImageEntry)
        }

        // fromCallable ignores this return value; the Completable completes once the block
        // finishes without throwing.
        return@fromCallable Completable.complete()
    }

    private fun insertTextEntry(doublePageTextEntry: DoublePageTextEntry): Single<Long> {
        return textEntryRepository.insertDoublePageTextEntry(doublePageTextEntry)
    }

    /**
     * True unless the layout or color sheet is open. In that case no page shows a selection
     * highlight.
     */
    private fun isOtherThanLayoutOrColorScheme(): Boolean {
        return activeBottomSheet.value != ActiveBottomSheet.LAYOUTS && activeBottomSheet.value != ActiveBottomSheet.COLORS
    }

    /**
     * Unlike areLastPagesEmpty, a page whose text entries are all blank still counts as empty. Any
     * image entry makes it non-empty.
     */
    private fun isPageEmpty(pageIndex: Int): Boolean {
        val hasImages = getImageEntriesForPage(pageIndex).isNotEmpty()
        val hasNotEmptyText = hasNotEmptyText(getTextEntriesForPage(pageIndex))
        return !hasImages && !hasNotEmptyText
    }


    /**
     * Rebuilds the color sheet with one item per product color, and each item applies its color
     * with no effect. Books that need effects get an extra blur item that passes -1 as its color
     * together with the BLUR effect.
     */
    private fun loadColorSchemes() {
        clearColorSchemes()
        ProductProvider.getColorSchemeColors(metaProject.productId).forEach { colorInt ->
            addColorScheme(colorInt) { onColorSchemeSelected(colorInt, PageBackgroundEffect.NONE) }
        }

        if (requiresEffects()) {
            colorSchemeLiveData.value?.add(
                ColorSchemeItem.BlurEffectItem(
                    -1,
                    R.drawable.booklet_background_blur,
                    { onColorSchemeSelected(-1, PageBackgroundEffect.BLUR) },
                    false
                )
            )
        }
    }

    /**
     * Rebuilds the layout sheet at 3 columns, adding double and cover layouts before single-page
     * layouts.
     */
    private fun loadLayouts(bookInfo: BookInfo) {
        clearLayouts()
        layoutBottomSheetSpanCount = 3
        val bookLayouts = bookLayoutProvider.getLayouts(bookInfo)
        addDoublePageLayouts(bookLayouts.nonSinglePageLayouts)
        addSinglePageLayouts(bookLayouts.singlePageLayouts)
    }

    /**
     * Loads on the IO scheduler and continues on the main thread. project is assigned even when
     * the result is null, and only a loaded project leads to loading the entries. The entries must
     * be in memory before the layouts, items, images and warnings are published, because each of
     * those builds page configs from them.
     */
    private fun loadProject() {
        bookProjectRepository.loadProject(metaProject.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { project ->
            this.project = project

            if (project != null) {
                loadElementEntries(metaProject.id, project.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        loadLayouts(getBookInfo())
                        loadColorSchemes()
                        publishEditorItems()
                        publishAllProjectImages()
                        checkWarnings()
                    }
            }
        }
    }

    /**
     * Generates and adds new double pages unless pages are being modified at the moment.
     */
    private fun maybeAddPages(doublePageAmount: Int, pageIndex: Int): Boolean {
        // Returns false without changes while a save or page insert is running, so callers show no
        // snackbar. With pageCount 10 and 2 pages added at index 4, the insert brings pageCount to
        // 12. The loop then calls movePage(10, 4) and movePage(11, 5), so the new pages sit at 4
        // and 5 and the old pages from 4 onward shift up by two.
        if (saveQueue.hasRunningTasks() || isModifyingPages) return false

        isModifyingPages = true

        // pageIndex - 1 lets the new pages take over the colors of the page just before where they
        // are inserted.
        val newDoublePages = generateNewDoublePages(doublePageAmount, pageIndex - 1)
        insertPageEntries(newDoublePages).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { ids ->
            isModifyingPages = false

            ids.forEachIndexed { index, id -> newDoublePages[index].id = id }
            pageEntries.addAll(newDoublePages)

            for (offset in 0 until doublePageAmount) {
                movePage(pageCount - doublePageAmount + offset, pageIndex + offset)
            }
            // The product id, the items and the cover are recomputed because the page count has
            // changed.
            updateProductId(getProductId())
            publishEditorItems()
            refreshCover()
        }

        return true
    }

    /**
     * Clears the page which was chosen to be moved via the user if no page is being modified at the moment. After that,
     * the page will be moved to a specific index with the reference of the [newDoublePageIndex].
     */
    private fun maybeClearPageAndMoveToPosition(doublePageIndex: Int, newDoublePageIndex: Int) {
        // Does nothing while a save or page insert is running. Otherwise it deletes the page's
        // images and texts, deletes its entry, shifts the pages in between, and inserts a copy of
        // the entry at the target. With pageCount 10, clearing 3 to 9 shifts pages 4 to 9 down to
        // 3 to 8 and puts the copy at 9. The copy keeps the old designs and colors but none of the
        // content.
        if (saveQueue.hasRunningTasks() || isModifyingPages) return

        isModifyingPages = true

        // Images and texts are removed first because they are looked up through the page id at
        // this position, which can no longer be found once the entry leaves pageEntries.
        removeImagesOnPage(doublePageIndex)
        removeTextsOnPage(doublePageIndex)

        for (pageEntry in pageEntries) {
            if (pageEntry.positionIndex == doublePageIndex) {
                deletePageEntries(listOf(pageEntry))
                // The method returns soon after this removal, so the loop never continues over the
                // changed list.
                pageEntries.remove(pageEntry)

                // The entry is already out of the list, so movePage only shifts the pages in
                // between and leaves the target position free for the copy.
                movePage(doublePageIndex, newDoublePageIndex)

                // id 0 lets the repository assign a new id. The old id's image and text entries
                // were deleted above.
                val movedPageEntry = pageEntry.copy(id = 0, positionIndex = newDoublePageIndex)
                insertPageEntries(listOf(movedPageEntry)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { ids ->
                    ids.firstOrNull()?.let { movedPageEntry.id = it }
                    pageEntries.add(movedPageEntry)
                    isModifyingPages = false
                    publishEditorItems()
                }
                return
            }
        }
        // Reached only when no page entry has doublePageIndex as its position.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Remove the page which was chosen to be deleted by the user if no page is being modified at the moment. Move and
     * remove the page entry afterwards on the current [isModifyingPages] state.
     */
    private fun maybeRemovePage(pageIndex: Int) {
        // Moves the page to the last position so that removeLastPages(1) deletes it together with
        // its images and texts, and the pages after it close the gap.
        if (isModifyingPages) return

        movePage(pageIndex, pageCount - 1)
        removeLastPages(1)
    }

    /**
     * The provider gives single pages, and halving drops any odd page: 4 gives 2 double pages, 1
     * gives none. The new pages go in at pageCount - 2, ahead of the last two double pages, so
     * with pageCount 10 they take positions 8 and 9.
     */
    private fun onAddMultiplePages() {
        val pageAmount = bookPageCountProvider.getSinglePageAddCount(getBookInfo())
        val doublePageAmount = (pageAmount) / 2
        if (doublePageAmount > 0) {
            val pageAdded = maybeAddPages(doublePageAmount, pageCount - 2)

            if (pageAdded) {
                emitViewAction(BookEditorAddPageViewAction.ShowAddedPagesSnackbar(pageAmount))
            }
        }
    }

    /**
     * If the book grows by one double page at a time, pages are added at the chosen position, or a
     * max-count dialog shows when none may be added. Otherwise an empty double page at pageCount -
     * 2 is moved into the chosen spot instead of adding pages. The snackbar then names its single
     * pages, so index 3 gives pages 4 and 5. When the end page is not empty, or the last position
     * is chosen, the user is asked to add several pages.
     */
    private fun onAddPage(doublePageIndex: Int) {
        val pageAmount = bookPageCountProvider.getSinglePageAddCount(getBookInfo())
        val pagesCanBeAdded = pageAmount > 0

        if (hasOneDoublePageIncrement()) {
            if (pagesCanBeAdded) {
                val doublePageAmount = (pageAmount) / 2
                maybeAddPages(doublePageAmount, doublePageIndex)
            } else {
                emitViewAction(BookEditorAddPageViewAction.ShowMaxPageCountDialog)
            }

        } else {
            val endIndex = pageCount - 2
            val pageAtEndIsSelected = doublePageIndex == pageCount - 1
            val pageAtEndIsEmpty = isPageEmpty(endIndex)

            if (!pageAtEndIsSelected && pageAtEndIsEmpty) {
                movePage(endIndex, doublePageIndex)
                publishEditorItems()
                val firstPageIndex = doublePageIndex * 2 - 2
                emitViewAction(BookEditorAddPageViewAction.ShowMovedPageFromEndSnackbar(firstPageIndex, firstPageIndex + 1))
            } else {
                if (pagesCanBeAdded) {
                    emitViewAction(
                        BookEditorAddPageViewAction.ShowAddMultiplePagesDialog(
                            pageAmount,
                            doublePageIndex
                        )
                    )
                } else {
                    emitViewAction(BookEditorAddPageViewAction.ShowMaxPageCountDialog)
                }
            }
        }
    }

    /**
     * Cancelling the add-pages dialog is tracked as a negative outcome.
     */
    private fun onAddPageCanceled() {
        trackAddPagesSectionEvent(false)
    }

    /**
     * Runs after the user confirms the add-pages dialog. The snackbar and the tracking run only
     * when maybeAddPages actually started the insert.
     */
    private fun onAddPageConfirmed(doublePageIndex: Int) {
        val pageAmount = bookPageCountProvider.getSinglePageAddCount(getBookInfo())
        val doublePageAmount = (pageAmount) / 2
        if (doublePageAmount > 0) {
            val pageAdded = maybeAddPages(doublePageAmount, doublePageIndex)

            if (pageAdded) {
                emitViewAction(BookEditorAddPageViewAction.ShowAddedPagesAndOneMovedSnackbar)
                trackAddPagesSectionEvent(true)
            }
        }
    }

    /**
     * With affect-all on, every page, the cover included, gets the color and effect. Otherwise
     * only the selected page does, and nothing changes while no page is selected. The refresh
     * action is emitted in both cases.
     */
    private fun onColorSchemeSelected(@ColorInt schemeInt: Int, pageBackgroundEffect: PageBackgroundEffect) {
        if (bottomSheetAffectAll.value as Boolean) {
            updateProjectColorSchemeInt(schemeInt, pageBackgroundEffect)
        } else {
            (selectedPageIndex.value as Int?)?.let {
                updatePageColorSchemeInt(it, schemeInt, pageBackgroundEffect)
            }
        }

        emitViewAction(ProjectEditorViewAction.RefreshAfterColorSchemeChange)
    }

    /**
     * Applies a double-page layout to every page except the cover when affect-all is on, and
     * otherwise to the selected page only. The side comes from the current sheet state.
     */
    private fun onDoublePageLayoutSelected(designId: String) {
        if (bottomSheetAffectAll.value as Boolean) {
            updateProjectDesignByLayoutId(bottomSheetPageSelectionState.value as PageSelectionType, designId)
        } else {
            (selectedPageIndex.value as Int?)?.let {
                updateDesignByLayoutId(bottomSheetPageSelectionState.value as PageSelectionType, it, designId)
            }
        }
    }

    /**
     * When the pages that would be removed are empty, they are removed straight away. Otherwise a
     * confirmation dialog opens first. Halving drops an odd single page, as when adding.
     */
    private fun onRemoveMultiplePages() {
        val pageAmount = bookPageCountProvider.getSinglePageRemoveCount(getBookInfo())
        val doublePageAmount = (pageAmount) / 2
        if (doublePageAmount > 0) {
            if (areLastPagesEmpty(doublePageAmount)) {
                removePagesAtBottom(doublePageAmount)
                emitViewAction(BookEditorRemovePageViewAction.ShowRemovedPagesSnackbar(pageAmount))
            } else {
                emitViewAction(BookEditorRemovePageViewAction.ShowRemoveMultiplePagesDialog(pageAmount))
            }
        }
    }

    /**
     * Runs after the confirmation dialog and removes the bottom pages without checking their
     * content.
     */
    private fun onRemoveMultiplePagesConfirmed() {
        val pageAmount = bookPageCountProvider.getSinglePageRemoveCount(getBookInfo())
        val doublePageAmount = (pageAmount) / 2
        if (doublePageAmount > 0) {
            removePagesAtBottom(doublePageAmount)
            emitViewAction(BookEditorRemovePageViewAction.ShowRemovedPagesSnackbar(pageAmount))
        }
    }

    /**
     * Ignores indices outside 0 until pageCount. pageAtEndIsEmpty holds the result for the page at
     * doublePageIndex. With one-double-page steps, an empty page is removed outright when the
     * count may shrink, or cleared and moved to the last position when it may not. A page with
     * content asks the user first. Other books never shrink here: the page is cleared and moved to
     * the second-to-last position.
     */
    private fun onRemovePage(doublePageIndex: Int) {
        if (doublePageIndex !in 0 until pageCount) return
        val pageAtEndIsEmpty = isPageEmpty(doublePageIndex)
        val cantReducePageCount = bookPageCountProvider.getSinglePageRemoveCount(getBookInfo()) == 0

        if (hasOneDoublePageIncrement()) {
            if (cantReducePageCount) {
                if (pageAtEndIsEmpty) {
                    maybeClearPageAndMoveToLastPosition(doublePageIndex)
                } else {
                    emitViewAction(BookEditorRemovePageViewAction.ShowRemovePageMinPageCountDialog(doublePageIndex))
                }
            } else {
                if (pageAtEndIsEmpty) {
                    maybeRemovePage(doublePageIndex)
                } else {
                    emitViewAction(BookEditorRemovePageViewAction.ShowRemovePageDialog(doublePageIndex))
                }
            }
        } else {
            if (pageAtEndIsEmpty) {
                maybeClearPageAndMoveToSecondToLastPosition(doublePageIndex)
            } else {
                emitViewAction(BookEditorRemovePageViewAction.ShowRemovePageDialog(doublePageIndex))
            }
        }
    }

    /**
     * Carries out the choice made in the confirmation dialog, using the same one-step check as
     * onRemovePage.
     */
    private fun onRemovePageConfirmed(doublePageIndex: Int) {
        if (hasOneDoublePageIncrement()) {
            maybeRemovePage(doublePageIndex)
        } else {
            maybeClearPageAndMoveToSecondToLastPosition(doublePageIndex)
        }
    }

    /**
     * Used when the page count is already at its minimum, so the page is cleared and moved to the
     * end rather than removed.
     */
    private fun onRemovePageMinPageCountConfirmed(doublePageIndex: Int) {
        maybeClearPageAndMoveToLastPosition(doublePageIndex)
    }

    /**
     * The single-page counterpart of onDoublePageLayoutSelected, with the same affect-all and
     * selected-page split.
     */
    private fun onSinglePageLayoutSelected(designId: String) {
        if (bottomSheetAffectAll.value as Boolean) {
            updateProjectDesignByLayoutId(bottomSheetPageSelectionState.value as PageSelectionType, designId)
        } else {
            (selectedPageIndex.value as Int?)?.let {
                updateDesignByLayoutId(bottomSheetPageSelectionState.value as PageSelectionType, it, designId)
            }
        }
    }

    /**
     * Throws until loadProject has delivered a project, so entry constructors that call it must
     * not run before that.
     */
    private fun projectId(): Long {
        return project?.id ?: throw IllegalStateException("Project variable is not yet properly set up")
    }

    /**
     * Takes the first text element of the cover config and clamps its size to the maximum the
     * renderer allows at the config's dpi. A config with no texts ends here. A clamped size is
     * saved through updateTextEntry with its defaults: position 0 on the left side of page 0. The
     * text warning check runs whether or not anything was clamped.
     */
    private fun recalculateTextSizeForSpine() {
        val config = createPageConfig(0) ?: return
        val coverTexts = config.texts
        val coverTextEntry = coverTexts.firstOrNull() ?: return

        val maxTextSize = TextRenderer.getMaxTextSize(getApplication(), coverTextEntry, config.dpi)

        if (coverTextEntry.textConfig.textSize > maxTextSize) {
            coverTextEntry.textConfig.textSize = maxTextSize

            updateTextEntry(coverTextEntry.textConfig, isOnLeftPage = true)
            publishEditorItems()
        }

        checkTextTooLongOrTooLarge()
    }

    /**
     * Queues the delete and then empties the in-memory list; the page id key stays in the map.
     */
    private fun removeImagesOnPage(pageIndex: Int) {
        deleteImageEntries(getImageEntriesForPage(pageIndex))
        imageEntries[getPageIdAtPosition(pageIndex)]?.clear()
    }

    /**
     * The parameter hides the property, so this.pageCount is the current count. With 10 pages and
     * pageCount 2, the entries at positions 8 and 9 are removed. Their images and texts are
     * deleted before the entries, because those lookups go through the page ids at those
     * positions. The product id is then recomputed from the smaller count.
     */
    private fun removeLastPages(pageCount: Int) {
        val toBeRemoved = pageEntries.filter { it.positionIndex >= this.pageCount - pageCount }
        for (i in this.pageCount - pageCount..this.pageCount) {
            removeImagesOnPage(i)
            removeTextsOnPage(i)
        }

        deletePageEntries(toBeRemoved)
        pageEntries.removeAll(toBeRemoved)
        updateProductId(getProductId())

        publishEditorItems()
        refreshCover()
    }

    /**
     * Moves the last double page to pageCount - doublePageAmount - 1, so the pages just before it
     * are the ones removeLastPages deletes. With 10 pages and an amount of 2, page 9 moves to 7
     * and the old 7 and 8, now at 8 and 9, are removed. areLastPagesEmpty checks exactly these
     * pages.
     */
    private fun removePagesAtBottom(doublePageAmount: Int) {
        movePage(pageCount - 1, pageCount - doublePageAmount - 1)
        removeLastPages(doublePageAmount)
    }

    private fun removeTextsOnPage(pageIndex: Int) {
        deleteTextEntries(getTextEntriesForPage(pageIndex))
        textEntries[getPageIdAtPosition(pageIndex)]?.clear()
    }

    /**
     * Only this one book configuration type gets background effects, meaning the blur color item
     * and the effect handling.
     */
    private fun requiresEffects() = getBookInfo().type == BookConfigurationType.BOOKLET_13X13_M

    /**
     * True when the page's design type does not match the sheet side. A double-design page needs
     * DOUBLE and a single-design page needs LEFT or RIGHT; otherwise getLayout shows no layout as
     * selected.
     */
    private fun shouldNotGetPageDesign(usingDoublePageDesign: Boolean): Boolean {
        return (usingDoublePageDesign && bottomSheetPageSelectionState.value != PageSelectionType.DOUBLE)
                || (!usingDoublePageDesign && bottomSheetPageSelectionState.value != PageSelectionType.LEFT && bottomSheetPageSelectionState.value != PageSelectionType.RIGHT)
    }

    /**
     * Each tutorial check gives a set developer flag priority over the saved already-shown state.
     */
    private fun shouldShowTutorialLongPress(): Boolean {
        return isOverviewMode
                && (devPreferences.editor.showTutorial || !userPreferences.editor.tutorialLongPressShown)
    }

    private fun shouldShowTutorialOpenPageEditMode(): Boolean {
        return isOverviewMode
                && (devPreferences.editor.showTutorial || !userPreferences.editor.tutorialOpenPageEditModeShown)
    }

    /**
     * Unlike the other two checks, this one applies only in page edit mode and also needs the
     * one-shot flag.
     */
    private fun shouldShowTutorialUsePageEditMode(): Boolean {
        return sendTutorialUsePageEditModeViewAction && !isOverviewMode
                && (devPreferences.editor.showTutorial || !userPreferences.editor.tutorialUsePageEditModeShown)
    }

    /**
     * The color sheet height uses the same formula as the layout sheet. Both pass the currently
     * active sheet, so the column count and scale follow whichever sheet is open.
     */
    override fun computeCollapsedColorBottomSheetHeightByRow(
        headerHeight: Int,
        amountOfRows: Int,
        displayMetrics: DisplayMetrics
    ): Int = computeCollapsedLayoutBottomSheetHeightByRow(activeBottomSheet.value as ActiveBottomSheet, headerHeight, amountOfRows, displayMetrics)

    override fun computeCollapsedLayoutBottomSheetHeightByRow(
        headerHeight: Int,
        amountOfRows: Int,
        displayMetrics: DisplayMetrics
    ): Int = computeCollapsedLayoutBottomSheetHeightByRow(activeBottomSheet.value as ActiveBottomSheet, headerHeight, amountOfRows, displayMetrics)

    /**
     * Height is rows times cell size, plus a fixed 4 dp in pixels and the header. For a layout
     * sheet at 3 columns on a screen 1080 px wide, a cell is 1080 / 3 / 2 = 180 px, so 2 rows give
     * 360 px before the additions. Integer division rounds each cell down.
     */
    private fun computeCollapsedLayoutBottomSheetHeightByRow(bottomSheet: ActiveBottomSheet, headerHeight: Int, amountOfRows: Int, displayMetrics: DisplayMetrics): Int {
        val peekHeightLayoutBottomSheetPt = 4.dpToPx
        val spanCount = getSpanCount(bottomSheet)
        val scale = getScale(bottomSheet)
        return amountOfRows * (displayMetrics.widthPixels / spanCount / scale) + peekHeightLayoutBottomSheetPt + headerHeight
    }

    /**
     * Returns null before the project loads. Otherwise it gathers the side-slot maps of images and
     * texts and builds a cover config at the cover position, or an inner config with single
     * designs, enabled sides and the double-design flag. The color and effect lookups throw when
     * no page entry sits at pageIndex.
     */
    override fun createPageConfig(pageIndex: Int): PageConfig? {
        if (project == null) return null

        val productId = metaProject.productId
        val isCover = bookPagesProvider.isCoverLayout(getBookInfo(), pageIndex)
        val leftPageImages = getLeftIndexedImageConfigForPageConfig(pageIndex)
        val rightPageImages = getRightIndexedImageConfigForPageConfig(pageIndex)
        val leftPageTexts = getLeftIndexedTextConfigsForPageConfig(pageIndex)
        val rightPageTexts = getRightIndexedTextConfigsForPageConfig(pageIndex)

        return when {
            isCover -> BookCoverPageConfig(
                productId = productId,
                pageIndex = pageIndex,
                bookInfo = getBookInfo(),
                leftPageColorInt = getPageColorSchemeInt(PageSelectionType.LEFT, pageIndex),
                rightPageColorInt = getPageColorSchemeInt(PageSelectionType.RIGHT, pageIndex),
                leftPageBackgroundEffect = getPageBackgroundEffect(PageSelectionType.LEFT, pageIndex),
                rightPageBackgroundEffect = getPageBackgroundEffect(PageSelectionType.RIGHT, pageIndex),
                doublePageDesign = getCoverOrDoublePageDesign(pageIndex),
                leftImageConfigs = leftPageImages,
                rightImageConfigs = rightPageImages,
                leftTextConfigs = leftPageTexts,
                rightTextConfigs = rightPageTexts,
                showDefaultText = getPopulateTextElement()
            )
            else -> BookInnerPageConfig(
                productId = metaProject.productId,
                pageIndex = pageIndex,
                bookInfo = getBookInfo(),
                leftPageColorInt = getPageColorSchemeInt(PageSelectionType.LEFT, pageIndex),
                rightPageColorInt = getPageColorSchemeInt(PageSelectionType.RIGHT, pageIndex),
                leftPageBackgroundEffect = getPageBackgroundEffect(PageSelectionType.LEFT, pageIndex),
                rightPageBackgroundEffect = getPageBackgroundEffect(PageSelectionType.RIGHT, pageIndex),
                doublePageDesign = getDoublePageDesign(pageIndex),
                leftPageDesign = getSinglePageDesign(PageSelectionType.LEFT, pageIndex),
                rightPageDesign = getSinglePageDesign(PageSelectionType.RIGHT, pageIndex),
                useDoublePageDesign = isUsingDoublePageDesign(pageIndex),
                leftImageConfigs = leftPageImages,
                rightImageConfigs = rightPageImages,
                leftTextConfigs = leftPageTexts,
                rightTextConfigs = rightPageTexts,
                isLeftPageEnabled = bookPagesProvider.isLeftPageEnabled(getBookInfo(), pageIndex),
                isRightPageEnabled = bookPagesProvider.isRightPageEnabled(getBookInfo(), pageCount, pageIndex),
                populateTextElement = getPopulateTextElement()
            )
        }
    }

    /**
     * Returns the first entry at that position, or null. The scan is linear in pageCount.
     */
    private fun getPageAtPosition(pageIndex: Int = 0): DoublePagePageEntry? {
        return pageEntries.find { it.positionIndex == pageIndex }
    }

    /**
     * Gives -1 when no page entry has that position. The image and text map lookups then use -1 as
     * their key.
     */
    private fun getPageIdAtPosition(pageIndex: Int = 0): Int {
        return getPageAtPosition(pageIndex)?.let { it.id.toInt() }
                ?: -1
    }

    private fun getPopulateTextElement() = devPreferences.productGeneration.populateAllTexts

    /**
     * Converts an explicit design id instead of reading it from a page entry; used for
     * project-wide designs.
     */
    private fun getCoverOrDoublePageDesign(layoutDesignId: String): DoublePageDesign {
        return BookCoverPageDesignConverter.toBookDesign(layoutDesignId)
    }

    /**
     * Both sides go through the same converter. Any other side throws, which
     * getProjectDesignFromBottomSheetState avoids by calling it only for LEFT and RIGHT.
     */
    private fun getSinglePageDesign(
        selectionType: PageSelectionType,
        layoutDesignId: String
    ): SinglePageDesign {
        return when (selectionType) {
            PageSelectionType.LEFT -> BookSinglePageDesignConverter.toBookDesign(layoutDesignId)
            PageSelectionType.RIGHT -> BookSinglePageDesignConverter.toBookDesign(layoutDesignId)
            else -> throw IllegalArgumentException("No single page design for that selection type")
        }
    }

    /**
     * toList returns a separate list, so callers can go on using the result while the map's list
     * is changed or cleared.
     */
    private fun getImageEntriesForPage(pageIndex: Int = 0) = imageEntries[getPageIdAtPosition(pageIndex)]?.toList() ?: listOf()

    private fun getTextEntriesForPage(pageIndex: Int = 0) = textEntries[getPageIdAtPosition(pageIndex)]?.toList() ?: listOf()

    /**
     * Looks a text entry up by side slot and side. It returns null when the page or the slot has
     * none; insertTextEntry is the path that creates one.
     */
    fun getTextEntry(pageIndex: Int = 0, positionIndex: Int = 0, isOnLeftPage: Boolean): DoublePageTextEntry? {
        return textEntries[getPageIdAtPosition(pageIndex)]?.find {
            it.positionIndex == positionIndex
                    && it.isOnLeftPage == isOnLeftPage
        }
    }

    private fun insertImageEntries(doublePageImageEntries: List<DoublePageImageEntry>) = imageEntryRepository.insertDoublePageImageEntries(doublePageImageEntries)

    private fun insertImageEntry(doublePageImageEntry: DoublePageImageEntry): Single<Long> {
        return imageEntryRepository.insertDoublePageImageEntry(doublePageImageEntry)
    }

    private fun insertPageEntries(doublePagePageEntries: List<DoublePagePageEntry>): Single<List<Long>> {
        return doublePagesRepository.insertDoublePagePageEntries(doublePagePageEntries)
    }

    private fun isEmpty(entry: DoublePageTextEntry) = entry.textConfig?.text.isNullOrEmpty()

    /**
     * A position with no page entry reads as a single-page design.
     */
    fun isUsingDoublePageDesign(pageIndex: Int = 0): Boolean {
        return getPageAtPosition(pageIndex)?.isUsingDoublePageDesign ?: false
    }

    private fun maybeClearPageAndMoveToLastPosition(doublePageIndex: Int) {
        maybeClearPageAndMoveToPosition(doublePageIndex, pageCount - 1)
    }

    private fun maybeClearPageAndMoveToSecondToLastPosition(doublePageIndex: Int) {
        maybeClearPageAndMoveToPosition(doublePageIndex, pageCount - 2)
    }

    private fun showTutorialLongPressIfNeeded() {
        if (shouldShowTutorialLongPress()) {
            emitViewAction(ProjectEditorViewAction.ShowTutorialLongPress)
        }
    }

    private fun showTutorialOpenPageEditModeIfNeeded() {
        if (shouldShowTutorialOpenPageEditMode()) {
            emitViewAction(ProjectEditorViewAction.ShowTutorialOpenPageEditMode)
        }
    }

    private fun showTutorialUsePageEditModeIfNeeded() {
        if (shouldShowTutorialUsePageEditMode()) {
            emitViewAction(ProjectEditorViewAction.ShowTutorialUsePageEditMode)
            sendTutorialUsePageEditModeViewAction = false
        }
    }

    /**
     * Stores the design id for the chosen side. It sets isUsingDoublePageDesign to whether DOUBLE
     * was chosen, so picking a single-side layout switches the page to single-page mode. The entry
     * is saved before the matrices are adapted, because adaptAndUpdateMatrixForAllImagesOnPage
     * builds the config from the new design. A missing page skips straight to the republish.
     */
    private fun updateDesign(pageSelectionType: PageSelectionType, pageIndex: Int = 0, designId: String) {
        getPageAtPosition(pageIndex)?.let { pageEntry ->
            when (pageSelectionType) {
                PageSelectionType.LEFT -> pageEntry.designLeft = designId
                PageSelectionType.RIGHT -> pageEntry.designRight = designId
                PageSelectionType.DOUBLE -> pageEntry.designDouble = designId
                else -> throw IllegalStateException("Could not update design")
            }
            pageEntry.isUsingDoublePageDesign = pageSelectionType == PageSelectionType.DOUBLE
            updateUserImageElements(pageEntry.positionIndex)
            updatePageEntry(pageEntry)

            adaptAndUpdateMatrixForAllImagesOnPage(pageIndex, designId)
        }
        publishAllProjectImages()
        checkLowResolution()
    }

    /**
     * Applies a layout to one page, asks the view to redraw that page, and rechecks text fit
     * because the new design may change the text boxes.
     */
    private fun updateDesignByLayoutId(pageSelectionType: PageSelectionType, pageIndex: Int, designId: String) {
        updateDesign(pageSelectionType, pageIndex, designId)
        emitViewAction(ProjectEditorViewAction.RefreshAfterLayoutChange(pageIndex))
        checkTextTooLongOrTooLarge()
    }

    /**
     * Shows the new config on the selected image element right away and records the image as
     * inserted.
     */
    private fun updateImage(imageConfig: ImageConfig, image: Image) {
        (selectedUserImagePageElement.value as UserImagePageElement?)?.imageConfig = imageConfig
        insertedImage.value = image
    }

    private fun updateImageEntry(doublePageImageEntry: DoublePageImageEntry) {
        saveQueue.add(imageEntryRepository.updateDoublePageImageEntry(doublePageImageEntry))
    }

    /**
     * The current sheet side decides which sides receive the color and effect; DOUBLE writes both.
     * A NONE or null state throws, and the page entry is saved only after the fields are set.
     */
    private fun updatePageBackground(pageEntry: DoublePagePageEntry, @ColorInt schemeColorInt: Int, pageBackgroundEffect: PageBackgroundEffect) {
        when (bottomSheetPageSelectionState.value as PageSelectionType) {
            PageSelectionType.LEFT -> {
                pageEntry.colorHexLeft = schemeColorInt
                pageEntry.backgroundEffectLeft = pageBackgroundEffect
            }
            PageSelectionType.RIGHT -> {
                pageEntry.colorHexRight = schemeColorInt
                pageEntry.backgroundEffectRight = pageBackgroundEffect
            }
            PageSelectionType.DOUBLE -> {
                pageEntry.colorHexLeft = schemeColorInt
                pageEntry.colorHexRight = schemeColorInt

                pageEntry.backgroundEffectLeft = pageBackgroundEffect
                pageEntry.backgroundEffectRight = pageBackgroundEffect
            }

            else -> throw IllegalStateException("Could not update background")
        }
        updatePageEntry(pageEntry)
    }

    /**
     * Does nothing when no page sits at pageIndex.
     */
    private fun updatePageColorSchemeInt(pageIndex: Int, @ColorInt schemeInt: Int, pageBackgroundEffect: PageBackgroundEffect) {
        getPageAtPosition(pageIndex)?.let { pageEntry ->
            updatePageBackground(pageEntry, schemeInt, pageBackgroundEffect)
        }
    }

    /**
     * Unlike updateProjectDesign, this includes the cover.
     */
    private fun updateProjectColorSchemeInt(@ColorInt colorInt: Int, pageBackgroundEffect: PageBackgroundEffect) {
        pageEntries.forEach { pageEntry ->
            updatePageBackground(pageEntry, colorInt, pageBackgroundEffect)
        }
    }

    /**
     * Applies a design to every page except the cover and re-fits each page's images. The images
     * and the resolution warnings are republished once at the end rather than for each page.
     */
    private fun updateProjectDesign(pageSelectionType: PageSelectionType, designId: String) {
        for (pageEntry in pageEntries) {
            // Do not update the cover
            if (pageEntry.positionIndex != 0) {
                when (pageSelectionType) {
                    PageSelectionType.LEFT -> pageEntry.designLeft = designId
                    PageSelectionType.RIGHT -> pageEntry.designRight = designId
                    PageSelectionType.DOUBLE -> pageEntry.designDouble = designId
                    else -> throw IllegalStateException("Could not update design")
                }
                // The first and the last double page keep their double page design setting
                val notFirstOrLastPage = pageEntry.positionIndex != 1 && pageEntry.positionIndex != pageCount - 1
                if (notFirstOrLastPage) pageEntry.isUsingDoublePageDesign = pageSelectionType == PageSelectionType.DOUBLE
                updateUserImageElements(pageEntry.positionIndex)
                updatePageEntry(pageEntry)

                adaptAndUpdateMatrixForAllImagesOnPage(pageEntry.positionIndex, designId)
            }
        }
        publishAllProjectImages()
        checkLowResolution()
    }

    private fun updateProjectDesignByLayoutId(pageSelectionType: PageSelectionType, designId: String) {
        updateProjectDesign(pageSelectionType, designId)
        checkTextTooLongOrTooLarge()
    }

    private fun updateTextEntry(doublePageTextEntry: DoublePageTextEntry) {
        saveQueue.add(textEntryRepository.updateDoublePageTextEntry(doublePageTextEntry))
    }

    /**
     * Re-fits the user image elements and matrices of every page, then republishes once.
     * publishColorSchemes calls it for books that use effects.
     */
    private fun updateUserImagePageElements() {
        for (pageIndex in 0 until pageCount) {
            updateUserImageElements(pageIndex)
            adaptAndUpdateMatrixForAllImagesOnPage(pageIndex, null)
        }
        publishAllProjectImages()
        checkLowResolution()
    }

    /**
     * Pairs each image element index of a config with the stored entry at the same index in list
     * order, the same pairing used by calculateEmptyImagePlaceholders. The resolution checker
     * decides for each pair, and a missing entry is passed as a null config.
     */
    override fun calculateLowResImageCount(): Long {
        var count = 0L

        for (pageEntry in pageEntries) {
            val pageConfig = createPageConfig(pageEntry.positionIndex) ?: continue

            pageConfig.images.indices.forEach { imageElementIndex ->
                val imageConfig = getImageEntriesForPage(pageEntry.positionIndex).getOrNull(imageElementIndex)?.imageConfig
                if (userImageResolutionChecker.hasLowResolution(pageConfig, imageConfig)) count++
            }
        }

        return count
    }

    /**
     * Runs its counts only when the Single is subscribed. Exactly one of NO_IMAGES and EMPTY_IMAGE
     * is filled in. With 12 placeholders all empty it reports NO_IMAGES 12, and with 3 of 12 empty
     * it reports EMPTY_IMAGE 3. A book with no placeholders gives 0 equal to 0 and so reports
     * NO_IMAGES 0.
     */
    override fun fetchProjectContentWarnings(): Single<Map<ProjectContentWarning, Long>> {
        return Single.fromCallable {
            val warnings = EnumMap<ProjectContentWarning, Long>(ProjectContentWarning::class.java)

            val tooBigOrTooLongTextCount = calculateTextTooLongOrTooLarge()
            warnings[ProjectContentWarning.TEXT_TOO_LONG_OR_TOO_LARGE] = tooBigOrTooLongTextCount

            val lowResImageCount = calculateLowResImageCount()
            warnings[ProjectContentWarning.LOW_RESOLUTION] = lowResImageCount

            val emptyTexts = calculateEmptyTextPlaceholders()
            warnings[ProjectContentWarning.EMPTY_TEXT] = emptyTexts

            val emptyImages = calculateEmptyImagePlaceholders()
            if (calculateAllImagePlaceholders() == emptyImages) {
                warnings[ProjectContentWarning.NO_IMAGES] = emptyImages
            } else {
                warnings[ProjectContentWarning.EMPTY_IMAGE] = emptyImages
            }

            warnings
        }
    }

    /**
     * Uses the configs in the last published items, so it reflects the state at the last publish.
     * Before any publish it returns 0.
     */
    override fun calculateTextTooLongOrTooLarge(): Long {
        val editorItems = items.value
        val coverPageConfigs = editorItems?.filterIsInstance<BookEditorCoverPageItem>()?.map { it.pageConfig } ?: listOf()
        val innerPageConfigs = editorItems?.filterIsInstance<BookEditorInnerPageItem>()?.map { it.pageConfig } ?: listOf()

        val allPageConfigs: List<BookPageConfig> = coverPageConfigs + innerPageConfigs
        var tooLongOrTooLargeCount = 0L

        allPageConfigs.forEach { pageConfig ->
            pageConfig.texts.forEach {
                val dpi = pageConfig.dpi
                if (!TextRenderer.isTextElementValid(getApplication(), it, dpi)) {
                    tooLongOrTooLargeCount++
                }
            }
        }
        return tooLongOrTooLargeCount
    }

    /**
     * Finds the newest import timestamp among the project images and places every image with that
     * timestamp, so a batch imported together is placed as a group. It throws while the project
     * image LiveData has no value. Collections.max throws on an empty list. Nothing is placed
     * until the returned Completable is subscribed.
     */
    fun automaticallyAddNewImages(): Completable {
        val projectImages = allProjectImagesLiveData.value ?: throw NullPointerException("no project images available")

        val newestCreationDate = Collections.max(Stream.of(projectImages).map { it.image.importedToProjectTimestamp }.toList())
        val newestImages = projectImages.filter { it.image.importedToProjectTimestamp == newestCreationDate }
        val emptyImagePositions = findEmptyImagePositions()

        return insertImagesCentered(newestImages, emptyImagePositions)
    }

    override val hasCover: Boolean
        get() = getBookInfo().hasCover
    override val canEditOnLastRightPage: Boolean
        get() = getBookInfo().hasEditableLastPage

    fun hasOneDoublePageIncrement() = bookPageCountProvider.hasOneDoublePageIncrement(getBookInfo())
    /**
     * The number of double pages, cover included, read straight from the page entry list.
     */
    override val pageCount: Int
        get() = pageEntries.size

    /**
     * A null page index asks for the project-wide effect. For DOUBLE, the left effect is returned
     * only when both sides match, otherwise NONE. For a single side, that side's effect is read.
     */
    override fun getBackgroundEffect(pageIndex: Int?): PageBackgroundEffect {
        return when {
            project == null -> PageBackgroundEffect.NONE
            pageIndex == null -> getProjectBackgroundEffect()
            bottomSheetPageSelectionState.value == PageSelectionType.NONE -> PageBackgroundEffect.NONE
            bottomSheetPageSelectionState.value == PageSelectionType.DOUBLE -> {
                val effectLeft = getPageBackgroundEffect(PageSelectionType.LEFT, pageIndex)
                val effectRight = getPageBackgroundEffect(PageSelectionType.RIGHT, pageIndex)
                if (effectLeft == effectRight) effectLeft else PageBackgroundEffect.NONE
            }
            else -> getPageBackgroundEffect(bottomSheetPageSelectionState.value as PageSelectionType, pageIndex)
        }
    }

    @ColorInt
    override fun getColor(pageIndex: Int?): Int? {
        return when {
            project == null -> null
            pageIndex == null -> getProjectColorSchemeInt()
            bottomSheetPageSelectionState.value == PageSelectionType.NONE -> null
            bottomSheetPageSelectionState.value == PageSelectionType.DOUBLE -> {
                val colorLeft = getPageColorSchemeInt(PageSelectionType.LEFT, pageIndex)
                val colorRight = getPageColorSchemeInt(PageSelectionType.RIGHT, pageIndex)
                return if (colorLeft == colorRight) colorLeft else null
            }
            else -> getPageColorSchemeInt(bottomSheetPageSelectionState.value as PageSelectionType, pageIndex)
        }
    }

    /**
     * A null page index asks for the project-wide layout. Otherwise it is null when the page's
     * design type does not match the sheet side.
     */
    override fun getLayout(pageIndex: Int?): PageDesign? {
        return when {
            project == null -> null
            pageIndex == null -> getProjectDesignFromBottomSheetState()
            shouldNotGetPageDesign(isUsingDoublePageDesign(pageIndex)) -> null
            else -> getPageDesign(pageIndex)
        }
    }

    /**
     * The hash code of the layout id string, or null when page or layoutId is null.
     */
    override fun getLayoutId(page: Page?): Int? {
        return page?.layoutId?.hashCode()
    }

    /**
     * Reads false before the project loads. Setting it updates the loaded project and queues its
     * save, and does nothing while project is null.
     */
    override var imageOptimization: Boolean
        get() = project?.imageOptimization ?: false
        set(imageOptimization) {
            project?.let {
                it.imageOptimization = imageOptimization
                saveQueue.add(bookProjectRepository.updateProject(it))
            }
        }

    /**
     * Joins the per-page color lists in page order. A double-design page adds two colors and a
     * page with one enabled side adds one.
     */
    override fun getPageColors(
        pages: List<BookEditorPageItem>
    ): List<Int> = pages.asSequence()
        .map {
            getPageColors(
                it.pageConfig.pageIndex,
                it.isUsingDoublePageDesign,
                it.pageConfig.isLeftPageEnabled,
                it.pageConfig.isRightPageEnabled
            )
        }.flatten()
        .toList()

    /**
     * Matches images by hash, so copies of the same image count together. Slots at or beyond the
     * current design's slot count on a side are not counted. For example, with one left slot,
     * entries at left 0 and left 1 holding the image count 1.
     */
    override fun howOftenImageCurrentlyUsed(image: Image): Int {
        var usageCount = 0

        for (pageEntry in pageEntries) {
            val pageConfig = createPageConfig(pageEntry.positionIndex) ?: continue

            val leftPageImages = getLeftIndexedImageConfigForPageConfig(pageEntry.positionIndex)
            val rightPageImages = getRightIndexedImageConfigForPageConfig(pageEntry.positionIndex)

            usageCount += leftPageImages.count { (positionIndex, imageConfig) ->
                positionIndex < (pageConfig as DoublePagePageConfig).leftImages.size
                        && imageConfig?.image?.hash == image.hash
            }
            usageCount += rightPageImages.count { (positionIndex, imageConfig) ->
                positionIndex < (pageConfig as DoublePagePageConfig).rightImages.size
                        && imageConfig?.image?.hash == image.hash
            }
        }

        return usageCount
    }

    /**
     * Opens the image sheet and records the selected page, slot and element. Choosing another page
     * also resets the slot, while on the same page only a changed slot is written. Each value is
     * written only when it changes, to avoid notifying observers again.
     */
    override fun selectImageOnPage(
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
        adapterItemHeight: Int
    ) {
        // Layout control
        if (activeBottomSheet.value != ActiveBottomSheet.IMAGES) {
            activeBottomSheet.value = ActiveBottomSheet.IMAGES
        }
        if (maxCollapsedBottomSheetHeight.value == null || maxCollapsedBottomSheetHeight.value!! != adapterItemHeight) {
            maxCollapsedBottomSheetHeight.value = adapterItemHeight
        }

        // Layout selection
        if (selectedPageIndex.value == null || selectedPageIndex.value!! != pageIndex) {
            selectedPageIndex.value = pageIndex
            selectedPositionIndex.value = positionIndex
        } else if (selectedPositionIndex.value == null || selectedPositionIndex.value!! != positionIndex) {
            selectedPositionIndex.value = positionIndex
        }

        // Image control
        if (selectedUserImagePageElement.value != imagePageElement) {
            selectedUserImagePageElement.value = imagePageElement
        }
    }

    /**
     * Records the sheet height and the selected page, writing each only when it changes.
     */
    override fun selectPage(pageIndex: Int, height: Int) {

        if (maxCollapsedBottomSheetHeight.value == null || maxCollapsedBottomSheetHeight.value!! != height) {
            maxCollapsedBottomSheetHeight.value = height
        }

        if (selectedPageIndex.value == null || selectedPageIndex.value!! != pageIndex) {
            selectedPageIndex.value = pageIndex
        }
    }


    /**
     * positionIndex indexes the combined images list of the config; an index outside it completes
     * without change, after the image file has already been copied. The index is then turned into
     * a side slot. An existing entry is updated at once and the returned Completable is already
     * complete. Otherwise, on subscription, a new entry's insert is started and the Completable
     * completes without waiting for it. The main-thread callback adds the entry and republishes.
     */
    override fun insertImageCentered(image: Image, pageIndex: Int, positionIndex: Int): Completable {
        val pageId = getPageIdAtPosition(pageIndex)
        val pageConfig = createPageConfig(pageIndex) ?: throw IllegalStateException("Could not insert image")
        imageRepository.editorImageFileStorage.copyImage(image)
        var pageElementIndex = positionIndex
        val targetPageElement = pageConfig.images.getOrNull(pageElementIndex) ?: return Completable.complete()
        val matrix = CropRotateUtils.centerCropMatrix(
            image,
            targetPageElement
        )
        val imageConfig = ImageConfig(image, matrix)

        pageConfig as DoublePagePageConfig

        val isImageOnLeftPage = pageConfig.isImageOnLeftPage(pageElementIndex)
        if (!isImageOnLeftPage) pageElementIndex -= pageConfig.leftImages.size

        return if (getImageEntry(pageIndex, pageElementIndex, isImageOnLeftPage) != null) {
            updateImageEntry(imageConfig, pageIndex, pageElementIndex, isImageOnLeftPage)
            updateImage(imageConfig, image)
            Completable.complete()
        } else Completable.fromCallable {
            val imageEntry = DoublePageImageEntry(0, imageConfig, metaProject.id, projectId(), pageId, pageElementIndex, isImageOnLeftPage)
            insertImageEntry(imageEntry).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { id, _ ->
                if (id != null) {
                    imageEntry.id = id
                    if (imageEntries[pageId] == null) imageEntries[pageId] = mutableListOf()
                    imageEntries[pageId]?.add(imageEntry)
                    updateImage(imageConfig, image)
                    publishAllProjectImages()
                    checkLowResolution()
                }
            }
        }
    }

    /**
     * Builds the entry with the page id at pageIndex, and projectId throws if the project is not
     * loaded. The Completable completes after the insert callback, and the entry joins the
     * in-memory map only when an id came back.
     */
    fun insertTextEntry(textConfig: TextConfig, pageIndex: Int = 0, positionIndex: Int = 0, isOnLeftPage: Boolean): Completable {
        val pageId = getPageIdAtPosition(pageIndex)
        val textEntry = DoublePageTextEntry(0, textConfig, metaProject.id, projectId(), pageId, positionIndex, isOnLeftPage)

        return Completable.create { emitter ->
            insertTextEntry(textEntry).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { id, _ ->
                if (id != null) {
                    textEntry.id = id
                    if (textEntries[pageId] == null) textEntries[pageId] = mutableListOf()
                    textEntries[pageId]?.add(textEntry)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * After the base class places the image, the long-press tutorial may show in overview mode.
     */
    override fun putImageToSelectedImagePageElement(image: Image) {
        super.putImageToSelectedImagePageElement(image)
        showTutorialLongPressIfNeeded()
    }

    /**
     * positionIndex is the combined index of the config. Slots past the left count are moved to
     * the right side: with 2 left slots, 3 becomes right slot 1. Removing a null entry from the
     * list leaves the list unchanged.
     */
    fun removeImageOnPage(positionIndex: Int, pageIndex: Int) {
        createPageConfig(pageIndex)?.let { pageConfig ->
            pageConfig as DoublePagePageConfig

            val isImageOnLeftPage = pageConfig.isImageOnLeftPage(positionIndex)
            val imageEntry = getImageEntry(
                pageIndex,
                if (!isImageOnLeftPage) positionIndex - pageConfig.leftImages.size else positionIndex,
                isOnLeftPage = isImageOnLeftPage
            )
            if (imageEntry != null) {
                deleteImageEntry(imageEntry)
            }

            imageEntries[getPageIdAtPosition(pageIndex)]?.remove(imageEntry)
            publishEditorItems()
        }
    }

    /**
     * Replaces the matrix of the image at a combined index while keeping its image. The entry is
     * saved and the selected element is refreshed. Slots with no entry or no image stay unchanged,
     * but the warnings are recomputed anyway.
     */
    fun updateImageEntryMatrix(matrix: Matrix, pageIndex: Int = 0, positionIndex: Int = 0) {
        createPageConfig(pageIndex)?.let { pageConfig ->
            pageConfig as DoublePagePageConfig

            val isImageOnLeftPage = pageConfig.isImageOnLeftPage(positionIndex)
            val imageEntry = getImageEntry(
                pageIndex,
                if (!isImageOnLeftPage) positionIndex - pageConfig.leftImages.size else positionIndex,
                isOnLeftPage = isImageOnLeftPage
            )
            if (imageEntry != null) {
                imageEntry.imageConfig?.image?.let { image ->
                    val imageConfig = ImageConfig(image, matrix)
                    imageEntry.imageConfig = imageConfig
                    updateImageEntry(imageEntry)
                    (selectedUserImagePageElement.value as UserImagePageElement?)?.imageConfig = imageConfig
                }
            }
            publishAllProjectImages()
            checkLowResolution()
        }
    }

    /**
     * These helpers only queue repository work on the inherited save queue; the in-memory state is
     * changed by their callers.
     */
    private fun deleteImageEntries(doublePageImageEntries: List<DoublePageImageEntry>) {
        saveQueue.add(imageEntryRepository.deleteDoublePageImageEntries(doublePageImageEntries))
    }

    private fun deleteImageEntry(doublePageImageEntry: DoublePageImageEntry) {
        saveQueue.add(imageEntryRepository.deleteDoublePageImageEntry(doublePageImageEntry))
    }

    private fun deletePageEntries(doublePagePageEntries: List<DoublePagePageEntry>) {
        saveQueue.add(doublePagesRepository.deleteDoublePagePageEntries(doublePagePageEntries))
    }

    private fun deleteTextEntries(doublePageTextEntries: List<DoublePageTextEntry>) {
        saveQueue.add(textEntryRepository.deleteDoublePageTextEntries(doublePageTextEntries))
    }

    private fun updatePageEntries(doublePagePageEntries: List<DoublePagePageEntry>) {
        saveQueue.add(doublePagesRepository.updateDoublePagePageEntries(doublePagePageEntries))
    }

    /**
     * Converts the stored double design id for this position with the double-page converter, where
     * createPageItem and createPageConfig use it for inner pages.
     */
    private fun getDoublePageDesign(pageIndex: Int): DoublePageDesign? {
        return BookDoublePageDesignConverter.toBookDesign(getDesignId(PageSelectionType.DOUBLE, pageIndex))
    }

    /**
     * Loads pages, then images, then texts in sequence on the IO scheduler. Each step replaces its
     * field and groups its entries by page id. The fields are assigned off the main thread, and
     * loadProject moves back to the main thread only after the chain finishes.
     */
    fun loadElementEntries(metaProjectId: Long, projectId: Long): Completable = doublePagesRepository.loadDoublePagePageEntries(metaProjectId, projectId).subscribeOn(
        Schedulers.io()).flatMap {
        pageEntries = it.toMutableList()
        imageEntryRepository.loadDoublePageImageEntries(metaProjectId, projectId)
    }.flatMap {
        val imageMap = hashMapOf<Int, MutableList<DoublePageImageEntry>>()
        it.forEach { imageEntry ->
            if (imageMap[imageEntry.pageId] == null) imageMap[imageEntry.pageId] = mutableListOf()
            imageMap[imageEntry.pageId]?.add(imageEntry)
        }
        imageEntries = imageMap

        textEntryRepository.loadDoublePageTextEntries(metaProjectId, projectId)
    }.map {
        val textMap = hashMapOf<Int, MutableList<DoublePageTextEntry>>()
        it.forEach { textEntry ->
            if (textMap[textEntry.pageId] == null) textMap[textEntry.pageId] = mutableListOf()
            textMap[textEntry.pageId]?.add(textEntry)
        }
        textEntries = textMap
    }.ignoreElement()

    /**
     * Shifts the pages between the two indices by one place toward the vacated spot, then puts the
     * moved page at the target. Moving 2 to 5 shifts positions 2 to 5 down by one, so the old 3, 4
     * and 5 become 2, 3 and 4, and the moved page then gets 5. Moving 5 to 2 shifts them up by
     * one, so the old 2, 3 and 4 become 3, 4 and 5. With no page at doublePageIndex, only the
     * shift happens. The pages now in the range are queued for saving.
     */
    fun movePage(doublePageIndex: Int, newDoublePageIndex: Int) {
        val pageEntry = getPageAtPosition(doublePageIndex)
        val affectedIndexRange = min(doublePageIndex, newDoublePageIndex)..max(doublePageIndex, newDoublePageIndex)

        //negative value means that the page must be moved to the right
        val indexDiff = if (doublePageIndex == newDoublePageIndex){
            0
        } else if(doublePageIndex < newDoublePageIndex){
            -1
        } else {
            1
        }

        //move pages
        pageEntries.filter { it.positionIndex in affectedIndexRange }.forEach { it.positionIndex += indexDiff }
        pageEntry?.positionIndex = newDoublePageIndex

        val affectedPageEntries = pageEntries.filter { it.positionIndex in affectedIndexRange }
        updatePageEntries(affectedPageEntries)
    }

    /**
     * For books with effects, a color change can alter how images render, so every page's image
     * elements are re-fitted after the schemes are published.
     */
    override fun publishColorSchemes() {
        super.publishColorSchemes()
        if (requiresEffects()) {
            updateUserImagePageElements()
        }
    }

    /**
     * Replaces one item in a copy of the current list, treating list index as page position. It
     * throws IndexOutOfBoundsException when pageIndex is outside the published list. A null page
     * item leaves the list as it was but still republishes it.
     */
    fun publishEditorItem(pageIndex: Int) {
        if (project == null) return
        val bookEditorPageItems = items.value?.toMutableList() ?: mutableListOf()

        createPageItem(pageIndex, pageCount)?.let {
            bookEditorPageItems[pageIndex] = it
        }
        items.value = bookEditorPageItems

    }

    /**
     * Rebuilds every item. Positions whose item is null are left out, which shortens the list and
     * shifts the later items' indices.
     */
    override fun publishEditorItems() {
        if (project == null) return
        items.value = (0 until pageCount).asSequence().mapNotNull { pageIndex ->
            createPageItem(pageIndex, pageCount)
        }.toList()
    }

    private fun updateImageEntries(doublePageImageEntries: List<DoublePageImageEntry>) {
        saveQueue.add(imageEntryRepository.updateDoublePageImageEntries(doublePageImageEntries))
    }

    private fun updatePageEntry(doublePagePageEntry: DoublePagePageEntry) {
        saveQueue.add(doublePagesRepository.updateDoublePagePageEntry(doublePagePageEntry))
    }

    /**
     * Updates the config of an existing entry only. A missing entry results in no insert and no
     * republish, but the page id still gets an empty list in the map.
     */
    private fun updateImageEntry(imageConfig: ImageConfig, pageIndex: Int = 0, positionIndex: Int = 0, isOnLeftPage: Boolean) {
        val pageId = getPageIdAtPosition(pageIndex)
        if (imageEntries[pageId] == null) imageEntries[pageId] = mutableListOf()

        imageEntries[pageId]?.let {
            getImageEntry(pageIndex, positionIndex, isOnLeftPage)?.let { imageEntry ->
                imageEntry.imageConfig = imageConfig

                updateImageEntry(imageEntry)
                publishAllProjectImages()
                checkLowResolution()
            }
        }
    }

    /**
     * Replaces the text config of an existing entry and queues the save. A missing entry is not
     * created here; insertTextEntry does that.
     */
    fun updateTextEntry(textConfig: TextConfig, pageIndex: Int = 0, positionIndex: Int = 0, isOnLeftPage: Boolean) {
        textEntries[getPageIdAtPosition(pageIndex)]?.firstOrNull { it.positionIndex == positionIndex && it.isOnLeftPage == isOnLeftPage }?.let { textEntry ->
            textEntry.textConfig = textConfig

            updateTextEntry(textEntry)
        }
    }

    /**
     * Chooses the side that the layout or color sheet works on for the selected page. The first
     * matching rule wins: double design gives DOUBLE. On the first inner page it is LEFT if the
     * left side is editable, else RIGHT, and on the last page RIGHT if the right side is editable,
     * else LEFT. The color sheet gives DOUBLE. A selected right image, or a RIGHT state kept away
     * from the second inner page, gives RIGHT, and anything else gives LEFT.
     */
    override fun updateLayoutPageSideSelection() {

        val selectedPageIndex = selectedPageIndex.value as Int?
        val projectIsUsingDoublePageDesign = selectedPageIndex?.let { getPageAtPosition(it) }?.isUsingDoublePageDesign ?: false
        val pageDesignIsForFirstPage = bookPagesProvider.isFirstInnerDoublePage(getBookInfo(), selectedPageIndex)
        val pageDesignIsForSecondPage = bookPagesProvider.isSecondInnerDoublePage(getBookInfo(), selectedPageIndex)
        val pageDesignIsForLastPage = bookPagesProvider.isLastDoublePage(pageCount, selectedPageIndex)

        val isFirstPageWithEditableFirstPage = pageDesignIsForFirstPage && bookPagesProvider.isLeftPageEnabled(getBookInfo(), selectedPageIndex)
        val isFirstPageWithoutEditableFirstPage = pageDesignIsForFirstPage && !bookPagesProvider.isLeftPageEnabled(getBookInfo(), selectedPageIndex)
        val isLastPageWithEditableLastPage = pageDesignIsForLastPage && bookPagesProvider.isRightPageEnabled(getBookInfo(), pageCount, selectedPageIndex)
        val isLastPageWithoutEditableLastPage = pageDesignIsForLastPage && !bookPagesProvider.isRightPageEnabled(getBookInfo(), pageCount, selectedPageIndex)

        val imageLeft = (selectedUserImagePageElement.value as UserImagePageElement?)?.pageSelectionType == PageSelectionType.LEFT
        val imageRight = (selectedUserImagePageElement.value as UserImagePageElement?)?.pageSelectionType == PageSelectionType.RIGHT

        val sheetPageSelectionType = when {
            projectIsUsingDoublePageDesign -> PageSelectionType.DOUBLE
            isFirstPageWithEditableFirstPage -> PageSelectionType.LEFT
            isFirstPageWithoutEditableFirstPage -> PageSelectionType.RIGHT
            isLastPageWithEditableLastPage -> PageSelectionType.RIGHT
            isLastPageWithoutEditableLastPage -> PageSelectionType.LEFT

            activeBottomSheet.value == ActiveBottomSheet.COLORS -> PageSelectionType.DOUBLE
            // A RIGHT state carries over only when no left image is selected and the page is not
            // the second inner double page; otherwise selection falls back to LEFT.
            imageRight || (!imageLeft && !pageDesignIsForSecondPage && bottomSheetPageSelectionState.value == PageSelectionType.RIGHT) -> PageSelectionType.RIGHT

            else -> PageSelectionType.LEFT
        }

        // The layouts are published after the side is applied, so the sheet shows entries for the
        // new side.
        applyLayoutPageSelection(sheetPageSelectionType, projectIsUsingDoublePageDesign, imageLeft, imageRight)
        publishLayouts()
    }
}
