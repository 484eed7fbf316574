/*
 * Holds the editor screen state shared by the product-specific editors: which page and image are
 * selected, which bottom sheet is open, and the layout, color-scheme, settings and warning lists
 * that the sheets observe. Subclasses provide the product data through the abstract and open
 * members (page configs, layouts, colors, image usage, image insertion), and the methods here turn
 * that data into LiveData values and tracking events. Saving runs as one RxJava chain: it stamps
 * the edit date, renders a thumbnail, waits for queued writes, handles the image files, optionally
 * sets the cart quantity, and then navigates. Each view action goes out through emitViewAction.
 * metaProject is lateinit and must be assigned before any member that reads it is called.
 */
package com.obvibex.photoservice.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.util.DisplayMetrics
import android.view.View

import androidx.annotation.ColorInt
import androidx.lifecycle.MutableLiveData

import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.book.listitems.BookEditorPageItem
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.catalog.FamilyId
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.bottomsheet.colorscheme.ColorSchemeItem
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem
import com.obvibex.photoservice.editor.bottomsheet.layouts.LayoutItem
import com.obvibex.photoservice.editor.bottomsheet.settings.DoubleToggleSettingsItem
import com.obvibex.photoservice.editor.bottomsheet.settings.SettingsItem
import com.obvibex.photoservice.editor.bottomsheet.settings.SingleToggleSettingsItem
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservice.model.Provider
import com.obvibex.photoservice.model.products.Page
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.tracking.TrackStatus
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.tracking.events.EditorTrackingEvent
import com.obvibex.photoservice.tracking.events.SimpleAddToCartEvent
import com.obvibex.photoservice.tracking.events.TrackingEventBuilder
import com.obvibex.photoservice.tracking.events.CaldalinTrackingEvent
import com.obvibex.photoservice.ui.ImageImportProgress
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel
import com.obvibex.photoservice.util.CompletableQueue
import com.obvibex.photoservice.util.CropRotateUtils
import com.obvibex.photoservice.util.NonNullMutableLiveData
import com.obvibex.photoservice.util.ProductProvider

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.EnumMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.await

/**
 * Subclasses supply product-specific behavior through the abstract members; the repositories given
 * here are the only data sources the shared logic below reads from.
 */
