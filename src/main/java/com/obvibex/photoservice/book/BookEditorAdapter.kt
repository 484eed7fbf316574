/*
 * Drives the book editor list: a cover spread, inner spreads, spacer rows and an add/remove-pages
 * footer, each built by its own view holder. The holder is picked from the item's ViewType
 * ordinal. setData stores the BookInfo and diffs the new item list against the old one, and the
 * keyed Bundle payloads that the diff produces are applied piecemeal in the three-argument
 * onBindViewHolder. Page holders build a fresh ProjectPageManager on every bind and keep the
 * frames they create, so later payloads can restyle them without a full rebind. Drag state lives
 * in draggingPageItemId, which inner-page holders set and clear and which updateButtonsVisibility
 * reads. bookInfo is lateinit, so setData must run before any bind, visibility update or
 * forbidden-position query.
 */
package com.obvibex.photoservice.book

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem.ViewType
import com.obvibex.photoservice.book.listitems.BookEditorAddRemovePagesItem
import com.obvibex.photoservice.book.listitems.BookEditorCoverPageItem
import com.obvibex.photoservice.book.listitems.BookEditorInnerPageItem
import com.obvibex.photoservice.book.listitems.BookEditorSpaceItem
import com.obvibex.photoservice.book.rendering.BookCoverPageConfig
import com.obvibex.photoservice.book.rendering.BookInnerPageConfig
import com.obvibex.photoservice.core.android.extensions.view.setMargin
import com.obvibex.photoservice.core.android.modifier.Margin
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElementType
import com.obvibex.photoservice.editor.multipageutils.ManagePagesListener
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesOnStartDragListener
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesTouchHelperAdapter
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesTouchHelperViewHolder
import com.obvibex.photoservice.extensions.getDpToPx
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImageRendererUtils
import com.obvibex.photoservice.rendering.LayoutRequest
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.util.DesignUtil
import com.obvibex.photoservice.view.PinchZoomItemTouchListener
import com.obvibex.photoservices.roomforproducts.R

/**
 * Besides adapting items, it answers the reorder touch helper (forbidden drop positions, move
 * callbacks) and is a pinch-zoom listener; the view holders are inner classes so they can reach
 * bookInfo, the providers and the drag state.
 */
class BookEditorAdapter(
    private val appLogger: AppLogger,
    private val devPreferences: DevPreferences,
    private val managePagesListener: ManagePagesListener,
    private val onPageElementClickListener: OnPageElementClickListener,
    private val reorderPagesOnStartDragListener: ReorderPagesOnStartDragListener,
    private val userImageResolutionChecker: UserImageResolutionChecker,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PinchZoomItemTouchListener.PinchZoomListener,
    ReorderPagesTouchHelperAdapter {
    /**
     * Backing list for positions; replaced wholesale by setData after the diff is dispatched,
     * never edited in place by drag moves.
     */
    private val items = arrayListOf<BookEditorAdapterItem>()
    /**
     * Turns an adapter position into left/right page labels for inner spreads.
     */
    private val pageNumbersProvider = BookEditorPageNumbersProvider()
    /**
     * Supplies how many pages the footer buttons add or remove; the visibility provider below
     * shares this same instance.
     */
    private val pageCountProvider = BookPageCountProvider(devPreferences)
    /**
     * Set only by setData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bookInfo: BookInfo
    /**
     * Decides per position which of the add/remove/move buttons a spread may show, before drag
     * state is applied.
     */
    private val pageManagementVisibilityProvider = BookEditorPageManagementVisibilityProvider(
        pageCountProvider
    )
    /**
     * Id of the inner page item being dragged, or INVALID_ITEM_ID when no drag is in progress; ids
     * rather than positions are kept so the value stays correct while positions shift during a
     * move.
     */
    private var draggingPageItemId = INVALID_ITEM_ID

    /**
     * Positions a dragged page may not be dropped on: the cover when the book has one, the first
     * inner spread unless its first page is editable, and the last inner spread unless its last
     * page is editable.
     */
    override fun getForbiddenTargetPositions(): List<Int> {
        // indexOfFirst and indexOfLast give -1 when no item of that type exists, so the indices
        // here are only meaningful when the list holds such items.
        val coverPageIndex = items.indexOfFirst { it is BookEditorCoverPageItem }
        val firstInnerPageIndex = items.indexOfFirst { it is BookEditorInnerPageItem }
        val lastInnerPageIndex = items.indexOfLast { it is BookEditorInnerPageItem }

        // Example: with a cover at 0, inner spreads at 1..5, hasCover true and neither end page
        // editable, the result is [0, 1, 5].
        return mutableListOf<Int>().apply {
            // The conditions are independent, so with a single inner spread the first and last
            // checks both add the same index.
            if (bookInfo.hasCover) {
                add(coverPageIndex)
            }

            if (!bookInfo.hasEditableFirstPage) {
                add(firstInnerPageIndex)
            }

            if (!bookInfo.hasEditableLastPage) {
                add(lastInnerPageIndex)
            }

            distinct()
        }
    }

    /**
     * Full bind: the casts rely on onCreateViewHolder having built the holder class that matches
     * the item's view type, which holds as long as both sides map the same ViewType.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            ViewType.COVER_PAGE -> {
                (viewHolder as CoverPageViewHolder).bind(item as BookEditorCoverPageItem)
            }

            ViewType.INNER_PAGE -> {
                (viewHolder as InnerPageViewHolder).bind(item as BookEditorInnerPageItem)
            }

            ViewType.SPACE -> (viewHolder as SpaceViewHolder).bind(item as BookEditorSpaceItem)
            ViewType.ADD_REMOVE_PAGES -> (viewHolder as AddRemovePagesViewHolder).bind(
                item as BookEditorAddRemovePagesItem
            )
        }
    }

    /**
     * Each ViewType has its own layout, inflated with attachToRoot false so that RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // The Int arrives from getItemViewType as an ordinal, so values()[viewType] turns it back
        // into the same enum constant.
        return when (ViewType.values()[viewType]) {
            ViewType.COVER_PAGE -> {
                CoverPageViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_item_book_editor_cover_page,
                        viewGroup,
                        false
                    )
                )
            }

            ViewType.INNER_PAGE -> {
                InnerPageViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_item_book_editor_inner_page,
                        viewGroup,
                        false
                    )
                )
            }

            ViewType.SPACE -> {
                SpaceViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_item_book_editor_space,
                        viewGroup,
                        false
                    )
                )
            }

            ViewType.ADD_REMOVE_PAGES -> {
                AddRemovePagesViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_item_book_editor_add_remove_pages,
                        viewGroup,
                        false
                    )
                )
            }
        }
    }

    /**
     * Replaces the adapter contents and animates the differences; bookInfo is assigned first
     * because every later bind, visibility update and page-number lookup reads it.
     */
    fun setData(bookInfo: BookInfo, items: List<BookEditorAdapterItem>) {
        this.bookInfo = bookInfo

        // detectMoves is true, so reordered pages are reported as moves. The diff callback
        // compares the still-current list with the incoming one, so it must run before the list
        // below is replaced.
        DiffUtil.calculateDiff(BookEditorDiffUtil(this.items, items), true)
            .run { dispatchUpdatesTo(this@BookEditorAdapter) }

        // The notify calls only schedule work; the binds they trigger run on the next layout pass,
        // by which time the list already holds the new items.
        this.items.run {
            clear()
            addAll(items)
        }
    }

    /**
     * Applies drag state on top of the provider's per-page decision: while any page is dragged,
     * add and remove hide on every spread and move shows only on the dragged one.
     */
    fun updateButtonsVisibility(
        pageIndex: Int,
        isPageDragging: Boolean,
        pageManagementViews: PageManagementViews
    ) {
        // Provider decision for this position in the current book, ignoring drag state.
        val buttonsVisibility = pageManagementVisibilityProvider.getButtonsVisibility(
            bookInfo,
            pageIndex
        )
        pageManagementViews.run {
            // Example: another page is being dragged and the provider allows all buttons; then
            // isDragging() is true, so add, remove and move all become invisible on this spread.
            val isAddPageVisible = !isDragging() && buttonsVisibility.isAddPageButtonVisible
            val isRemovePageVisible = !isDragging() && buttonsVisibility.isRemovePageButtonVisible
            // The page being dragged keeps its move handle visible even though a drag is active,
            // so the touch that started the drag stays on a visible view.
            val isMovePageVisible =
                isPageDragging || (!isDragging() && buttonsVisibility.isMovePageButtonVisible)
            // The shadow view is optional; the cover holder passes none, so this line does nothing
            // for it.
            movePageShadowView?.isVisible = isPageDragging
            // isInvisible uses INVISIBLE rather than GONE, so hidden buttons keep their space and
            // the spread layout does not jump.
            removePageView.isInvisible = !isRemovePageVisible
            movePageView.isInvisible = !isMovePageVisible
            addPageView.isInvisible = !isAddPageVisible
        }
    }

    /**
     * Partial bind. An empty payload list falls through to the base implementation, which calls
     * the full two-argument bind; otherwise each Bundle is applied key by key.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty list when no payload was attached or when several payloads
        // could not be merged, so a full bind is required here.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is a Bundle describing partial changes; only the affected views are updated.
            // When UPDATE_ROW_CHANGES is set, position related changes trigger a full rebind instead.
            payloads.forEach {
                // Every payload must be a Bundle; any other type makes this cast throw
                // ClassCastException.
                val payloadBundle = it as Bundle

                // When the key is missing the flag is false, and position-related keys then
                // refresh only numbers and buttons instead of rebinding.
                val updateRowChanges = if (payloadBundle.containsKey("UPDATE_ROW_CHANGES")) {
                    payloadBundle.getBoolean("UPDATE_ROW_CHANGES")
                } else {
                    false
                }

                // The int is the index of the image frame to highlight; every other frame is
                // deselected. Example: with three frames and index 1, only the second frame is
                // selected, and an index that matches no frame clears them all.
                if (payloadBundle.containsKey("IMAGE_SELECTION_STATE")) {
                    val imageSelectorRectangleIndex = payloadBundle.getInt("IMAGE_SELECTION_STATE")
                    when (holder) {
                        is CoverPageViewHolder -> holder.imageSelectionFrames.forEachIndexed { index, selectorFrame ->
                            selectorFrame.setSelected(index == imageSelectorRectangleIndex)
                        }
                        is InnerPageViewHolder -> holder.imageSelectionFrames.forEachIndexed { index, selectorFrame ->
                            selectorFrame.setSelected(index == imageSelectorRectangleIndex)
                        }
                    }
                }
                // The value is a PageSelectionType name; at most one of the three selection frames
                // ends up selected.
                if (payloadBundle.containsKey("PAGE_SELECTION_STATE")) {
                    // A null string leaves selectedPageType null, so the DOUBLE, LEFT and RIGHT
                    // frames are all deselected.
                    val pageSelectionTypeName = payloadBundle.getString("PAGE_SELECTION_STATE")
                    // valueOf throws IllegalArgumentException for a name that is not a
                    // PageSelectionType constant.
                    val selectedPageType = pageSelectionTypeName?.let {
                        PageSelectionType.valueOf(it)
                    }
                    when (holder) {
                        is CoverPageViewHolder -> {
                            holder.pageSelectionFrame.setSelected(selectedPageType == PageSelectionType.DOUBLE)
                            holder.pageSelectionFrameRight.setSelected(selectedPageType == PageSelectionType.RIGHT)
                            holder.pageSelectionFrameLeft.setSelected(selectedPageType == PageSelectionType.LEFT)

                        }
                        is InnerPageViewHolder -> {
                            holder.pageSelectionFrame.setSelected(selectedPageType == PageSelectionType.DOUBLE)
                            holder.pageSelectionFrameRight.setSelected(selectedPageType == PageSelectionType.RIGHT)
                            holder.pageSelectionFrameLeft.setSelected(selectedPageType == PageSelectionType.LEFT)
                        }
                    }
                }
                // Swaps the picture in each changed image element in place and re-evaluates its
                // low-resolution warning, without rebuilding the page.
                if (payloadBundle.containsKey("IMAGES_CHANGED")) {
                    // A missing or null list is treated as empty, so the key alone has no effect.
                    val imagePageElements = payloadBundle.getParcelableArrayList<UserImagePageElement>("IMAGES_CHANGED")
                        ?: emptyList()

                    imagePageElements.forEach { element ->
                        when (holder) {
                            is CoverPageViewHolder -> {
                                // The as ImageView? cast lets a missing view become null, which
                                // skips the element, but any non-ImageView found for that id makes
                                // the cast throw ClassCastException.
                                val imageView = holder.projectPageManager.getViewForPageElementId<View>(element.pageElementId) as ImageView?
                                imageView?.run {
                                    holder.projectPageManager.changeImage(element, this)

                                    val changedElementImageConfig = element.imageConfig
                                    // lowResWarningFrames is indexed by the position of the
                                    // element in imagePageElements; bind fills both lists in the
                                    // same per-image loop.
                                    holder.imagePageElements.forEachIndexed { index, pageElement ->
                                        if (pageElement.pageElementId == element.pageElementId) {
                                            // The check uses the page config and the new element's
                                            // image config, so a replaced photo can clear the
                                            // warning or raise it.
                                            if (userImageResolutionChecker
                                                    .hasLowResolution(
                                                        holder.projectPageManager.getPageConfig(),
                                                        changedElementImageConfig,
                                                    )
                                            ) {
                                                // VISIBLE or GONE, not INVISIBLE, because the
                                                // warning frame sits over the photo and leaves no
                                                // gap when hidden.
                                                holder.lowResWarningFrames[index].visibility = View.VISIBLE
                                            } else {
                                                holder.lowResWarningFrames[index].visibility = View.GONE
                                            }
                                        }
                                    }

                                    // Re-applied after changing the image so that page-wide
                                    // effects also cover the new picture.
                                    holder.projectPageManager.applyLayoutEffects()
                                }
                            }
                            is InnerPageViewHolder -> {
                                val imageView = holder.projectPageManager.getViewForPageElementId<View>(element.pageElementId) as ImageView?
                                imageView?.run {
                                    holder.projectPageManager.changeImage(element, this)

                                    val changedElementImageConfig = element.imageConfig
                                    holder.imagePageElements.forEachIndexed { index, pageElement ->
                                        if (pageElement.pageElementId == element.pageElementId) {
                                            if (userImageResolutionChecker
                                                    .hasLowResolution(
                                                        holder.projectPageManager.getPageConfig(),
                                                        changedElementImageConfig,
                                                    )
                                            ) {
                                                holder.lowResWarningFrames[index].visibility = View.VISIBLE
                                            } else {
                                                holder.lowResWarningFrames[index].visibility = View.GONE
                                            }
                                        }
                                    }

                                    holder.projectPageManager.applyLayoutEffects()
                                }
                            }
                        }
                    }
                }
                // Recolours each changed colour-rect element in place; a missing or null list is
                // treated as empty.
                if (payloadBundle.containsKey("COLOR_RECTS_CHANGED")) {
                    val colorPageElements = payloadBundle.getParcelableArrayList<ColorRectPageElement>("COLOR_RECTS_CHANGED")
                        ?: emptyList()
                    
                    colorPageElements.forEach { element ->
                        when (holder) {
                            is CoverPageViewHolder -> {
                                // The cover path passes whatever view is found, while the
                                // inner-page path below casts to ImageView? first.
                                val imageView = holder.projectPageManager.getViewForPageElementId<View>(element.pageElementId)
                                imageView?.run {
                                    holder.projectPageManager.changeColorRectColor(element, this)
                                }
                            }
                            is InnerPageViewHolder -> {
                                // A null view skips the element; a non-ImageView view makes the
                                // cast throw ClassCastException.
                                val colorRectView = holder.projectPageManager.getViewForPageElementId<View>(element.pageElementId) as ImageView?
                                colorRectView?.run {
                                    holder.projectPageManager.changeColorRectColor(element, this)
                                }
                            }
                        }
                    }
                }

                // Only the presence of the key matters; its value is not read. Both page holder
                // types re-run the button visibility logic against the current drag state.
                if (payloadBundle.containsKey("CURRENTLY_DRAGGED_INDEX")) {
                    when (holder) {
                        is InnerPageViewHolder -> {
                            holder.updateButtonsVisibility()
                        }
                        is CoverPageViewHolder -> {
                            holder.updateButtonsVisibility()
                        }
                        else -> {}
                    }
                }
                // Only inner spreads carry page numbers, so any other holder skips to the next
                // payload. return@forEach also skips the keys below in this same bundle.
                if (payloadBundle.containsKey("ORIGINAL_POSITION_CHANGED")) {
                    // For a cover holder this exits the current bundle, so
                    // IS_SECOND_TO_LAST_PAGE_ITEM_CHANGED and IS_LAST_PAGE_ITEM_CHANGED in the
                    // same bundle are not processed.
                    val viewHolder = holder as? InnerPageViewHolder ?: return@forEach

                    // With UPDATE_ROW_CHANGES the row is rebuilt entirely, because a new position
                    // can change which elements and buttons the spread needs.
                    if (updateRowChanges) {
                        // An empty payload list sends the base class to the full two-argument
                        // bind.
                        super.onBindViewHolder(holder, position, mutableListOf())
                        // Non-local return: it leaves onBindViewHolder entirely, so any remaining
                        // keys and payloads are skipped because the full bind has already covered
                        // them.
                        return
                    } else {
                        viewHolder.updatePageNumbers(bookInfo)
                        viewHolder.updateButtonsVisibility()
                    }
                }

                // Becoming or no longer being the second-to-last spread changes which buttons are
                // allowed, but the page numbers stay the same.
                if (payloadBundle.containsKey("IS_SECOND_TO_LAST_PAGE_ITEM_CHANGED")) {
                    val viewHolder = holder as? InnerPageViewHolder ?: return@forEach

                    if (updateRowChanges) {
                        super.onBindViewHolder(holder, position, mutableListOf())
                        return
                    } else {
                        viewHolder.updateButtonsVisibility()
                    }
                }

                // Last-page status affects both the numbering and the buttons, so both are
                // refreshed unless a full rebind is requested.
                if (payloadBundle.containsKey("IS_LAST_PAGE_ITEM_CHANGED")) {
                    val viewHolder = holder as? InnerPageViewHolder ?: return@forEach

                    if (updateRowChanges) {
                        super.onBindViewHolder(holder, position, mutableListOf())
                        return
                    } else {
                        viewHolder.updatePageNumbers(bookInfo)
                        viewHolder.updateButtonsVisibility()
                    }
                }
            }
        }
    }

    /**
     * True while an inner page drag is in progress; onDragStart sets the id and onItemClear resets
     * it to INVALID_ITEM_ID.
     */
    private fun isDragging() = draggingPageItemId > INVALID_ITEM_ID

    override fun getItemCount() = items.size

    /**
     * The ordinal is what onCreateViewHolder decodes with ViewType.values().
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }
    
    /**
     * Reports the move to the listener and always accepts it. items is not reordered here; it
     * changes only through setData.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        reorderPagesOnStartDragListener.onDragMove(fromPosition, toPosition)
        return true
    }

    override fun onPinchZoom(position: Int) {
    }

    /**
     * Cover spread: it builds the page from a LayoutRequest and adds enlarged tap targets for
     * spine text. It has no drag handling of its own.
     */
    inner class CoverPageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), ReorderPagesTouchHelperViewHolder {

        /**
         * Gives a thin spine text element a taller tap area. The extra height is split evenly
         * above and below the element.
         */
        private fun addSpineOverlay(pageElement: TextPageElement, index: Int, isLeftPage: Boolean) {
            // Vertical extension on each side so the clickable area is at least 96dp high
            val height = (getDpToPx(96) - pageElement.height) / 2

            // An element that is already 96dp or taller gets no overlay. Example: at 3x density
            // 96dp is 288px, so a 40px element gets (288 - 40) / 2 = 124px on each side, giving an
            // overlay 288px tall; a 300px element gives a negative value and returns here.
            if (height <= 0) {
                return
            }
            // The rectangle uses the element's unrotated bounds; the rotation is applied to the
            // overlay view afterwards.
            val overlayRegion = Rect(
                pageElement.left,
                pageElement.top - height,
                pageElement.left + pageElement.width,
                pageElement.top + pageElement.height + height
            )

            // The returned view is the inner overlay frame, so the click listener below attaches
            // to that child and not to the rotated outer container.
            val overlayView =
                inflateSpineClickOverlay(projectPageManager, editorLayout, overlayRegion)

            // The overlay opens the same text editor as the spine text view itself, with the same
            // element index and side.
            onPageElementClickListener.initEditTextOnClickListener(
                overlayView,
                pageElement,
                bindingAdapterPosition,
                index,
                isLeftPage
            )
        }

        /**
         * Creates an overlay container for the region, fills it with the spine overlay layout,
         * rotates it a quarter turn, adds it to the editor layout, and returns the inner frame
         * with id overlay.
         */
        private fun inflateSpineClickOverlay(
            projectPageManager: ProjectPageManager,
            editorLayout: EditorLayout,
            region: Rect
        ): FrameLayout {
            // The page manager creates a view of the requested class for the given region; the
            // result is cast back to FrameLayout.
            val overlayView = projectPageManager.inflateUiOverlayView(
                FrameLayout::class.java,
                region,
            ) as FrameLayout
            // attachToRoot is true, so the inflated content becomes a child of overlayView, which
            // is why findViewById on overlayView finds it next.
            LayoutInflater.from(editorLayout.context)
                .inflate(R.layout.view_spine_overlay, overlayView, true)
            val overlayFrame = overlayView.findViewById<FrameLayout>(R.id.overlay)
            // rotation turns the view about its pivot, which defaults to the centre, so the
            // overlay keeps its centre and swaps its visual width and height.
            overlayView.rotation = 90f
            editorLayout.addView(overlayView)
            // The outer container has already been added to editorLayout; only the inner frame is
            // returned to receive clicks.
            return overlayFrame
        }

        /**
         * Host for all rendered page elements; overlays, error frames and low-resolution frames
         * are added to it as children.
         */
        internal val editorLayout = itemView.findViewById<EditorLayout>(R.id.view_item_book_editor_layout)
        private val addButton: ImageView = itemView.findViewById(R.id.book_page_add_button)
        private val removeButton: ImageView = itemView.findViewById(R.id.book_page_remove_button)
        private val moveButton: ImageView = itemView.findViewById(R.id.book_page_move_button)

        /**
         * Selectable frames, one per user image in LayoutRequest order; the IMAGE_SELECTION_STATE
         * payload indexes into this list.
         */
        internal var imageSelectionFrames: List<FrameLayout> = emptyList()
        /**
         * Warning views filled by the low-resolution helper during bind; payload handling indexes
         * them in step with imagePageElements.
         */
        internal var lowResWarningFrames: List<View> = emptyList()
        /**
         * User image elements in the same order as the frame lists; payloads use it to find the
         * index of a changed element.
         */
        var imagePageElements: List<UserImagePageElement>  = emptyList()
        internal lateinit var pageSelectionFrame: FrameLayout
        internal lateinit var pageSelectionFrameLeft: FrameLayout
        internal lateinit var pageSelectionFrameRight: FrameLayout

        /**
         * Result of laying out the current page config: pairs of element and view for images and
         * for left and right texts.
         */
        lateinit var layoutRequest: LayoutRequest

        lateinit var projectPageManager: ProjectPageManager

        /**
         * Rebuilds the whole cover from scratch. Each bind makes a new ProjectPageManager and sets
         * up the element views again, and the frame lists are replaced rather than appended to.
         */
        fun bind(item: BookEditorCoverPageItem) {
            val pageConfig = item.pageConfig as BookCoverPageConfig
            // The cast requires cover items to carry a BookCoverPageConfig, otherwise it throws
            // ClassCastException.
            projectPageManager = ProjectPageManager(itemView.context, appLogger, devPreferences, pageConfig)

            // Element views must exist before the loops below read their layout params and attach
            // listeners.
            layoutRequest = projectPageManager.setupEditorElementViews(editorLayout)
            pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame)
            pageSelectionFrameRight = itemView.findViewById(R.id.fragment_page_selector_frame_right)
            pageSelectionFrameLeft = itemView.findViewById(R.id.fragment_page_selector_frame_left)

            // The three selection frames are assigned above, so the lateinit fields are set before
            // any payload touches them.
            pageSelectionFrame.setSelected(item.pageSelectionType == PageSelectionType.DOUBLE)
            pageSelectionFrameRight.setSelected(item.pageSelectionType == PageSelectionType.RIGHT)
            pageSelectionFrameLeft.setSelected(item.pageSelectionType == PageSelectionType.LEFT)

            // Collected in local lists and published only after the loop, so payload handlers
            // never see a half-built list.
            val imageSelectionFrameList = ArrayList<FrameLayout>()
            val lowResolutionWarningFrameList = ArrayList<View>()
            val imagePageElementList = ArrayList<UserImagePageElement>()
            // The index is the position within layoutRequest.images; it is passed to click and
            // drag callbacks and compared with selectedImageIndex.
            layoutRequest.images.forEachIndexed { index, (element, view) ->
                imagePageElementList.add(element)

                // The view's layout params must be FrameLayout.LayoutParams, as the EditorLayout
                // children are, or the cast throws.
                val viewLayoutParams = view.layoutParams as FrameLayout.LayoutParams
                var viewWidth = viewLayoutParams.width
                var viewHeight = viewLayoutParams.height
                // Cut margins shrink the usable size. Example: a 500x400 view with horizontal 40
                // and vertical 30 gives 460x370; an element with no config element or no cut
                // margins keeps the full size.
                element.element?.cutMargins?.run {
                    viewWidth -= horizontal
                    viewHeight -= vertical
                }

                // Posted so it runs after layout, when itemView.height is measured rather than
                // still 0; bindingAdapterPosition is read when the callback runs.
                itemView.post {
                    onPageElementClickListener.initEditImageOnClickListener(
                        itemView.height,
                        view,
                        element,
                        bindingAdapterPosition,
                        index
                    )
                }

                // The helper returns the selectable frame for this image and may add warning views
                // to lowResolutionWarningFrameList; the foreground drawable shows the selected
                // state.
                val selectableFrame = ImageRendererUtils.addLowResAlertFrameForPages(
                    projectPageManager,
                    editorLayout,
                    element,
                    viewWidth,
                    viewHeight,
                    userImageResolutionChecker = userImageResolutionChecker,
                    lowResWarningViews = lowResolutionWarningFrameList
                ).apply {
                    DesignUtil.setForeground(this, R.drawable.selector_photo_selected_area)
                }
                // Only the image at selectedImageIndex starts highlighted; later changes arrive
                // through the IMAGE_SELECTION_STATE payload.
                selectableFrame.isSelected = index == item.selectedImageIndex
                imageSelectionFrameList.add(selectableFrame)

                // Drag-and-drop is set up with the same cut-margin-adjusted size as the alert
                // frame.
                onPageElementClickListener.initDragAndDropImage(
                    projectPageManager,
                    editorLayout,
                    element,
                    viewWidth,
                    viewHeight,
                    bindingAdapterPosition,
                    index
                )
            }
            // Published only after the loop; the payload handlers rely on these lists staying in
            // the same order.
            imageSelectionFrames = imageSelectionFrameList
            imagePageElements = imagePageElementList
            lowResWarningFrames = lowResolutionWarningFrameList

            // Edit mode shows validation errors on texts and hides the page management buttons.
            val editMode = item.editMode

            // Only editable texts get a click listener and a possible error frame; spine texts
            // also get the larger rotated tap overlay.
            layoutRequest.leftTexts.forEachIndexed { index, (pageElement, view) ->
                if (pageElement.isEditable) {
                    onPageElementClickListener.initEditTextOnClickListener(view, pageElement, bindingAdapterPosition, index, true)
                    appendErrorStateView(view, pageElement, editMode)
                    if (isSpine(pageElement)) {
                        addSpineOverlay(pageElement, index, true)
                    }
                }
            }

            // Same as the left side, but with isLeftPage false so the listener knows which half of
            // the spread was tapped.
            layoutRequest.rightTexts.forEachIndexed { index, (pageElement, view) ->
                if (pageElement.isEditable) {
                    onPageElementClickListener.initEditTextOnClickListener(
                        view,
                        pageElement,
                        bindingAdapterPosition,
                        index,
                        false
                    )
                    appendErrorStateView(view, pageElement, editMode)
                    if (isSpine(pageElement)) {
                        addSpineOverlay(pageElement, index, false)
                    }
                }
            }
            // Inserts after this spread, hence position + 1.
            addButton.setOnClickListener {
                managePagesListener.onAddPageClicked(bindingAdapterPosition + 1)
            }
            // In edit mode the buttons are GONE and the wider 17dp side padding is used; otherwise
            // visibility comes from the providers and the padding is 8dp.
            if (item.editMode) {
                addButton.visibility = View.GONE
                removeButton.visibility = View.GONE
                moveButton.visibility = View.GONE
                itemView.setPadding(
                    getDpToPx(17),
                    itemView.paddingTop,
                    getDpToPx(17),
                    itemView.paddingBottom
                )
            } else {
                // The cover passes isPageDragging false, so during a drag its buttons are all
                // hidden.
                updateButtonsVisibility()
                itemView.setPadding(
                    getDpToPx(8),
                    itemView.paddingTop,
                    getDpToPx(8),
                    itemView.paddingBottom
                )
            }
            // Passes the page config's cut insets to the editor layout.
            editorLayout.setDrawableCutInsets(pageConfig.cutInsets)
        }

        /**
         * Recomputes the cover's add, remove and move visibility for its current position; a cover
         * can never be the dragged page, so isPageDragging is always false here.
         */
        fun updateButtonsVisibility() {
            this@BookEditorAdapter.updateButtonsVisibility(
                bindingAdapterPosition,
                false,
                PageManagementViews(addButton, removeButton, moveButton)
            )
        }

        /**
         * Adds a red-state frame over an editable text when edit mode is on and the text is
         * invalid, sized to the text view minus its cut margins.
         */
        private fun appendErrorStateView(
            textView: View,
            textPageElement: TextPageElement,
            isEditMode: Boolean,
        ) {
            val viewLayoutParams = textView.layoutParams as FrameLayout.LayoutParams
            var viewWidth = viewLayoutParams.width
            var viewHeight = viewLayoutParams.height

            textPageElement.element?.cutMargins?.run {
                viewWidth -= horizontal
                viewHeight -= vertical
            }

            // Outside edit mode invalid texts show no error frame.
            val shouldDisplayTextErrorState = isEditMode && !textPageElement.isValid
            if (shouldDisplayTextErrorState) {
                val errorView = ImageRendererUtils.createErrorStateFrame(
                    projectPageManager,
                    textPageElement,
                    viewWidth,
                    viewHeight
                )
                // The frame is rotated to the text's own angle so it lines up with rotated text
                // such as the spine.
                errorView.rotation = textPageElement.rotateAngle.toFloat()
                editorLayout.addView(errorView)
            }
        }

        /**
         * Spine detection uses the config element type; a text with no config element is never a
         * spine.
         */
        private fun isSpine(textPageElement: TextPageElement): Boolean {
            return textPageElement.element?.type == ConfigElementType.SPINE
        }

        override fun onItemSelected() {

        }

        override fun onItemClear() {
        }
    }

    /**
     * Blank row whose height is set per item.
     */
    inner class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Reassigns the layout params so the new height takes effect on recycled views of
         * different heights.
         */
        fun bind(item: BookEditorSpaceItem) {
            itemView.layoutParams = itemView.layoutParams.apply {
                height = item.spaceInPx
            }
        }
    }

    /**
     * Footer row with buttons that add or remove several pages at once.
     */
    inner class AddRemovePagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Pixel margins read once per holder from dimension resources.
         */
        private val innerHorizontalMargin = itemView.resources.getDimensionPixelSize(R.dimen.spacing_medium )
        private val outerHorizontalMargin = itemView.resources.getDimensionPixelSize(R.dimen.spacing_large)
        private val bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.spacing_larger)

        private val removePagesButton: LinearLayout =
            itemView.findViewById(R.id.remove_pages_button)
        private val addPagesButton: LinearLayout =
            itemView.findViewById(R.id.add_pages_button)
        private val addPagesButtonTextView: TextView =
            itemView.findViewById(R.id.add_pages_button_text)
        private val removePagesButtonTextView: TextView =
            itemView.findViewById(R.id.remove_pages_button_text)

        /**
         * Redraws the footer for the current bookInfo; counts and texts are recomputed on every
         * bind.
         */
        fun bind(item: BookEditorAddRemovePagesItem) {
            // A null spaceInPx leaves the height the row already has.
            item.spaceInPx?.let {
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = it
                }
            }

            // Both counts depend on bookInfo, so the footer has to be rebound after the book
            // changes.
            val addPagesCount = pageCountProvider.getSinglePageAddCount(bookInfo)
            val removePagesCount = pageCountProvider.getSinglePageRemoveCount(bookInfo)
            // A count of 0 hides the button; both buttons can be hidden at once.
            addPagesButton.isVisible = addPagesCount > 0
            removePagesButton.isVisible = removePagesCount > 0

            // With both buttons shown they get mirrored horizontal margins, the inner spacing on
            // one side and the outer on the other; a single button gets no horizontal margin.
            if (addPagesButton.isVisible && removePagesButton.isVisible) {
                addPagesButton.setMargin(Margin(innerHorizontalMargin, 0, outerHorizontalMargin, bottomMargin))
                removePagesButton.setMargin(Margin(outerHorizontalMargin, 0, innerHorizontalMargin, bottomMargin))
            } else {
                val margin = Margin(0, 0, 0, bottomMargin)
                addPagesButton.setMargin(margin)
                removePagesButton.setMargin(margin)
            }

            // The counts are passed as format arguments, so the labels show how many pages each
            // button adds or removes.
            addPagesButtonTextView.text =
                itemView.context.getString(R.string.deluxe_book_add_x_pages, addPagesCount)
            addPagesButton.setOnClickListener {
                managePagesListener.onAddMultiplePagesClicked()
            }

            removePagesButtonTextView.text =
                itemView.context.getString(R.string.deluxe_book_remove_x_pages, removePagesCount)
            removePagesButton.setOnClickListener {
                managePagesListener.onRemoveMultiplePagesClicked()
            }
        }
    }

    /**
     * Inner spread: it lays out from its page config, shows page numbers, and owns the move handle
     * that starts a reorder drag.
     */
    inner class InnerPageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), ReorderPagesTouchHelperViewHolder {
        internal val editorLayout = itemView.findViewById<EditorLayout>(R.id.view_item_book_editor_layout)
        private val subtitleLeft: TextView = itemView.findViewById(R.id.view_item_book_editor_subtitle_left)
        private val subtitleRight: TextView = itemView.findViewById(R.id.view_item_book_editor_subtitle_right)
        private val addButton: ImageView = itemView.findViewById(R.id.book_page_add_button)
        private val removeButton: ImageView = itemView.findViewById(R.id.book_page_remove_button)
        private val moveButton: ImageView = itemView.findViewById(R.id.book_page_move_button)
        /**
         * Drag shadow, shown only on the page that is being dragged.
         */
        private val moveShadow: View = itemView.findViewById(R.id.move_shadow)

        /**
         * Same meaning as in the cover holder: only user image elements are listed, in
         * pageConfig.images order.
         */
        internal var imageSelectionFrames: List<FrameLayout> = emptyList()
        internal var lowResWarningFrames: List<View> = emptyList()
        var imagePageElements: List<UserImagePageElement>  = emptyList()
        internal lateinit var pageSelectionFrame: FrameLayout
        internal lateinit var pageSelectionFrameLeft: FrameLayout
        internal lateinit var pageSelectionFrameRight: FrameLayout

        lateinit var projectPageManager: ProjectPageManager

        /**
         * Id of the bound item, compared with draggingPageItemId to tell whether this row is the
         * one being dragged.
         */
        private var pageItemId: Int = INVALID_ITEM_ID

        /**
         * Full rebuild of an inner spread; inside with(itemView), context refers to the item
         * view's context.
         */
        fun bind(item: BookEditorInnerPageItem) = with(itemView) {
            val pageConfig = item.pageConfig as BookInnerPageConfig
            // Stored before updateButtonsVisibility runs so isPageDragging compares against the
            // current item.
            pageItemId = item.id
            projectPageManager = ProjectPageManager(
                context,
                appLogger,
                devPreferences,
                pageConfig
            )

            // Numbers depend on bindingAdapterPosition, which is known by the time
            // onBindViewHolder runs.
            updatePageNumbers(bookInfo)
            projectPageManager.setupEditorElementViews(editorLayout)

            pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame)
            pageSelectionFrameRight = itemView.findViewById(R.id.fragment_page_selector_frame_right)
            pageSelectionFrameLeft = itemView.findViewById(R.id.fragment_page_selector_frame_left)

            pageSelectionFrame.setSelected(item.pageSelectionType == PageSelectionType.DOUBLE)
            pageSelectionFrameRight.setSelected(item.pageSelectionType == PageSelectionType.RIGHT)
            pageSelectionFrameLeft.setSelected(item.pageSelectionType == PageSelectionType.LEFT)

            val imageSelectionFrameList = ArrayList<FrameLayout>()
            val lowResolutionWarningFrameList = ArrayList<View>()
            val imagePageElementList = ArrayList<UserImagePageElement>()

            // The index counts every entry of pageConfig.images, while the lists gathered here
            // hold only the UserImagePageElement entries.
            pageConfig.images.forEachIndexed { index, imagePageElement ->
                val pageElementId = imagePageElement.pageElementId

                // Other image element types get no selection frame, warning, click or drag
                // handling.
                if (imagePageElement is UserImagePageElement) {
                    imagePageElementList.add(imagePageElement)

                    // The view must exist for this id because setupEditorElementViews has already
                    // run; its layout params are read straight away.
                    val imageView = projectPageManager.getViewForPageElementId<View>(pageElementId)

                    val viewLayoutParams = imageView.layoutParams as FrameLayout.LayoutParams
                    val viewWidth = viewLayoutParams.width
                    val viewHeight = viewLayoutParams.height
                    // Unlike the cover path, these cut margins are read straight from the element.
                    // Example: width 600 with horizontal 50 gives a safe width of 550.
                    val cutMargins = imagePageElement.cutMargins
                    val viewSafeWidth = viewWidth - cutMargins.horizontal
                    val viewSafeHeight = viewHeight - cutMargins.vertical

                    // Posted until after layout so the listener gets the measured item height; the
                    // position is read when the callback runs.
                    itemView.post {
                        onPageElementClickListener.initEditImageOnClickListener(
                            itemView.height,
                            imageView,
                            imagePageElement,
                            bindingAdapterPosition,
                            index
                        )
                    }

                    // Same frame construction as on the cover; the warning views are collected for
                    // later IMAGES_CHANGED payloads.
                    val selectableFrame = ImageRendererUtils.addLowResAlertFrameForPages(
                        projectPageManager,
                        editorLayout,
                        imagePageElement,
                        viewSafeWidth,
                        viewSafeHeight,
                        userImageResolutionChecker = userImageResolutionChecker,
                        lowResWarningViews = lowResolutionWarningFrameList
                    ).apply {
                        DesignUtil.setForeground(this, R.drawable.selector_photo_selected_area)
                    }
                    // Compares against the index in pageConfig.images, the same index passed to
                    // the click and drag callbacks.
                    selectableFrame.isSelected = index == item.selectedImageIndex
                    imageSelectionFrameList.add(selectableFrame)

                    // Drag-and-drop uses the safe size, matching the alert frame.
                    onPageElementClickListener.initDragAndDropImage(
                        projectPageManager,
                        editorLayout,
                        imagePageElement,
                        viewSafeWidth,
                        viewSafeHeight,
                        bindingAdapterPosition,
                        index
                    )
                }
            }
            imageSelectionFrames = imageSelectionFrameList
            imagePageElements = imagePageElementList
            lowResWarningFrames = lowResolutionWarningFrameList

            val editMode = item.editMode

            // Text views are looked up by element id; only editable texts are wired and checked
            // for errors, and inner spreads get no spine overlay.
            pageConfig.leftTexts.forEachIndexed { index, textPageElement ->
                if (textPageElement.isEditable) {
                    val textView = projectPageManager.getViewForPageElementId<View>(textPageElement.pageElementId)

                    onPageElementClickListener.initEditTextOnClickListener(textView, textPageElement, bindingAdapterPosition, index, true)
                    appendErrorStateView(textView, textPageElement, editMode)
                }
            }

            pageConfig.rightTexts.forEachIndexed { index, textPageElement ->
                if (textPageElement.isEditable) {
                    val textView = projectPageManager.getViewForPageElementId<View>(textPageElement.pageElementId)

                    onPageElementClickListener.initEditTextOnClickListener(textView, textPageElement, bindingAdapterPosition, index, false)
                    appendErrorStateView(textView, textPageElement, editMode)
                }
            }

            // Starting the drag on ACTION_DOWN lets a press on the handle begin the reorder
            // without a long press.
            moveButton.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN){
                    // Records the dragged item id and hands this holder to the touch helper
                    // listener.
                    onDragStart(item)
                }
                // Returning true consumes every touch on the handle, so it never produces a click.
                true
            }
            // Adds after this spread, so the new page gets the next position.
            addButton.setOnClickListener {
                managePagesListener.onAddPageClicked(bindingAdapterPosition + 1)
            }
            // Removes this spread by its current adapter position.
            removeButton.setOnClickListener {
                managePagesListener.onRemovePageClicked(bindingAdapterPosition)
            }
            // Edit mode also hides the drag shadow; outside edit mode the shadow follows the drag
            // state.
            if (item.editMode) {
                addButton.visibility = View.GONE
                removeButton.visibility = View.GONE
                moveButton.visibility = View.GONE
                moveShadow.visibility = View.GONE
                itemView.setPadding(
                    getDpToPx(17),
                    itemView.paddingTop,
                    getDpToPx(17),
                    itemView.paddingBottom
                )
            } else {
                updateButtonsVisibility()
                itemView.setPadding(
                    getDpToPx(8),
                    itemView.paddingTop,
                    getDpToPx(8),
                    itemView.paddingBottom
                )
            }
            // Cut insets come from the inner page config.
            editorLayout.setDrawableCutInsets(pageConfig.cutInsets)
        }

        /**
         * Same sizing and error rule as on the cover, except the error frame is not rotated.
         */
        private fun appendErrorStateView(
            textView: View,
            textPageElement: TextPageElement,
            isEditMode: Boolean,
        ) {
            val viewLayoutParams = textView.layoutParams as FrameLayout.LayoutParams
            var viewWidth = viewLayoutParams.width
            var viewHeight = viewLayoutParams.height

            textPageElement.element?.cutMargins?.run {
                viewWidth -= horizontal
                viewHeight -= vertical
            }

            // Only invalid texts in edit mode get a frame; nothing is added otherwise.
            val shouldDisplayTextErrorState = isEditMode && !textPageElement.isValid
            if (shouldDisplayTextErrorState) {
                val errorView = ImageRendererUtils.createErrorStateFrame(
                    projectPageManager,
                    textPageElement,
                    viewWidth,
                    viewHeight
                )
                editorLayout.addView(errorView)
            }
        }

        override fun onItemSelected() {

        }

        /**
         * Called when the touch helper releases the row: the drag state is cleared before the
         * listener is told the drag ended.
         */
        override fun onItemClear() {
            draggingPageItemId = INVALID_ITEM_ID
            reorderPagesOnStartDragListener.onDragStop()
        }

        /**
         * The dragged row passes isPageDragging true, so it keeps its move handle and shows the
         * shadow.
         */
        fun updateButtonsVisibility() {
            this@BookEditorAdapter.updateButtonsVisibility(
                bindingAdapterPosition,
                isPageDragging(),
                PageManagementViews(addButton, removeButton, moveButton, moveShadow)
            )
        }

        /**
         * bindingAdapterPosition is the row's position in the whole list, including cover and
         * spacer rows; the provider turns it into the two labels.
         */
        fun updatePageNumbers(bookInfo: BookInfo) {
            val pageNumber = pageNumbersProvider.getInnerPageNumbers(bookInfo, bindingAdapterPosition)

            subtitleLeft.text = pageNumber.leftPageNumber
            subtitleRight.text = pageNumber.rightPageNumber
        }

        /**
         * Sets draggingPageItemId first, so visibility updates made during the drag see the new
         * state.
         */
        private fun onDragStart(item: BookEditorInnerPageItem) {
            draggingPageItemId = item.id
            reorderPagesOnStartDragListener.onDragStart(this, bindingAdapterPosition)
        }

        /**
         * Compares ids rather than positions, so the check still holds after the row moves.
         */
        private fun isPageDragging() = pageItemId == draggingPageItemId
    }

    /**
     * -1 marks no drag and no bound item; isDragging treats any id above it as an active drag.
     */
    private companion object {
        const val INVALID_ITEM_ID = -1
    }
}