abstract class ProjectEditorViewModel(
    application: Application,
    val appCenterSdk: AppCenterSdk,
    val appLogger: AppLogger,
    appTracker: AppTracker,
    uiDispatchers: UiDispatchers,
    val editorRepository: EditorRepository,
    val imageRepository: ImageRepository,
    val metaProjectRepository: MetaProjectRepository,
    val projectThumbnailRenderer: ProjectThumbnailRenderer,
    val userImageResolutionChecker: UserImageResolutionChecker
) : BaseViewModel(application, appTracker, uiDispatchers) {

    companion object {
        /**
         * Built from the base class literal, so every subclass logs under the same tag.
         */
        private val TAG = ProjectEditorViewModel::class.simpleName!!
    }

    /**
     * Null until publishAllProjectImages first delivers. It is also what
     * adaptToRemovedProjectImages and the image delete and copy steps of a save read, so those
     * steps do nothing before the first load.
     */
    var allProjectImagesLiveData: MutableLiveData<List<ProjectImageItem>> = MutableLiveData()
    /**
     * The layout, color and settings lists start empty and mutable; addLayout and addColorScheme
     * append in place, which does not notify observers until the list is reassigned by a publish
     * or clear call.
     */
    var layoutsLiveData: MutableLiveData<MutableList<LayoutItem>> = MutableLiveData(mutableListOf())
    var colorSchemeLiveData: MutableLiveData<MutableList<ColorSchemeItem>> = MutableLiveData(mutableListOf())
    var settingsLiveData: MutableLiveData<MutableList<SettingsItem>> = MutableLiveData(mutableListOf())

    lateinit var metaProject: MetaProject

    abstract var imageOptimization: Boolean

    var isWarningBannerVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as a non-null empty EnumMap, which the !! in checkLowResolution and
     * checkTextTooLongOrTooLarge depends on; entries are written in place and the same map is
     * posted again.
     */
    var warningCountByType: MutableLiveData<EnumMap<ProjectContentWarning, Long>> = MutableLiveData(EnumMap(ProjectContentWarning::class.java))
    val warningTypesIgnoredForBanner: MutableMap<ProjectContentWarning, Boolean> = EnumMap<ProjectContentWarning, Boolean>(ProjectContentWarning::class.java)

    var productIdLiveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * By default every access returns a new LiveData whose value is null, so the book add-to-cart
     * event is only built when a subclass overrides this.
     */
    open val bookAdapterItems: MutableLiveData<List<BookEditorAdapterItem>>
        get() = MutableLiveData()

    abstract val pageCount: Int

    open val hasCover: Boolean
        get() = true

    /**
     * Last timestamp of imported images to the gallery.
     */
    var importedImagesTimeStamp: Long = -1L

    /**
     * Together with selectedPageIndex and selectedPositionIndex this identifies the selected
     * image; isImageSelected and getSelectedImageIndexOnPage require all three to be non-null.
     */
    var selectedUserImagePageElement: MutableLiveData<UserImagePageElement> = MutableLiveData()
    var selectedPageIndex: MutableLiveData<Int> = MutableLiveData()
    var selectedPositionIndex: MutableLiveData<Int> = MutableLiveData()
    var insertedImage: MutableLiveData<Image> = MutableLiveData()

    var currentlyDraggedIndex: Int = -1

    var activeBottomSheet: NonNullMutableLiveData<ActiveBottomSheet> =
        NonNullMutableLiveData(ActiveBottomSheet.NONE)

    /**
     * Compared in shouldTrackSheet so that reopening the same sheet is not tracked again.
     */
    var previousBottomSheet: ActiveBottomSheet = ActiveBottomSheet.NONE

    val activeBottomSheetState: MutableLiveData<Int> = MutableLiveData()
    val activeBottomSheetHeight: MutableLiveData<Int> = MutableLiveData()
    val activeBottomSheetCollapsedHeight: MutableLiveData<Int> = MutableLiveData()

    /**
     * Set to the tapped adapter item height by selectImageOnPage and selectPage, and cleared by
     * deselectImage outside page layout mode.
     */
    var maxCollapsedBottomSheetHeight: MutableLiveData<Int> = MutableLiveData()

    var bottomSheetPageSelectionState: NonNullMutableLiveData<PageSelectionType> =
        NonNullMutableLiveData(PageSelectionType.NONE)
    var bottomSheetAffectAll: NonNullMutableLiveData<Boolean> = NonNullMutableLiveData(false)

    /**
     * Collapsed height is the header plus one square cell per row, with cell size equal to screen
     * width divided by span count. For example, a width of 1080 with a span of 5 gives 216 per
     * row, so a 120 header with 2 rows gives 552. The division truncates.
     */
    open fun computeCollapsedColorBottomSheetHeightByRow(
        headerHeight: Int,
        amountOfRows: Int,
        displayMetrics: DisplayMetrics
    ): Int {
        return headerHeight + amountOfRows * (displayMetrics.widthPixels / colorSchemeBottomSheetSpanCount)
    }

    /**
     * Same formula as the color sheet, but it uses layoutBottomSheetSpanCount, which is the only
     * span count declared as var and so the only one that can change this height.
     */
    open fun computeCollapsedLayoutBottomSheetHeightByRow(
        headerHeight: Int,
        amountOfRows: Int,
        displayMetrics: DisplayMetrics
    ): Int {
        return headerHeight + amountOfRows * (displayMetrics.widthPixels / layoutBottomSheetSpanCount)
    }

    val defaultBottomSheetSpanCount = 5
    val galleryBottomSheetSpanCount = 5
    var layoutBottomSheetSpanCount = 5
    val colorSchemeBottomSheetSpanCount = 5

    private val trackEventBuilder: TrackingEventBuilder = TrackingEventBuilder()

    /**
     * Cache of user image elements from the last updateUserImageElements call. adaptMatrixOfImages
     * reads it as the old crop and rotation state when a page's elements are replaced.
     */
    private val userImagePageElements: ArrayList<UserImagePageElement> = arrayListOf()

    /**
     * Pending repository writes, such as the one queued by updateProductId, collect here;
     * saveProject waits on allTasksCompletable before it moves on to the image file steps.
     */
    var saveQueue: CompletableQueue = CompletableQueue()
    /**
     * Guards saveProject against a second start while a save chain is running, and is reset on
     * both success and error.
     */
    var saveProjectInProgress: Boolean = false

    /**
     * Opens the image sheet only when it is not already open, so observers get no redundant
     * emission. The page and position are written before the element, so an observer of
     * selectedUserImagePageElement already sees the new indices.
     */
    open fun selectImageOnPage(
        imagePageElement: UserImagePageElement,
        pageIndex: Int = 0, positionIndex: Int = 0,
        adapterItemHeight: Int = 0) {

        if (activeBottomSheet.value != ActiveBottomSheet.IMAGES) {
            activeBottomSheet.value = ActiveBottomSheet.IMAGES
        }

        maxCollapsedBottomSheetHeight.value = adapterItemHeight
        selectedPageIndex.value = pageIndex
        selectedPositionIndex.value = positionIndex
        selectedUserImagePageElement.value = imagePageElement
    }

    /**
     * Only applies in page layout mode; the inequality check avoids emitting an unchanged 0.
     */
    fun resetImagePosition() {
        if (isPageLayout && selectedPositionIndex.value != 0) {
            selectedPositionIndex.value = 0
        }
    }
    /**
     * The collapsed height is cleared only outside page layout mode; the element is nulled only
     * when one is set, to avoid a redundant emission.
     */
    fun deselectImage() {
        if (!isPageLayout) {
            maxCollapsedBottomSheetHeight.value = null
        }

        if (selectedUserImagePageElement.value != null) {
            selectedUserImagePageElement.value = null
        }
    }

    /**
     * All three selection values must be set and match. With page 2 and position 1 selected, (2,
     * 1) is true, (2, 0) is false, and with no element selected every call is false.
     */
    fun isImageSelected(pageIndex: Int = 0, elementIndex: Int = 0): Boolean =
        selectedUserImagePageElement.value != null &&
                selectedPageIndex.value != null && pageIndex == selectedPageIndex.value &&
                selectedPositionIndex.value != null && elementIndex == selectedPositionIndex.value


    /**
     * Does not change the active sheet, so isPageSelected stays false until the layouts or colors
     * sheet is open.
     */
    open fun selectPage(pageIndex: Int, height: Int) {
        maxCollapsedBottomSheetHeight.value = height
        selectedPageIndex.value = pageIndex
    }

    fun deselectPage() {
        if (selectedPageIndex.value != null) {
            selectedPageIndex.value = null
        }
    }

    fun isPageSelected(pageIndex: Int = 0): Boolean =
        (activeBottomSheet.value == ActiveBottomSheet.LAYOUTS || activeBottomSheet.value == ActiveBottomSheet.COLORS)
                && selectedPageIndex.value != null && pageIndex == selectedPageIndex.value

    abstract val supportsLayouts: Boolean

    open val isPageLayout: Boolean
        get() = false

    abstract val supportsColorSchemes: Boolean

    /**
     * Returns the selected position only when an image is selected on exactly this page, otherwise
     * -1; the elvis fallback covers a value that changes between the check and the read.
     */
    fun getSelectedImageIndexOnPage(pageIndex: Int): Int =
        if (selectedPositionIndex.value != null && selectedUserImagePageElement.value != null &&
            selectedPageIndex.value != null && selectedPageIndex.value == pageIndex
        ) {
            selectedPositionIndex.value ?: -1
        } else {
            -1
        }

    /**
     * Prefers the detailed book event and falls back to the simple event whenever the book event
     * cannot be built.
     */
    private fun trackAddToCartEvent() {
        val trackEvent = createAddToCartTrackingEventForBooks() ?: createSimpleAddToCartTrackingEvent()
        trackEvent(trackEvent)
    }

    private fun createSimpleAddToCartTrackingEvent(): CaldalinTrackingEvent {
        val productId = metaProject.productId.toString()
        return SimpleAddToCartEvent("AddToCart", productId, "add")
    }

    private val shouldTrackBooks: Boolean
        get() = editorRepository.shouldTrackBooks

    /**
     * Collects only BookEditorPageItem entries from the adapter items. The result is null when the
     * adapter value is null, the product is not in the book families, book tracking is off, or no
     * page items remain.
     */
    private fun createAddToCartTrackingEventForBooks(): AddToCartEvent? {
        var bookPages: ArrayList<BookEditorPageItem>? = null
        bookAdapterItems.value?.let { allPages ->
            // collect pages of type BookEditorPageItem
            bookPages = arrayListOf()
            allPages.forEach { page ->
                (page as? BookEditorPageItem)?.let { bookPages?.add(it) }
            }
            if (!isProductFamilyBook) {
                bookPages = null
            }
        }

        return if (shouldTrackBooks && bookPages != null && bookPages?.isNotEmpty() == true) {
            val productId = metaProject.productId.toString()
            val pageColorIds = getPageColors(bookPages!!)
            val pageTypes = getPageLayoutList(bookPages!!)
            // Reads the page count from the first page's bookInfo, not from the size of the list,
            // and falls back to 0.
            val photoCount = getPageCount(bookPages!!)
            val imageOptimization = imageOptimization
            trackEventBuilder.createAddToCartEvent(productId, pageColorIds, pageTypes, photoCount, imageOptimization)
        } else {
            null
        }
    }

    /**
     * A product with no known family gives null, which is not in the book family set, so it counts
     * as not a book.
     */
    private val isProductFamilyBook: Boolean
        get() = editorRepository.getFamily(metaProject.productId)?.id in FamilyId.books.all

    /**
     * Used by navigateToUpselling when no book event can be built, so the upselling screen always
     * receives an event.
     */
    private fun createEmptyAddToCartTrackingEventForBooks(): AddToCartEvent {
        val productId = metaProject.productId.toString()
        return trackEventBuilder.createAddToCartEvent(
            productId = productId,
            pageColors = emptyList(),
            pageLayouts = emptyList(),
            numPages = 0,
            isImageOptimizationEnabled = false
        )
    }

    private fun getDoublePageLayoutName(item: BookEditorPageItem): String? {
        return item.doublePageDesign?.layoutId
    }

    /**
     * The default tracks no colors; subclasses that know page colors override this.
     */
    open fun getPageColors(pages: List<BookEditorPageItem>): List<Int> {
        return emptyList()
    }

    private fun getPageCount(pages: List<BookEditorPageItem>): Int {
        return pages.firstOrNull()?.bookInfo?.pageCount ?: 0
    }

    /**
     * Returns an empty list for non-book products; otherwise each page item contributes at most
     * one layout name, in adapter order.
     */
    private fun getPageLayoutList(pages: List<BookEditorAdapterItem>): List<String> {
        if (!isProductFamilyBook) {
            return emptyList()
        }

        val pageLayoutList = arrayListOf<String>()
        for (page in pages) {
            if (page is BookEditorPageItem) {
                processPageType(page, pageLayoutList)
            }
        }
        return pageLayoutList
    }

    /**
     * A double-page design adds its layoutId if it has one; otherwise the single page name is
     * added. After each page, every blank entry is removed from the whole list, including the
     * empty string getSinglePageLayoutName returns when neither side is enabled.
     */
    private fun processPageType(
        item: BookEditorPageItem,
        pageLayoutList: ArrayList<String>,
    ) {
        if (item.isUsingDoublePageDesign) {
            getDoublePageLayoutName(item)?.let {
                pageLayoutList.add(it)
            }
        } else {
            pageLayoutList.add(getSinglePageLayoutName(item))
        }

        // drop blank layout names
        pageLayoutList
            .filter { it.isBlank() }
            .forEach {
                pageLayoutList.remove(it)
            }
    }

    /**
     * The left side takes priority; the right layout is used only when the left page is disabled,
     * and the result is empty when both are disabled.
     */
    private fun getSinglePageLayoutName(item: BookEditorPageItem): String {
        return when {
            item.pageConfig.isLeftPageEnabled -> item.leftPageDesign.layoutId
            item.pageConfig.isRightPageEnabled -> item.rightPageDesign.layoutId
            else -> ""
        }
    }

    /**
     * Sends nothing unless book tracking is on, the product is a book, and a UX tracking id exists
     * for the product.
     */
    fun trackAddPagesSectionEvent(shouldAddPages: Boolean) {
        if (!shouldTrackBooks || !isProductFamilyBook) {
            return
        }
        val editorTrackingId = uxEditorTrackingId ?: return
        val trackingAction = if (shouldAddPages) "AddPages" else "DoNotAddPages"

        trackEvent(EditorTrackingEvent(trackingAction, editorTrackingId))
    }

    fun trackOverviewSection(isOverview: Boolean) {
        if (!shouldTrackBooks || !isProductFamilyBook) {
            return
        }

        val editorTrackingId = uxEditorTrackingId ?: return
        val trackingAction = if (isOverview) "Overview" else "ManagePages"

        trackEvent(EditorTrackingEvent(trackingAction, editorTrackingId))
    }

    /**
     * The default reports no effect; publishColorSchemes uses this value to decide which color
     * items are marked selected.
     */
    open fun getBackgroundEffect(pageIndex: Int? = 0): PageBackgroundEffect {
        return PageBackgroundEffect.NONE
    }

    /**
     * Replaces each config whose image is no longer among the project images with null, keeping
     * list size and positions. With configs [A, B, null] and project images [A], the result is [A,
     * null, null]. Before the images are loaded, the input is returned unchanged.
     */
    fun adaptToRemovedProjectImages(imageConfigsToBeAdapted: List<ImageConfig?>) : List<ImageConfig?> {
        return allProjectImagesLiveData.value?.map { it.image }?.let { projectImages ->
            imageConfigsToBeAdapted.map { imageConfig ->
                if (imageConfig?.image in projectImages) {
                    imageConfig
                } else {
                    null
                }
            }
        } ?: imageConfigsToBeAdapted
    }

    /**
     * May return null; callers such as updateUserImageElements then do nothing, and renderPreview
     * passes the value on as is.
     */
    abstract fun createPageConfig(pageIndex: Int = 0): PageConfig?

    @ColorInt
    open fun getColor(pageIndex: Int? = 0): Int? {
        return null
    }

    abstract fun fetchProjectContentWarnings(): Single<Map<ProjectContentWarning, Long>>

    abstract fun calculateLowResImageCount(): Long

    open fun calculateTextTooLongOrTooLarge(): Long {
        return 0
    }

    /**
     * Only tracking view events are handled here; any other event type is ignored.
     */
    override fun dispatch(viewEvent: ViewEvent) {
        when (viewEvent) {
            is EditorTrackingViewEvent -> handleTrackingEvent(viewEvent)
        }
    }

    @SuppressLint("CheckResult")
    fun publishAllProjectImages() {
        // Sorts by import timestamp, oldest first, and breaks ties by showing the newest creation
        // date first.
        val imageComparator = compareBy<Image> { it.importedToProjectTimestamp }.thenByDescending { it.creationDate }
        // Loads on the io scheduler and publishes on the main thread, because the LiveData value
        // setter has to run on the main thread.
        imageRepository.loadAllMetaProjectImages(metaProject.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ images ->
                allProjectImagesLiveData.value = images.sortedWith(imageComparator).map { image ->
                    ProjectImageItem(image, howOftenImageCurrentlyUsed(image), false)
                }
            }, {
                appCenterSdk.logAndTrackError(TAG, "Exception in publishAllProjectImages", it)
            })
    }

    @SuppressLint("CheckResult")
    fun removeProjectImage(projectImageItem: Image) {
        imageRepository.removeProjectImage(metaProject.id, projectImageItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                publishAllProjectImages()
            }, {
                appCenterSdk.logAndTrackError(TAG, null, it)
            })
    }

    /**
     * Does nothing unless both a page and a position are selected; the returned Completable is
     * subscribed without handlers, and a null result is skipped.
     */
    open fun putImageToSelectedImagePageElement(image: Image) {
        selectedPageIndex.value?.let { pageIndex ->
            selectedPositionIndex.value?.let { positionIndex ->
                insertImageCentered(image, pageIndex, positionIndex)?.subscribe()
            }
        }
    }

    /**
     * Rebuilds every item with its selected flag computed again against selectedLayout.
     * Reassigning the list is what notifies observers after in-place additions.
     */
    fun publishLayouts() {
        layoutsLiveData.value = (layoutsLiveData.value?.map { layoutItem ->
            val isSelected = getLayoutId(layoutItem.design) == getLayoutId(selectedLayout)
            LayoutItem(layoutItem.design, layoutItem.drawableResource, layoutItem.onClickListener, isSelected)
        } ?: emptyList()).toMutableList()
    }

    /**
     * A solid color is marked selected only when the page has no background effect and its color
     * matches the page color; the blur item is marked selected only when the effect is BLUR. Any
     * other item type is not carried into the new list.
     */
    open fun publishColorSchemes() {
        val colorSchemeItems = mutableListOf<ColorSchemeItem>()
        colorSchemeLiveData.value?.forEach { item ->
            if (item is ColorSchemeItem.SolidColorItem) {
                val pageIndex = selectedPageIndex.value
                val hasBackgroundEffect = getBackgroundEffect(pageIndex) != PageBackgroundEffect.NONE
                colorSchemeItems.add(
                    ColorSchemeItem.SolidColorItem(
                        item.color,
                        item.onClickListener,
                        !hasBackgroundEffect && item.color == getColor(pageIndex)
                    )
                )
            } else if (item is ColorSchemeItem.BlurEffectItem) {
                val backgroundEffect = getBackgroundEffect(selectedPageIndex.value)
                colorSchemeItems.add(
                    ColorSchemeItem.BlurEffectItem(
                        item.color,
                        item.thumbnailResId,
                        item.onClickListener,
                        backgroundEffect == PageBackgroundEffect.BLUR
                    )
                )
            }
        }
        colorSchemeLiveData.value = colorSchemeItems
    }

    open fun publishEditorItems() {}

    open val canEditOnLastRightPage: Boolean
        get() = false

    /**
     * Layouts are compared by this id in addLayout and publishLayouts; subclasses can override it
     * to compare on something other than the page code.
     */
    open fun getLayoutId(page: Page?): Int? {
        return page?.code
    }

    abstract fun howOftenImageCurrentlyUsed(image: Image): Int

    /**
     * Counts project images with the same hash, so several imports of identical content count
     * together.
     */
    internal fun howOftenIsImageUsedInProject(image: Image): Int {
        return allProjectImages.filter { it.hash == image.hash }.size
    }

    abstract val allProjectImages: List<Image>

    open fun updateLayoutPageSideSelection() { }

    /**
     * The selected flag is fixed when the layout is added; the item is appended in place without
     * notifying observers.
     */
    fun addLayout(layout: Page, iconResource: Int, onClickListener: View.OnClickListener) {
        val layoutId = getLayoutId(layout)
        val selectedLayoutId = getLayoutId(selectedLayout)
        val isSelected = layoutId == selectedLayoutId
        val layoutItem = LayoutItem(layout, iconResource, onClickListener, isSelected)
        layoutsLiveData.value?.add(layoutItem)
    }

    fun addColorScheme(color: Int, onClickListener: View.OnClickListener) {
        // The selected flag compares against getColor with its default page index of 0, not
        // against the selected page.
        colorSchemeLiveData.value?.add(
            ColorSchemeItem.SolidColorItem(color, onClickListener, color == getColor())
        )
    }

    fun clearLayouts() {
        layoutsLiveData.value = mutableListOf()
    }

    fun clearColorSchemes() {
        colorSchemeLiveData.value = mutableListOf()
    }

    /**
     * The count is written into the existing map and posted with postValue, which is safe to call
     * off the main thread; observers receive it on a later main-thread pass.
     */
    fun checkLowResolution() {
        warningCountByType.value!!.let {
            it[ProjectContentWarning.LOW_RESOLUTION] = calculateLowResImageCount()
            warningCountByType.postValue(it)
        }
    }

    fun checkTextTooLongOrTooLarge() {
        warningCountByType.value!!.let {
            it[ProjectContentWarning.TEXT_TOO_LONG_OR_TOO_LARGE] = calculateTextTooLongOrTooLarge()
            warningCountByType.postValue(it)
        }
    }

    /**
     * Refreshes both warning counts; each check posts the shared map on its own.
     */
    fun checkWarnings() {
        checkLowResolution()
        checkTextTooLongOrTooLarge()
    }

    /**
     * Page layout products select double pages in the sheet; every other product uses no page
     * selection.
     */
    fun updateBottomSheetPageSelectionState() {
        if (isPageLayout) {
            bottomSheetPageSelectionState.value = PageSelectionType.DOUBLE
        } else {
            bottomSheetPageSelectionState.value = PageSelectionType.NONE
        }
    }

    abstract fun insertImageCentered(
        image: Image,
        pageIndex: Int = 0,
        positionIndex: Int = 0
    ): Completable?

    private fun navigateToShoppingCart() {
        // Tracks the event before emitting the navigation, so the event reflects the state at save
        // time.
        trackAddToCartEvent()
        emitViewAction(ProjectEditorViewAction.NavigateToShoppingCart)
    }

    /**
     * The upselling screen receives the book event, or the empty one with zero pages and image
     * optimization off.
     */
    private fun navigateToUpselling() {
        val addToCartTrackingEvent = createAddToCartTrackingEventForBooks()
            ?: createEmptyAddToCartTrackingEventForBooks()

        emitViewAction(ProjectEditorViewAction.NavigateToUpselling(metaProject.id, addToCartTrackingEvent))
    }

    private fun navigateToProjectList() {
        emitViewAction(ProjectEditorViewAction.NavigateToProjectList(metaProject.id))
    }

    /**
     * Maps the chosen finish to its product id, which updates the model and queues a database
     * write, then rebuilds the editor items and asks the view to refresh the settings sheet.
     */
    private fun changeFinish(newFinish: FinishOption) {
        updateProductId(
            productId = editorRepository.getProductIdForFinish(metaProject.productId, newFinish)
        )
        publishEditorItems()
        emitViewAction(ProjectEditorViewAction.RefreshSettings)
    }

    /**
     * A toggle is shown for cover or inner finishes only when exactly two options exist, and the
     * left option is checked when it matches the current finish. Tapping a toggle always switches
     * to the other option. When both toggles exist they share one row.
     */
    fun getFinishSettingsItems(): List<SettingsItem> {
        val context = getApplication<Application>().applicationContext
        val productId = metaProject.productId

        val availableFinishes = editorRepository.getAvailableFinishes(productId)
        val currentFinish = editorRepository.getFinish(metaProject)
        val familyId = currentFinish.familyId
        val coverFinishes = availableFinishes.coverFinishes
        val innerFinishes = availableFinishes.innerPageFinishes

        val displayCoverFinishToggle = coverFinishes.size == 2
        val displayInnerFinishToggle = innerFinishes.size == 2

        val items = mutableListOf<SettingsItem>()
        val coverFinishToggle = if (displayCoverFinishToggle) {
            SingleToggleSettingsItem(
                title = context.getString(currentFinish.coverFinishTitleResId!!),
                leftOption = context.getString(editorRepository.getFinishNameResId(coverFinishes[0], productId)),
                rightOption = context.getString(editorRepository.getFinishNameResId(coverFinishes[1], productId)),
                isLeftChecked = coverFinishes[0] == currentFinish.coverFinish,
                onClickListener = {
                    val newCoverFinish = coverFinishes.first { it != currentFinish.coverFinish }
                    changeFinish(currentFinish.withCoverFinish(familyId, newCoverFinish))
                }
            )
        } else {
            null
        }
        val innerFinishToggle = if (displayInnerFinishToggle) {
            SingleToggleSettingsItem(
                title = context.getString(currentFinish.innerFinishTitleResId),
                leftOption = context.getString(editorRepository.getFinishNameResId(innerFinishes[0], productId)),
                rightOption = context.getString(editorRepository.getFinishNameResId(innerFinishes[1], productId)),
                isLeftChecked = innerFinishes[0] == currentFinish.innerFinish,
                onClickListener = {
                    val newInnerFinish = innerFinishes.first { it != currentFinish.innerFinish }
                    changeFinish(currentFinish.withInnerFinish(familyId, newInnerFinish))
                }
            )
        } else {
            null
        }

        if (coverFinishToggle != null && innerFinishToggle != null) {
            // display cover and inner finish toggles in a single row
            items.add(DoubleToggleSettingsItem(coverFinishToggle, innerFinishToggle))
        } else {
            // display cover and-or inner finish toggles in separate rows
            coverFinishToggle?.let { items.add(it) }
            innerFinishToggle?.let  { items.add(it) }
        }

        return items
    }

    /**
     * Saves without adding to the cart; on success the view goes to the project list.
     */
    fun saveProjectAndOpenProjectList(activity: Activity) {
        appLogger.logMessage(TAG, "saveProjectAndOpenProjectList metaProjectId: ${metaProject.id}")

        saveProject(
            activity = activity,
            addToShoppingCart = false
        )
    }

    /**
     * Saves and adds to the cart; on success the view goes to upselling or to the cart, depending
     * on whether the product can be upgraded.
     */
    fun saveProjectAndAddToShoppingCart(activity: Activity) {
        appLogger.logMessage(TAG, "saveProjectAndAddToShoppingCart metaProjectId: ${metaProject.id}")

        saveProject(
            activity = activity,
            addToShoppingCart = true
        )
    }

    /**
     * Returns at once while a save is running. Upgradability is read once, before the chain
     * starts. The steps run strictly in order: edit date, thumbnail, queued writes, image
     * deletion, image copy, and the cart quantity. On error the flag is reset and the dialog
     * hidden, but no navigation happens.
     */
    private fun saveProject(activity: Activity, addToShoppingCart: Boolean) {
        if (saveProjectInProgress) return

        saveProjectInProgress = true

        emitViewAction(ProjectEditorViewAction.ShowSaveProjectDialog)

        val productUpgradable = editorRepository.isProductUpgradable(metaProject.productId)

        metaProjectRepository.setLastEdited(metaProject.id, date = Date())
            .andThen(renderPreview(activity))
            .andThen(saveQueue.allTasksCompletable)
            .andThen(deleteImagesIfNeeded())
            .andThen(copyImagesIfNeeded())
            .andThen(Completable.defer {
                if (addToShoppingCart && !productUpgradable) {
                    metaProject.itemOrderQuantity = 1
                    metaProjectRepository.updateShoppingCartItemCount(metaProject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    Completable.complete()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    saveProjectInProgress = false
                    emitViewAction(ProjectEditorViewAction.HideSaveProjectDialog)

                    if (addToShoppingCart) {
                        if (productUpgradable) {
                            navigateToUpselling()
                        } else {
                            navigateToShoppingCart()
                        }
                    } else {
                        navigateToProjectList()
                    }
            }, {
                    appCenterSdk.logAndTrackError(TAG, "Exception in saveProject", it)
                    saveProjectInProgress = false
                    emitViewAction(ProjectEditorViewAction.HideSaveProjectDialog)
                }
            )
    }

    /**
     * Completes only once the thumbnail has been stored or rendering or storing it failed. A
     * rendering or storage error is swallowed, so it never aborts the save chain.
     */
    private fun renderPreview(activity: Activity): Completable {
        // Renders from createPageConfig with its default page index of 0. The Completable finishes
        // from inside the nested subscriptions, after the thumbnail is stored or an error is
        // logged.
        return Completable.create { subscriber ->
            projectThumbnailRenderer.renderThumbnail(activity, createPageConfig(), metaProject.productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ thumbnail ->
                    metaProjectRepository.setProjectThumbnail(metaProject.id, thumbnail)
                        .doAfterTerminate {
                            subscriber.onComplete()
                        }
                        .onErrorComplete()
                        .subscribe()
                }, {
                    appCenterSdk.logAndTrackError(TAG, "Exception in renderPreview", it)
                    subscriber.onComplete()
                })
        }
    }

    private fun deleteImagesIfNeeded(): Completable {
        // Runs the repository call on the io scheduler; when the image list has not been loaded
        // yet, nothing is deleted and the step still completes.
        return Completable.fromCallable {
            allProjectImagesLiveData.value?.map { it.image }?.let {
                imageRepository.deleteImagesIfNeeded(it)
                Completable.complete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun copyImagesIfNeeded(): Completable {
        // Same pattern as the delete step: this handles the loaded project images in one
        // repository call, and completes with no work when the list is null.
        return Completable.fromCallable {
            allProjectImagesLiveData.value?.map { it.image }?.let {
                imageRepository.copyImagesIfNeeded(it)
                Completable.complete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes the model first so that the LiveData and the queued update both see the new id; the
     * LiveData setter means this must be called on the main thread.
     */
    fun updateProductId(productId: Long) {
        metaProject.productId = productId
        productIdLiveData.value = metaProject.productId
        saveQueue.add(metaProjectRepository.updateMetaProject(metaProject))
    }

    open fun getLayout(pageIndex: Int? = 0): Page? {
        return null
    }

    /**
     * In page layout mode this uses the selected page's layout and falls back to getLayout() for
     * page 0 when no page is selected or that page has none.
     */
    private val selectedLayout: Page?
        get() = if (isPageLayout) {
            selectedPageIndex.value?.let { getLayout(it) } ?: getLayout()
        } else {
            getLayout()
        }

    val shouldSwitchDesignAndColorTabIcons: Boolean
        get() = ProductProvider.isWallCalendar(metaProject.productId)

    private val uxEditorTrackingId: String?
        get() = editorRepository.getUxEditorTrackingId(metaProject.productId)

    fun getBookInfo(): BookInfo {
        return editorRepository.getBookInfo(metaProject.productId)
    }

    /**
     * Only book products are tracked, and a sheet is tracked only when it differs from
     * previousBottomSheet.
     */
    fun shouldTrackSheet(sheet: ActiveBottomSheet): Boolean {
        return isProductFamilyBook && sheet != previousBottomSheet
    }

    /**
     * Caches each user image element at its index in the page config's images list, appending when
     * the cache is not yet long enough and replacing otherwise; elements of other types are
     * skipped.
     */
    fun updateUserImageElements(pageIndex: Int) {
        val pageConfig = createPageConfig(pageIndex)
        pageConfig?.images?.indices?.forEach {
            when (val pageElement = pageConfig.images[it]) {
                is UserImagePageElement -> {
                    if (userImagePageElements.size <= it) {
                        userImagePageElements.add(pageElement)
                    } else {
                        userImagePageElements[it] = pageElement
                    }
                }
            }

        }
    }

    /**
     * For each user image element in the new list, its crop and rotation are adapted from the
     * cached element at the same ordinal among user images (userImageContainerIndex). Only the
     * last scale factor is applied when the page keeps the same layout id in page layout mode.
     */
    fun adaptMatrixOfImages(images: List<ImagePageElement>, designLayoutId: String? = null) {
        var userImageContainerIndex = 0
        images.forEachIndexed { index, imagePageElement ->
            when (imagePageElement) {
                is UserImagePageElement -> {
                    if (userImagePageElements.size > index) {
                        val layoutId = getLayout(imagePageElement.pageIndex)?.layoutId
                        // Example: in page layout mode, with the page layout id and designLayoutId
                        // both equal to the same value, only the scale is carried over; a null or
                        // different id adapts the full matrix.
                        val justApplyLastScaleFactor = isPageLayout &&
                                layoutId != null && layoutId == designLayoutId

                        CropRotateUtils.adaptMatrixForNewPageElement(
                            userImagePageElements[userImageContainerIndex], imagePageElement, justApplyLastScaleFactor
                        )
                    }
                    userImageContainerIndex++
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and emits progress before each copy, so with 3 images the dialog
     * shows 0, 1 and then 2 of 3; the dialog is hidden after the last copy.
     */
    fun copyImagesIfNeeded(metaProject: MetaProject): Job = launchIO {
        emitViewAction(ProjectEditorViewAction.ShowImportDialog)

        val images = imageRepository.loadAllMetaProjectImages(metaProject.id).await()
        for ((index, image) in images.withIndex()) {
            val progress = ImageImportProgress(Provider.LOCAL, images.size, index)
            emitViewAction(ProjectEditorViewAction.UpdateImportProgressDialog(progress))
            imageRepository.copyImageIfNeeded(image)
        }

        emitViewAction(ProjectEditorViewAction.HideImportProgressDialog)
    }

    /**
     * Opening the edit screen is tracked and logged; the section, overview and alert events are
     * each passed to their own tracker.
     */
    private fun handleTrackingEvent(viewEvent: EditorTrackingViewEvent) {
        when (viewEvent) {
            is EditorTrackingViewEvent.TrackEditScreenEvent -> {
                trackEditScreen()
                appLogger.logMessage(TAG, "Open project metaProjectId: ${metaProject.id}")
            }
            is EditorTrackingViewEvent.SectionTrackingViewEvent -> {
                trackSection(viewEvent.sectionEventId)
            }
            is EditorTrackingViewEvent.OverviewTrackingViewEvent -> {
                trackOverviewSection(viewEvent.isOverviewMode)
            }
            is EditorTrackingViewEvent.AlertDialogViewEvent -> {
                trackAlertDialogEvent(viewEvent.dialogWarnings)
            }
        }
    }

    /**
     * editorTrackingName may be null, in which case string interpolation writes the text null into
     * the log name.
     */
    private fun trackEditScreen() {
        val editorTrackingId = editorTrackingId
        val editorTrackingName = editorTrackingName
        trackScreen(
            TrackScreenInfo(
                logName = "Editor - $editorTrackingName ($editorTrackingId)",
                trackId = editorTrackingId,
                trackName = "",
                trackScreen = TrackScreen.EDIT,
                trackStatus = TrackStatus.EDIT
            )
        )
    }

    /**
     * Uses the same gates as the other section trackers: book tracking must be on, the product
     * must be a book, and a UX tracking id must exist.
     */
    private fun trackSection(sectionEventId: String) {
        if (!shouldTrackBooks || !isProductFamilyBook) {
            return
        }

        val editorTrackingId = uxEditorTrackingId ?: return
        trackEvent(EditorTrackingEvent(sectionEventId, editorTrackingId))
    }

    /**
     * Sent for every product, unlike the section events, because editorTrackingId is never null;
     * only the screen name differs between book and non-book products.
     */
    private fun trackAlertDialogEvent(dialogWarnings: Map<ProjectContentWarning, Long>) {
        val editorTrackingId = editorTrackingId
        val eventScreenName = if (shouldTrackBooks && isProductFamilyBook) "Alert" else "Editor Alert"
        trackEvent(trackEventBuilder.createAlertTrackingEvent(eventScreenName, editorTrackingId, dialogWarnings))
    }

    /**
     * Non-null, so the screen and alert tracking that read it never skip for lack of an id.
     */
    private val editorTrackingId: String
        get() = editorRepository.getEditorTrackingIdOrProductId(metaProject.productId)

    private val editorTrackingName: String?
        get() = editorRepository.getEditorTrackingName(metaProject.productId)
}
