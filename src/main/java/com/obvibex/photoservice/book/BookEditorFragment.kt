/*
 * Runs the book editor screen: a vertical list of book pages that the user edits, reorders, adds
 * to and removes from, all driven by a BookEditorViewModel. User input from the list adapter,
 * toolbar, toggle group and drag-and-drop listeners becomes view-model calls or dispatched view
 * events. The view model's LiveData and ViewActions come back as list data, dialogs, snackbars,
 * scrolling and coach marks. Image swapping between slots uses the platform drag-and-drop API,
 * with a DraggedImageData as local state and a custom MIME type on the clip. The adapter and touch
 * listeners are built in onCreate, while view references exist only between onViewCreated and
 * onDestroyView.
 */
package com.obvibex.photoservice.book

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.DragEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.book.listitems.BookEditorAddRemovePagesItem
import com.obvibex.photoservice.book.listitems.BookEditorSpaceItem
import com.obvibex.photoservice.book.rendering.BookPageConfig
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.editor.BookEditorAddPageViewAction
import com.obvibex.photoservice.editor.BookEditorAddPageViewEvent
import com.obvibex.photoservice.editor.BookEditorRemovePageViewAction
import com.obvibex.photoservice.editor.BookEditorRemovePageViewEvent
import com.obvibex.photoservice.editor.BookEditorTutorialViewEvent
import com.obvibex.photoservice.editor.BookEditorViewEvent
import com.obvibex.photoservice.editor.ProjectEditorFragment
import com.obvibex.photoservice.editor.ProjectEditorSnapHelper
import com.obvibex.photoservice.editor.ProjectEditorViewAction
import com.obvibex.photoservice.editor.ProjectEditorViewEvent
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.settings.SettingsItem
import com.obvibex.photoservice.editor.multipageutils.ManagePagesListener
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesOnStartDragListener
import com.obvibex.photoservice.editor.multipageutils.ReorderPagesTouchHelperCallback
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.extensions.oneShotVibrate
import com.obvibex.photoservice.extensions.ui.CoachMarkTarget
import com.obvibex.photoservice.extensions.ui.showCoachMark
import com.obvibex.photoservice.extensions.ui.showCoachMarkSequence
import com.obvibex.photoservice.extensions.views.recyclerview.smoothSnapToPosition
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.texteditor.EditTextFragment
import com.obvibex.photoservice.util.DesignUtil
import com.obvibex.photoservice.util.DrawableUtil
import com.obvibex.photoservice.util.ImageDragShadowBuilder
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservice.util.UCropUtils
import com.obvibex.photoservice.view.PinchZoomItemTouchListener
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.DialogEditorTutorialBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Acts as the callback target for several collaborators: the preview fragment reports its scroll
 * state here, the text editor reports edited text, and the adapter reports element clicks, page
 * drags and add/remove requests, each through its own interface.
 */
class BookEditorFragment : ProjectEditorFragment<BookEditorViewModel>(),
    BookEditorPreviewFragment.RecyclerViewStateChangedCallback,
    EditTextFragment.TextChangedCallback,
    OnPageElementClickListener,
    ReorderPagesOnStartDragListener,
    ManagePagesListener {

    override val toolbarTitle = R.string.IfoEditor_title

    /**
     * Set in onAttach and handed to every ImageDragShadowBuilder created when an image drag
     * starts.
     */
    private lateinit var appCenterSdk: AppCenterSdk

    /**
     * Read from the injected build flags in onAttach; when false, logDragMessage drops every drag
     * and touch trace.
     */
    private var isDevModeEnabled = false

    // This property is only valid between onViewCreated and onDestroyView.
    val pageRecyclerView: RecyclerView
        get() = requireNotNull(_pageRecyclerView)

    /**
     * Backing field for pageRecyclerView. It is assigned in onViewCreated and set back to null in
     * onDestroyView, so delayed runnables such as scrollToSelectedPage read this nullable field
     * instead of the throwing getter.
     */
    private var _pageRecyclerView: RecyclerView? = null

    /**
     * Created in onViewCreated but attached or detached only by the activeBottomSheet observer, so
     * the list snaps to pages only in the bottom sheet states that allow it.
     */
    private lateinit var snapHelper: SnapHelper
    private lateinit var pagesLayoutManager: LinearLayoutManager

    /**
     * Built in onCreate, so it outlives view recreation; onDestroyView detaches it from the
     * RecyclerView and setupRecyclerView attaches it again.
     */
    private lateinit var bookEditorAdapter: BookEditorAdapter

    /**
     * Wraps the adapter to provide pinch zoom on the page list; updateZoomEnableState turns it on
     * only while isOverviewMode is true.
     */
    private lateinit var pinchZoomItemTouchListener: PinchZoomItemTouchListener

    /**
     * Drives page reordering; its callback has long press disabled, so drags begin only through
     * onDragStart.
     */
    private var reorderPagesTouchHelper: ItemTouchHelper? = null

    /**
     * Layout manager state handed back by the preview fragment, applied once in
     * onViewStateRestored and then cleared.
     */
    private var recyclerViewScrollState: Parcelable? = null

    /**
     * Gates the whole snap attach/detach block in the activeBottomSheet observer.
     */
    private var isSnappingEnabled = true

    // Touch drag and drop images
    private var dragEventStarted = false
    /**
     * Delete button edge length in pixels while idle; the hovered size below is used while a
     * dragged image is over it, and every reset returns it to this size.
     */
    private val dragDeleteButtonSizeNormal = 52.dpToPx
    private val dragDeleteButtonSizeHovered = 60.dpToPx
    /**
     * Edge regions that are visible only during an image drag; hovering them auto-scrolls the list
     * up or down.
     */
    private var dragScrollUpRegion: View? = null
    private var dragScrollDownRegion: View? = null
    private var dragDeleteButton: View? = null
    /**
     * Main-thread handler shared by the drag auto-scroll loop and the delayed
     * scrollToSelectedPage, so stopping the auto-scroll with speed 0 also removes a pending
     * scroll-to-page runnable.
     */
    private val scrollHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Last speed requested by a scroll region, in the range -1..1; the auto-scroll runnable reads
     * it again on every cycle, so updates take effect without reposting.
     */
    private var scrollSpeed = 0f

    /**
     * Passed as the drag's local state in startDragAndDrop and cast back on ACTION_DROP by the
     * image targets and the delete button, identifying which slot the dragged image came from.
     */
    class DraggedImageData(
        val userImagePageElement: UserImagePageElement,
        val pageIndex: Int,
        val positionIndex: Int,
    )

    /**
     * Adds the manage-pages toggle, then shows the page side and "one or all" controls in the
     * bottom sheet. Those controls are shown only once the view has a completed layout, either at
     * once or after the first layout pass.
     */
    override fun setupProjectSpecificViews(view: View) {
        showManagePagesToggle()

        // Show "left" & "right" and "One" & "All" UI elements if view is already laid out, otherwise wait for first layout
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            showPageSideSelectionInBottomSheet()
            showOneOrAllSelectionInBottomSheet()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first so the bottom sheet controls are shown only once, not
                    // on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    showPageSideSelectionInBottomSheet()
                    showOneOrAllSelectionInBottomSheet()
                }
            })
        }
    }

    /**
     * The shared provider is keyed by activity and project, and its result is cast because this
     * screen works only with a BookEditorViewModel.
     */
    override fun initViewModel(metaProject: MetaProject): BookEditorViewModel {
        return EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject) as BookEditorViewModel
    }

    /**
     * Ignores the items passed in and always shows the view model's finish settings items instead.
     */
    override fun setSettingsItems(items: ArrayList<SettingsItem>) {
        super.setSettingsItems(ArrayList(projectEditorViewModel.getFinishSettingsItems()))
    }

    /**
     * Left empty, so the book editor offers no selectable color schemes.
     */
    override fun addSelectableColorSchemes() {}

    /**
     * Left empty, so the book editor offers no selectable designs.
     */
    override fun addSelectableDesigns() {}

    override fun showAutomaticPlacingDialog(): Boolean {
        return projectEditorViewModel.shouldShowAutomaticPlacingDialog()
    }

    /**
     * Handles the preview menu item here and passes every other item to the base class.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_preview) {
            hideSnackbar()
            // Closes the bottom sheet and clears the page selection before leaving, so the editor
            // does not come back with a stale selection.
            resetSheetAndPageSelection()
            // The toggle height and current layout manager state are handed over, so the preview
            // can line up with the editor's position; the preview later reports its state back
            // through onRecyclerViewScrollStateChanged.
            val fragment = BookEditorPreviewFragment.newInstance(
                projectEditorViewModel.metaProject,
                view?.findViewById<View>(R.id.page_manager_toggle)?.height,
                pagesLayoutManager.onSaveInstanceState(),
            )

            // Replaces the editor in the shared container and adds the transaction to the back
            // stack, so pressing back returns here and onViewStateRestored can restore the scroll
            // position.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(TAG)
                .commit()
            return true
        }
        return super.onMenuItemClick(item)
    }

    /**
     * The adapter gets this fragment three times, as element click, reorder drag and manage-pages
     * listener, plus the view model's resolution checker. The pinch-zoom listener is built over
     * that same adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devPreferences = DevPreferences(requireContext())
        bookEditorAdapter =
            BookEditorAdapter(appLogger, devPreferences, this, this, this, projectEditorViewModel.userImageResolutionChecker)
        pinchZoomItemTouchListener =
            PinchZoomItemTouchListener(requireContext(), bookEditorAdapter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads dependencies from the injector as soon as a context exists, before onCreate builds
        // the adapter.
        appCenterSdk = injector.appCenterSdk

        isDevModeEnabled = injector.buildFlags.isDevModeEnabled
    }

    /**
     * Wires the page list, scroll and snap behavior, LiveData observers, edit-mode toggle and the
     * three drag targets. It then tells the view model the screen exists, after every observer is
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagesLayoutManager = LinearLayoutManager(context)
        _pageRecyclerView = view.findViewById(R.id.fragment_project_editor_list)
        pageRecyclerView.layoutManager = pagesLayoutManager
        // Built around the list but not attached yet; the activeBottomSheet observer attaches it
        // only when snapping is allowed.
        snapHelper = ProjectEditorSnapHelper(pageRecyclerView)

        pageRecyclerView.visibility = View.VISIBLE

        setupRecyclerView()

        // Tracks whether a scroll came from the user or from code. A code-driven smooth scroll
        // goes SETTLING then IDLE with isUserScrolling still false, so it does not trigger a new
        // selection of the page or image in the focus zone.
        pageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isScrolling = false
                internal set
            var isUserScrolling = false
                internal set

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true
                    isScrolling = true
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val activeBottomSheet: ActiveBottomSheet? = projectEditorViewModel.activeBottomSheet.value
                    when (activeBottomSheet) {
                        // In the layouts sheet, a page is reselected only when layouts apply to a
                        // single page. The trigger is either a user drag or an IDLE that was not
                        // preceded by DRAGGING or SETTLING.
                        ActiveBottomSheet.LAYOUTS -> if (!projectEditorViewModel.bottomSheetAffectAll.value!! && (isUserScrolling || !isScrolling)) {
                            selectFirstPageInFocusZone()
                        }
                        ActiveBottomSheet.IMAGES -> if (isUserScrolling || !isScrolling) {
                            selectFirstImageInFocusZone()
                        }
                        else -> {
                        }
                    }
                    // Cleared on every IDLE so the next scroll gesture is classified from scratch.
                    isUserScrolling = false
                    isScrolling = false
                }
            }
        })

        // On each bottom sheet change this selects what the new sheet works on and resets the
        // image position for colors or settings. It then decides whether pages snap and resets
        // zoom for the new sheet.
        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) {
            when (it) {
                ActiveBottomSheet.LAYOUTS -> selectFirstPageInFocusZone()
                ActiveBottomSheet.COLORS, ActiveBottomSheet.SETTINGS -> {
                    projectEditorViewModel.resetImagePosition()
                }
                ActiveBottomSheet.IMAGES -> {
                    selectFirstImageInFocusZone()
                }
                else -> {
                }
            }

            if (isSnappingEnabled && pageRecyclerView.layoutManager != null) {
                // Snap only while idle, and only for images or for layouts/colors affecting a single page
                val isImages = it == ActiveBottomSheet.IMAGES
                val isLayoutsOrColors = it == ActiveBottomSheet.LAYOUTS || it == ActiveBottomSheet.COLORS
                val isIdle = pageRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

                // Snap stays attached only while idle and in one of two sheet states. Example:
                // IMAGES while idle attaches; COLORS with bottomSheetAffectAll true detaches;
                // LAYOUTS with affect-all false attaches; any sheet while scrolling detaches.
                if (!isImages && (!isLayoutsOrColors || projectEditorViewModel.bottomSheetAffectAll.value!!) || !isIdle) {
                    snapHelper.attachToRecyclerView(null)
                } else {
                    snapHelper.attachToRecyclerView(pageRecyclerView)
                }
            }

            if (it != null) {
                resetZoomState(it)
            }
        }

        // A newly inserted image triggers a list republish only while an image slot is selected
        // and the inserted value is non-null.
        projectEditorViewModel.insertedImage.observe(viewLifecycleOwner) { image ->
            projectEditorViewModel.selectedUserImagePageElement.value?.let { _ ->
                if (image != null) {
                    projectEditorViewModel.publishEditorItems()
                }
            }
        }

        // Posted to the list so the republish runs after the current frame's work; a non-null
        // selection also republishes the project images before the editor items.
        projectEditorViewModel.selectedUserImagePageElement.observe(viewLifecycleOwner) {
            pageRecyclerView.post {
                if (it != null) {
                    projectEditorViewModel.publishAllProjectImages()
                }
                projectEditorViewModel.publishEditorItems()
            }
        }

        // A new selected page scrolls the list there, and the items are republished even when the
        // selection was cleared to null.
        projectEditorViewModel.selectedPageIndex.observe(viewLifecycleOwner) {
            if (it != null) {
                scrollToSelectedPage(it)
            }
            projectEditorViewModel.publishEditorItems()
        }

        val mangePagesToggleGroup =
            view.findViewById<RadioGroup>(R.id.manage_pages_toggle_group)
        // Checked before the change listener is set, so the initial state dispatches no edit-mode
        // event.
        view.findViewById<RadioButton>(R.id.manage_pages_edit_toggle).isChecked = true
        // Closes any bottom sheet and tells the view model which mode was chosen. It then derives
        // zoom, page number text and bottom sheet bar visibility from the resulting isOverviewMode
        // before republishing the list.
        mangePagesToggleGroup.setOnCheckedChangeListener { _, checkedId ->
            projectEditorViewModel.activeBottomSheet.value = ActiveBottomSheet.NONE
            if (checkedId == R.id.manage_pages_edit_toggle) {
                projectEditorViewModel.dispatch(BookEditorViewEvent.DefaultEditModeClicked)
            } else if (checkedId == R.id.manage_pages_manage_toggle) {
                projectEditorViewModel.dispatch(BookEditorViewEvent.PageEditModeClicked)
            }

            updateZoomEnableState()
            showPageNumberText(!projectEditorViewModel.isOverviewMode)
            showBottomSheetBar(projectEditorViewModel.isOverviewMode)
            projectEditorViewModel.publishEditorItems()
        }

        // The page count text depends on the product, so it is refreshed whenever the product id
        // changes.
        projectEditorViewModel.productIdLiveData.observe(viewLifecycleOwner) { _ ->
            updateNumberOfPagesText()
        }

        // Delete target for dragged images: a drop here removes the image from its origin slot,
        // and hovering enlarges the button as feedback.
        dragDeleteButton = view.findViewById(R.id.drag_delete_button)
        dragDeleteButton?.let {

            // Touch drag and drop image during drag delete
            it.setOnDragListener { _, dragEvent ->
                if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
                    resetImageDragged(view)
                }

                // Only drags tagged with the swap MIME type are accepted. Returning true keeps
                // this view receiving events for such a drag, and false ignores foreign drags.
                // ACTION_DRAG_ENDED is handled above regardless of type.
                if (dragEvent.clipDescription != null && dragEvent.clipDescription.hasMimeType(
                        SWAP_PHOTO_MIME_TYPE
                    )
                ) {
                    when (dragEvent.action) {
                        DragEvent.ACTION_DROP -> {
                            // The local state is always a DraggedImageData because only
                            // startDragAndDrop starts drags with this MIME type.
                            val draggedImageData = dragEvent.localState as DraggedImageData
                            projectEditorViewModel.removeImageOnPage(
                                draggedImageData.positionIndex,
                                draggedImageData.pageIndex
                            )
                        }
                        // Grows from 52 dp to 60 dp while the dragged image hovers over the
                        // button; the params object is reassigned so the view lays itself out
                        // again.
                        DragEvent.ACTION_DRAG_ENTERED -> {
                            dragDeleteButton?.layoutParams?.apply {
                                width = dragDeleteButtonSizeHovered
                                height = dragDeleteButtonSizeHovered
                            }.also { layoutParams ->
                                dragDeleteButton?.layoutParams = layoutParams
                            }
                        }
                        DragEvent.ACTION_DRAG_EXITED -> {
                            dragDeleteButton?.layoutParams?.apply {
                                width = dragDeleteButtonSizeNormal
                                height = dragDeleteButtonSizeNormal
                            }.also { layoutParams ->
                                dragDeleteButton?.layoutParams = layoutParams
                            }
                        }
                        else -> {
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }

        // Bottom edge region: hovering deeper into it scrolls the list down faster, and leaving it
        // or ending the drag stops the scroll.
        dragScrollDownRegion = view.findViewById(R.id.drag_scroll_down_region)
        dragScrollDownRegion!!.let {

            // Touch drag and drop image during scroll down
            it.setOnDragListener { _, dragEvent ->
                if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
                    it.visibility = View.GONE
                    scrollRecyclerViewWithSpeed(0f)
                    // ACTION_DRAG_ENDED hides the region, stops scrolling and returns false before
                    // the MIME type check.
                    return@setOnDragListener false
                }
                if (dragEvent.clipDescription != null && dragEvent.clipDescription.hasMimeType(
                        SWAP_PHOTO_MIME_TYPE
                    )
                ) {
                    if (dragEvent.action == DragEvent.ACTION_DRAG_EXITED) {
                        scrollRecyclerViewWithSpeed(0f)
                    }

                    if (dragEvent.action == DragEvent.ACTION_DRAG_LOCATION) {
                        // Position within the region maps to a speed from 0 at its top edge to 1
                        // at its bottom. Example: y = 90 in a 120 px region gives 0.75, which the
                        // auto-scroll cubes to about 210 px per cycle downward.
                        val dradProgress = dragEvent.y / it.height
                        scrollRecyclerViewWithSpeed(dradProgress)
                    }
                    true
                } else {
                    false
                }
            }
        }

        // Top edge region, mirroring the bottom one but producing negative speeds that scroll the
        // list upward.
        dragScrollUpRegion = view.findViewById(R.id.drag_scroll_up_region)
        dragScrollUpRegion!!.let {
            it.setOnDragListener { _, dragEvent ->
                if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
                    it.visibility = View.GONE
                    scrollRecyclerViewWithSpeed(0f)
                }
                if (dragEvent.clipDescription != null && dragEvent.clipDescription.hasMimeType(
                        SWAP_PHOTO_MIME_TYPE
                    )
                ) {
                    if (dragEvent.action == DragEvent.ACTION_DRAG_EXITED) {
                        scrollRecyclerViewWithSpeed(0f)
                    }

                    if (dragEvent.action == DragEvent.ACTION_DRAG_LOCATION) {
                        // Maps the region to a speed from -1 at its top edge to 0 at its bottom.
                        // Example: y = 30 in a 120 px region gives (30 - 120) / 120 = -0.75, about
                        // 210 px per cycle upward.
                        val dragProgress = (dragEvent.y - it.height) / it.height
                        scrollRecyclerViewWithSpeed(dragProgress)
                    }
                    true
                } else {
                    false
                }
            }
        }

        // This fragment handles toolbar menu clicks so the preview item, made visible here,
        // reaches onMenuItemClick.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.findViewById<View>(R.id.menu_preview).visibility = View.VISIBLE

        updateZoomEnableState()

        // A second scroll listener that reports the end of scrolling to the view model while not
        // in isOverviewMode.
        pageRecyclerView.addOnScrollListener(onScrollListener)

        // Dispatched last, so any ViewAction the view model emits in response finds every observer
        // and listener already in place.
        projectEditorViewModel.dispatch(ProjectEditorViewEvent.ScreenCreated)
    }

    /**
     * Detaches the adapter, which lives longer than the view, and drops every view reference
     * before the base class tears down the view.
     */
    override fun onDestroyView() {
        _pageRecyclerView?.adapter = null
        _pageRecyclerView = null
        dragScrollDownRegion = null
        dragScrollUpRegion = null
        dragDeleteButton = null
        super.onDestroyView()
    }

    /**
     * Attaches the adapter with empty content first, then fills it from the view model's items
     * LiveData. It also attaches the reorder helper and the pinch-zoom listener to the list.
     */
    private fun setupRecyclerView() {
        bookEditorAdapter.setData(projectEditorViewModel.getBookInfo(), listOf())
        pageRecyclerView.adapter = bookEditorAdapter
        pageRecyclerView.setHasFixedSize(true)
        pageRecyclerView.layoutManager = pagesLayoutManager
        projectEditorViewModel.items.observe(viewLifecycleOwner) { dataItems ->
            dataItems?.let {
                // Every published list gets the trailing item, so the adapter always receives one
                // item more than the view model produced.
                val updatedItems = addSpaceOrAddRemoveItem(it)

                bookEditorAdapter.setData(projectEditorViewModel.getBookInfo(), updatedItems)

                // Requests a new layout after new data; the list is declared fixed-size, which can
                // otherwise skip relayout on content changes.
                pageRecyclerView.requestLayout()
            }
        }

        val newCallback = ReorderPagesTouchHelperCallback(bookEditorAdapter)
        // Long press stays free for the image drag-and-drop; page drags start only through
        // onDragStart.
        newCallback.setLongPressEnabled(false)
        reorderPagesTouchHelper = ItemTouchHelper(newCallback)
        reorderPagesTouchHelper!!.attachToRecyclerView(pageRecyclerView)
        pageRecyclerView.addOnItemTouchListener(pinchZoomItemTouchListener)
    }

    // Appends a trailing space item, or the add/remove pages item in page edit mode
    // unless the book only has one double page increment.
    private fun addSpaceOrAddRemoveItem(itemList: List<BookEditorAdapterItem>): List<BookEditorAdapterItem> {
        // The trailing item gets the next position after the pages. Example: in non-overview mode
        // with one increment, a 200 px sheet height and a 320 px huge spacing, the space item is
        // 320 px tall. A null sheet height counts as 0 for space items, while the add/remove item
        // receives it as it is.
        return buildList {
            addAll(itemList)
            val isOverviewMode = projectEditorViewModel.isOverviewMode
            val hasOneDoublePageIncrement = projectEditorViewModel.hasOneDoublePageIncrement()

            val maxBottomSheetHeight = projectEditorViewModel.maxCollapsedBottomSheetHeight.value

            if (isOverviewMode) {
                add(BookEditorSpaceItem(itemList.size, maxBottomSheetHeight ?: 0))
            } else {
                if (hasOneDoublePageIncrement) {
                    val oneDoublePageIndexHeight = resources.getDimensionPixelSize(R.dimen.spacing_huge)
                    val finalBottomPadding =
                        Math.max(maxBottomSheetHeight ?: 0, oneDoublePageIndexHeight)

                    add(BookEditorSpaceItem(itemList.size, finalBottomPadding))
                } else {
                    add(BookEditorAddRemovePagesItem(itemList.size, maxBottomSheetHeight))
                }
            }
        }
    }

    /**
     * Applies the scroll state stored by onRecyclerViewScrollStateChanged only once, then clears
     * it so later restores keep their own position.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // restore the scroll-state of the RecyclerView when reentering from
        // the preview fragment
        recyclerViewScrollState?.let {
            pagesLayoutManager.onRestoreInstanceState(it)
            recyclerViewScrollState = null
        }
    }

    /**
     * Stores the dragged index before republishing so view holders can render their dragging
     * state, then hands the holder to the touch helper to perform the move.
     */
    override fun onDragStart(viewHolder: RecyclerView.ViewHolder?, draggedIndex: Int) {
        projectEditorViewModel.currentlyDraggedIndex = draggedIndex
        // update item so that logic within the view holder can handle dragging
        projectEditorViewModel.publishEditorItems()
        // Touch Helper actually initiates the drag operation.
        viewHolder?.let { reorderPagesTouchHelper?.startDrag(it) }
    }

    /**
     * The page is moved in the view model first, then republished, so the adapter reflects the new
     * order while the finger is still down.
     */
    override fun onDragMove(oldAdapterPosition: Int, newAdapterPosition: Int) {
        projectEditorViewModel.movePage(oldAdapterPosition, newAdapterPosition)
        // update item so that logic within the view holder can handle dragging
        projectEditorViewModel.publishEditorItems()
    }

    override fun onDragStop() {
        // -1 means no page is being dragged, and the republish lets view holders drop their
        // dragging look.
        projectEditorViewModel.currentlyDraggedIndex = -1
        projectEditorViewModel.publishEditorItems()
    }

    /**
     * Called by the preview fragment; the value waits here until this view is restored.
     */
    override fun onRecyclerViewScrollStateChanged(scrollState: Parcelable?) {
        recyclerViewScrollState = scrollState
    }

    /**
     * The base class handles shared actions first; book-specific add/remove actions, scrolling,
     * refreshes, snackbars and tutorials are routed here.
     */
    override fun handleViewAction(viewAction: ViewAction) {
        super.handleViewAction(viewAction)
        when (viewAction) {
            is BookEditorAddPageViewAction -> handleAddPageViewActions(viewAction)
            is BookEditorRemovePageViewAction -> handleRemovePageViewActions(viewAction)
            is ProjectEditorViewAction.ScrollToBottom -> scrollToBottom()
            is ProjectEditorViewAction.RefreshAfterLayoutChange -> refreshAfterLayoutChange(
                viewAction.pageIndex
            )
            is ProjectEditorViewAction.RefreshAfterColorSchemeChange -> refreshAfterColorSchemeChange()
            is ProjectEditorViewAction.RefreshSettings -> loadProductPrices()
            is ProjectEditorViewAction.HideSnackbar -> hideSnackbar()
            is ProjectEditorViewAction.ShowTutorialLongPress -> showTutorialLongPressWithDelay()
            is ProjectEditorViewAction.ShowTutorialOpenPageEditMode -> showTutorialOpenPageEditModeWithDelay()
            is ProjectEditorViewAction.ShowTutorialUsePageEditMode -> showTutorialUsePageEditMode()
        }
    }

    /**
     * Maps each add-page action to its dialog or snackbar, passing the counts and page numbers the
     * action carries.
     */
    private fun handleAddPageViewActions(viewAction: BookEditorAddPageViewAction) {
        when (viewAction) {
            is BookEditorAddPageViewAction.ShowAddMultiplePagesDialog -> showAddMultiplePagesDialog(
                viewAction.singlePageAddCount,
                viewAction.doublePageIndex,
            )
            is BookEditorAddPageViewAction.ShowAddedPagesSnackbar -> showAddedPagesSnackbar(
                viewAction.singlePageCount,
            )
            BookEditorAddPageViewAction.ShowAddedPagesAndOneMovedSnackbar -> showAddedPagesAndOneMovedSnackbar()
            is BookEditorAddPageViewAction.ShowMovedPageFromEndSnackbar -> showMovedPageFromEndSnackbar(
                viewAction.leftPageNumber,
                viewAction.rightPageNumber,
            )
            BookEditorAddPageViewAction.ShowMaxPageCountDialog -> showMaxPageCountDialog()
        }
    }

    /**
     * Maps each remove-page action to its confirmation dialog or snackbar; the confirmation
     * dialogs dispatch the confirmed event back to the view model.
     */
    private fun handleRemovePageViewActions(viewAction: BookEditorRemovePageViewAction) {
        when (viewAction) {
            is BookEditorRemovePageViewAction.ShowRemovePageDialog -> showRemovePageDialog(
                viewAction.doublePageIndex,
            )
            is BookEditorRemovePageViewAction.ShowRemovePageMinPageCountDialog -> showRemovePageMinPageCountDialog(
                viewAction.doublePageIndex,
            )
            is BookEditorRemovePageViewAction.ShowRemoveMultiplePagesDialog -> showRemoveMultiplePagesDialog(
                viewAction.singlePageCount,
            )
            is BookEditorRemovePageViewAction.ShowRemovedPagesSnackbar -> showRemovedPagesSnackbar(
                viewAction.singlePageCount,
            )
            BookEditorRemovePageViewAction.ShowClearedPageAndMovedToEndSnackbar -> showClearedPageAndAndMovedToEndSnackbar()
        }
    }

    /**
     * The snackbar texts below are formatted from the counts and page numbers given in the view
     * action.
     */
    private fun showAddedPagesSnackbar(singlePageCount: Int) {
        val snackbarText = getString(
            R.string.toast_added_x_pages_at_bottom,
            singlePageCount,
        )
        showSnackbar(snackbarText)
    }

    private fun showAddedPagesAndOneMovedSnackbar() {
        val snackbarText = getString(R.string.toast_add_x_pages_at_bottom_move_one_here)
        showSnackbar(snackbarText)
    }

    private fun showRemovedPagesSnackbar(singlePageCount: Int) {
        val snackbarText = getString(
            R.string.toast_removed_x_pages_at_bottom,
            singlePageCount,
        )
        showSnackbar(snackbarText)
    }

    private fun showMovedPageFromEndSnackbar(leftPageNumber: Int, rightPageNumber: Int) {
        val snackbarText = getString(
            R.string.toast_moved_page_from_bottom,
            leftPageNumber,
            rightPageNumber
        )
        showSnackbar(snackbarText)
    }

    private fun showClearedPageAndAndMovedToEndSnackbar() {
        val snackbarText = getString(R.string.toast_clear_and_moved_page_to_bottom)
        showSnackbar(snackbarText)
    }

    /**
     * Declared as a property so onViewCreated can add the same instance; it runs alongside the
     * selection listener added there.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (!projectEditorViewModel.isOverviewMode &&
                newState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                projectEditorViewModel.dispatch(BookEditorViewEvent.PageEditModeScrollingStopped)
            }
        }
    }

    /**
     * Shows the page count for the project's current product, looked up through the product
     * provider rather than the view model.
     */
    private fun updateNumberOfPagesText() {
        pagesTextView.text = resources.getString(
            R.string.IfoProduct_pages,
            ProductProvider.getBookPageCount(
                projectEditorViewModel.metaProject.productId,
            )
        )
    }

    /**
     * Runs on the view lifecycle's scope, so the coroutine is cancelled and no dialog appears if
     * the view is destroyed during the delay.
     */
    private fun showTutorialLongPressWithDelay() {
        viewLifecycleOwner.lifecycle.coroutineScope
            .launch {
                delay(DELAY_TUTORIAL_LONG_PRESS)
                showTutorialLongPress()
            }
    }

    /**
     * Also bound to the view lifecycle; the coach mark is shown 500 ms after the action arrives.
     */
    private fun showTutorialOpenPageEditModeWithDelay() {
        viewLifecycleOwner.lifecycle.coroutineScope
            .launch {
                delay(DELAY_TUTORIAL_OPEN_PAGE_EDIT_MODE)
                showTutorialOpenPageEditMode()
            }
    }

    /**
     * Points a coach mark at the manage-pages toggle and dispatches the closed event once the user
     * dismisses it.
     */
    private fun showTutorialOpenPageEditMode() {
        val activity = requireActivity()
        val view = requireView().findViewById<View>(R.id.manage_pages_manage_toggle)
        val title = R.string.editor_tutorial_open_manage_pages_title
        val description = R.string.editor_tutorial_open_manage_pages_description
        val offsetPadding = resources.getDimensionPixelSize(R.dimen.spacing_medium)

        activity.showCoachMark(
            CoachMarkTarget(
                view,
                title,
                description,
                offsetPadding,
            ),
        ) {
            projectEditorViewModel.dispatch(BookEditorTutorialViewEvent.TutorialOpenPageEditModeClosed)
        }
    }

    /**
     * Waits for the list to lay out and for item animations to finish before looking for a page
     * whose add, remove and move buttons are fully visible. It dispatches NotShown when no such
     * page exists or the list is still scrolling, so the view model always learns the outcome.
     */
    private fun showTutorialUsePageEditMode() {
        pageRecyclerView.post {
            pageRecyclerView.itemAnimator?.isRunning {
                if (pageRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val views = findFirstOrLastCompletelyVisiblePageManagementViews()

                    if (views == null) {
                        projectEditorViewModel.dispatch(BookEditorTutorialViewEvent.TutorialUsePageEditModeNotShown)
                        return@isRunning
                    }

                    val offsetPadding = resources.getDimensionPixelSize(R.dimen.spacing_medium)

                    val title1 = R.string.editor_tutorial_add_page_title
                    val description1 = R.string.editor_tutorial_add_page_description
                    val title2 = R.string.editor_tutorial_delete_page_title
                    val description2 = R.string.editor_tutorial_delete_page_description
                    val title3 = R.string.editor_tutorial_move_page_title
                    val description3 = R.string.editor_tutorial_move_page_description

                    // The three coach marks run in order (add, delete, move), and the closed event
                    // is dispatched only when the whole sequence ends.
                    requireActivity().showCoachMarkSequence(
                        listOf(
                            CoachMarkTarget(
                                views.addPageView,
                                title1,
                                description1,
                                offsetPadding,
                            ),
                            CoachMarkTarget(
                                views.removePageView,
                                title2,
                                description2,
                                offsetPadding,
                            ),
                            CoachMarkTarget(
                                views.movePageView,
                                title3,
                                description3,
                                offsetPadding,
                            ),
                        ),
                    ) {
                        projectEditorViewModel.dispatch(BookEditorTutorialViewEvent.TutorialUsePageEditModeClosed)
                    }
                } else {
                    projectEditorViewModel.dispatch(BookEditorTutorialViewEvent.TutorialUsePageEditModeNotShown)
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the positive button is the only way out and the closed
     * event is always dispatched when it goes away.
     */
    private fun showTutorialLongPress() {
        val dialogLayout = DialogEditorTutorialBinding.inflate(requireActivity().layoutInflater)

        // Set dialog title and message
        dialogLayout.title.setText(getString(R.string.editor_tutorial_long_press_title))
        dialogLayout.message.setText(getString(R.string.editor_tutorial_long_press_description))
        dialogLayout.message.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            ContextCompat.getDrawable(requireContext(), R.drawable.editor_tutorial_long_press)
        )

        AlertDialog.Builder(requireContext())
            .setView(dialogLayout.root)
            .setPositiveButton(R.string.ok) { _, _ ->
                projectEditorViewModel.dispatch(BookEditorTutorialViewEvent.TutorialLongPressClosed)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Tries the first fully visible item, then the last one; it returns null if neither shows all
     * three page management buttons.
     */
    private fun findFirstOrLastCompletelyVisiblePageManagementViews(): PageManagementViews? {
        val layoutManager = pageRecyclerView.layoutManager as LinearLayoutManager?

        val firstCompletelyVisibleItemPosition =
            layoutManager?.findFirstCompletelyVisibleItemPosition()

        val firstViews = getPageManagementViewsIfVisible(layoutManager, firstCompletelyVisibleItemPosition)

        if (firstViews == null) {
            val lastCompletelyVisibleItemPosition =
                layoutManager?.findLastCompletelyVisibleItemPosition()
            return getPageManagementViewsIfVisible(layoutManager, lastCompletelyVisibleItemPosition)
        }

        return firstViews
    }

    private fun getPageManagementViewsIfVisible(
        layoutManager: RecyclerView.LayoutManager?,
        position: Int?,
    ): PageManagementViews? {
        // A null position (no layout manager) or NO_POSITION (nothing fully visible) yields no
        // views.
        if (position == null || position == RecyclerView.NO_POSITION) {
            return null
        }

        val itemView = layoutManager?.findViewByPosition(position)

        val addPageView = itemView?.findViewById<View>(R.id.book_page_add_button)
        val removePageView = itemView?.findViewById<View>(R.id.book_page_remove_button)
        val movePageView = itemView?.findViewById<View>(R.id.book_page_move_button)

        // A missing button counts the same as a hidden one, since a null view's visibility
        // compares as not VISIBLE.
        return if ((addPageView?.visibility != View.VISIBLE) ||
            (removePageView?.visibility != View.VISIBLE) ||
            (movePageView?.visibility != View.VISIBLE)
        ) {
            null
        } else {
            PageManagementViews(addPageView, removePageView, movePageView)
        }
    }

    /**
     * The add and remove clicks below only dispatch events; the view model decides whether to act
     * at once or answer with a dialog or snackbar action.
     */
    override fun onAddPageClicked(doublePageIndex: Int) {
        projectEditorViewModel.dispatch(BookEditorAddPageViewEvent.AddPage(doublePageIndex))
    }

    override fun onAddMultiplePagesClicked() {
        projectEditorViewModel.dispatch(BookEditorAddPageViewEvent.AddMultiplePages)
    }

    override fun onRemovePageClicked(doublePageIndex: Int) {
        projectEditorViewModel.dispatch(BookEditorRemovePageViewEvent.RemovePage(doublePageIndex))
    }

    override fun onRemoveMultiplePagesClicked() {
        projectEditorViewModel.dispatch(BookEditorRemovePageViewEvent.RemoveMultiplePages)
    }

    /**
     * Confirming dispatches the add for the given double page; cancelling dispatches an explicit
     * cancel event, unlike the remove dialogs, whose cancel does nothing.
     */
    private fun showAddMultiplePagesDialog(singlePageAmount: Int, doublePageIndex: Int) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_pages_alert_dialog_title)
            .setMessage(getString(R.string.add_pages_alert_dialog_message, singlePageAmount))
            .setPositiveButton(R.string.add_pages_alert_dialog_pos_button) { _, _ ->
                projectEditorViewModel.dispatch(BookEditorAddPageViewEvent.AddPageConfirmed(doublePageIndex))
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                projectEditorViewModel.dispatch(BookEditorAddPageViewEvent.AddPageCanceled)
            }
        alertDialogBuilder.show()
    }

    /**
     * An informational dialog only; dismissing it dispatches nothing.
     */
    private fun showMaxPageCountDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.book_max_pages_alert_dialog_title)
            .setMessage(R.string.book_max_pages_alert_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
            }.show()
    }

    /**
     * Only the positive button dispatches; cancel just closes the dialog.
     */
    private fun showRemoveMultiplePagesDialog(singlePageAmount: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_pages_alert_dialog_title)
            .setMessage(getString(R.string.remove_pages_alert_dialog_message, singlePageAmount))
            .setPositiveButton(R.string.remove_pages_alert_dialog_pos_button) { _, _ ->
                projectEditorViewModel.dispatch(BookEditorRemovePageViewEvent.RemoveMultiplePagesConfirmed)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }.show()
    }

    /**
     * Confirming dispatches removal of the given double page.
     */
    private fun showRemovePageDialog(doublePageIndex: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.editor_managePages_confirmDeletePage_title)
            .setMessage(R.string.editor_managePages_confirmDeletePage_message)
            .setPositiveButton(R.string.editor_managePages_confirmDeletePage_confirmAction) { _, _ ->
                projectEditorViewModel.dispatch(BookEditorRemovePageViewEvent.RemovePageConfirmed(doublePageIndex))
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }.show()
    }

    /**
     * Same confirmation as showRemovePageDialog but with the minimum page count message;
     * confirming dispatches the min-page-count variant of the event.
     */
    private fun showRemovePageMinPageCountDialog(doublePageIndex: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.editor_managePages_confirmDeletePage_title)
            .setMessage(R.string.editor_managePages_minNumberOfPages_message_booklet)
            .setPositiveButton(R.string.editor_managePages_confirmDeletePage_confirmAction) { _, _ ->
                projectEditorViewModel.dispatch(
                    BookEditorRemovePageViewEvent.RemovePageMinPageCountConfirmed(
                        doublePageIndex
                    )
                )
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }.show()
    }

    /**
     * Pinch zoom is available only while isOverviewMode is true.
     */
    private fun updateZoomEnableState() {
        pinchZoomItemTouchListener.setEnabled(projectEditorViewModel.isOverviewMode)
    }

    /**
     * Result callback from EditTextFragment. A missing entry is inserted asynchronously on the io
     * scheduler and the list is refreshed on the main thread; an existing one is updated at once,
     * refreshed, and checked for overlong or oversized text.
     */
    override fun onTextChanged(
        textConfig: TextConfig,
        pageIndex: Int,
        positionIndex: Int,
        isOnLeftPage: Boolean,
    ) {
        val textEntry =
            projectEditorViewModel
                .getTextEntry(pageIndex, positionIndex, isOnLeftPage)

        if (textEntry == null) {
            projectEditorViewModel.insertTextEntry(
                textConfig,
                pageIndex,
                positionIndex,
                isOnLeftPage
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setupEditorLayout()
                }
        } else {
            projectEditorViewModel
                .updateTextEntry(
                    textConfig,
                    pageIndex,
                    positionIndex,
                    isOnLeftPage
                )
            setupEditorLayout()

            projectEditorViewModel
                .checkTextTooLongOrTooLarge()
        }
    }

    /**
     * Places new images on the io scheduler, then on the main thread republishes images, runs the
     * low-resolution check and refreshes the list.
     */
    override fun positiveAutomaticPlacingClick() {
        projectEditorViewModel.automaticallyAddNewImages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                projectEditorViewModel.publishAllProjectImages()
                projectEditorViewModel.checkLowResolution()

                setupEditorLayout()
            }
    }

    /**
     * Resets any pinch zoom and republishes only the changed page.
     */
    private fun refreshAfterLayoutChange(pageIndex: Int) {
        resetZoomState()

        setupEditorLayout(pageIndex)
    }

    /**
     * A color scheme change can affect every page, so all items are republished after the zoom
     * reset.
     */
    private fun refreshAfterColorSchemeChange() {
        resetZoomState()

        setupEditorLayout()
    }

    private fun setupEditorLayout() {
        projectEditorViewModel.publishEditorItems()
    }

    private fun setupEditorLayout(pageIndex: Int) {
        projectEditorViewModel.publishEditorItem(pageIndex)
    }

    /**
     * Adds a drag-and-drop overlay over one image slot, only while isOverviewMode is true. A long
     * press starts the drag, the overlay accepts drops for a swap, and a hover border is drawn
     * once the overlay has its size.
     */
    override fun initDragAndDropImage(
        projectPageManager: ProjectPageManager,
        editorLayout: EditorLayout,
        imagePageElement: UserImagePageElement,
        width: Int,
        height: Int,
        pageIndex: Int,
        positionIndex: Int,
    ) {
        if (projectEditorViewModel.isOverviewMode) {
            // The element's own cut margins take precedence over the page config's cut insets.
            val cutInsets = imagePageElement.element?.cutMargins
                ?: projectPageManager.pageConfig.cutInsets

            val layout = projectPageManager
                .inflateUiOverlayView(
                    imagePageElement,
                    FrameLayout::class.java,
                    cutInsets,
                    width,
                    height,
                    false
                ) as FrameLayout

            val imageView = projectPageManager
                .getViewForPageElement<View>(imagePageElement)

            // Long press starts a drag only when the slot holds an image configuration, but it
            // always consumes the event by returning true.
            imageView.setOnLongClickListener {
                val imageConfig = imagePageElement.imageConfig

                if (imageConfig != null) {
                    // The source image is dimmed while dragged; resetImageDragged restores full
                    // alpha.
                    imageView.alpha = 0.5f
                    startImageDrag()

                    // The clip carries no real payload; its MIME type marks it as a photo swap,
                    // and the real data travels in the local state.
                    val dragItem = ClipData.Item("Drag Image")
                    val data = ClipData(
                        "Drag Image",
                        arrayOf(SWAP_PHOTO_MIME_TYPE),
                        dragItem
                    )

                    startDragAndDrop(
                        it,
                        data,
                        imagePageElement,
                        pageIndex,
                        positionIndex
                    )
                }
                true
            }

            // Returns false so clicks and long clicks still reach the view. DOWN clears the drag
            // flag and UP resets the drag visuals when the finger lifts.
            imageView.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    dragEventStarted = false
                }

                logTouchEvent(motionEvent)
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    resetImageDragged(view)
                }
                false
            }

            // The drop target for this slot: only swap-typed drags are accepted, and any other
            // drag clears the drag state and is rejected.
            layout.setOnDragListener { _, dragEvent ->
                logDragEvent(dragEvent)
                if (dragEvent.clipDescription?.hasMimeType(SWAP_PHOTO_MIME_TYPE) == true) {
                    when (dragEvent.action) {
                        DragEvent.ACTION_DROP -> {
                            val draggedImageData = dragEvent.localState as DraggedImageData

                            val originImagePageElement =
                                draggedImageData.userImagePageElement
                            val originPageIndex = draggedImageData.pageIndex
                            val originPositionIndex =
                                draggedImageData.positionIndex

                            // Dropping an image on its own slot changes nothing.
                            if (originPageIndex == pageIndex &&
                                originPositionIndex == positionIndex
                            ) {
                                // Same position as target, do nothing
                                return@setOnDragListener true
                            }

                            handleDragAndDrop(
                                originImagePageElement,
                                originPageIndex,
                                originPositionIndex,
                                imagePageElement,
                                pageIndex,
                                positionIndex
                            )
                        }
                        else -> {
                        }
                    }
                    true
                } else {
                    resetImageDragged(imageView)
                    false
                }
            }

            // The corner radius is turned into a ratio of the element's smaller side, so it scales
            // with the on-screen size.
            val radius = imagePageElement.cornerRadius.toFloat()

            val borderRadiusRatio = radius / min(
                imagePageElement.width,
                imagePageElement.height
            )

            // Posted because the image view's size is known only after layout; it stops if the
            // fragment has lost its context by then.
            layout.post {
                val context = this.context ?: return@post

                val strokeSize = context.resources
                    .getDimensionPixelSize(R.dimen.editor_drag_and_drop_target_stroke_width) / 2f

                // Example: radius 20 on a 200x400 element gives 0.1, so a 300x600 view gets 30 px
                // minus half the stroke width, keeping the stroke inside the rounded edge.
                val borderRadiusPx =
                    borderRadiusRatio * min(imageView.width, imageView.height) - strokeSize

                DesignUtil.setForeground(
                    layout,
                    DrawableUtil
                        .createHoveredImageBorderDrawable(context, borderRadiusPx)
                )
            }

            editorLayout.addView(layout)
        }
    }

    /**
     * Enters drag mode: it hides the bottom sheet bar, gives haptic feedback, closes any open
     * sheet and shows the scroll regions and delete button. The regions hide themselves on
     * DRAG_ENDED and the delete button hides in resetImageDragged.
     */
    private fun startImageDrag() {
        showBottomSheetBar(false)
        vibrate()
        projectEditorViewModel.activeBottomSheet.value = ActiveBottomSheet.NONE
        dragScrollDownRegion?.visibility = View.VISIBLE
        dragScrollUpRegion?.visibility = View.VISIBLE
        dragDeleteButton?.visibility = View.VISIBLE
    }

    private fun vibrate() {
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.oneShotVibrate()
    }

    /**
     * Captures the started flag before clearing it, so the posted block logs the reset only for a
     * drag that really began. Posting defers the cleanup until the current event dispatch is done.
     */
    private fun resetImageDragged(view: View?) {
        val wasDragEventStarted = dragEventStarted

        dragEventStarted = false

        view?.post {
            ViewCompat.cancelDragAndDrop(view)
            view.alpha = 1f

            dragDeleteButton?.layoutParams?.apply {
                width = dragDeleteButtonSizeNormal
                height = dragDeleteButtonSizeNormal
            }.also { layoutParams ->
                dragDeleteButton?.layoutParams = layoutParams
            }
            dragDeleteButton?.visibility = View.GONE
            showBottomSheetBar(true)

            if (wasDragEventStarted) {
                logDragMessage("DragAndDropState " + "Reset")
            }
        }
    }

    /**
     * Swaps two slots. If the target holds an image, that image is centered into the origin slot;
     * otherwise the origin slot is emptied. The origin image is then centered into the target
     * slot. Both inserts run on the io scheduler and republish the list on the main thread.
     */
    private fun handleDragAndDrop(
        originImagePageElement: UserImagePageElement,
        originPageIndex: Int,
        originPositionIndex: Int,
        targetImagePageElement: UserImagePageElement,
        targetPageIndex: Int,
        targetPositionIndex: Int,
    ) {
        var additionalInfo = ""

        val targetImage = targetImagePageElement.imageConfig?.image

        // The " (empty)" suffix marks, in the log only, a drop onto a slot without an image.
        if (targetImage == null) {
            additionalInfo = " (empty)"
        }

        val originDescription = "[$originPageIndex,$originPositionIndex]"
        val targetDescription = "[$targetPageIndex,$targetPositionIndex]"

        appLogger.logMessage(
            tagName,
            "Swapping images: $originDescription --> $targetDescription $additionalInfo"
        )

        if (targetImage != null) {
            projectEditorViewModel.insertImageCentered(
                targetImage,
                originPageIndex,
                originPositionIndex
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    projectEditorViewModel.publishEditorItems()
                }, {
                    appLogger.logError(
                        tagName,
                        "Error loading image",
                        it
                    )
                })
        } else {
            appLogger.logMessage(
                tagName,
                "Removing image from origin"
            )

            projectEditorViewModel.removeImageOnPage(
                originPositionIndex,
                originPageIndex
            )
        }

        appLogger.logMessage(
            tagName,
            "Centering origin into target image"
        )

        // The origin slot always had an image, since a drag starts only when its configuration is
        // present.
        projectEditorViewModel
            .insertImageCentered(
                originImagePageElement.imageConfig?.image!!,
                targetPageIndex,
                targetPositionIndex,
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                appLogger.logError(
                    tagName,
                    "Error loading image",
                    it
                )
            }
            .subscribe {
                // Posted to the list so the republish happens after pending layout work.
                pageRecyclerView.post {
                    projectEditorViewModel.publishEditorItems()

                    appLogger.logMessage(
                        tagName,
                        "Image successfully swapped"
                    )
                }
            }
    }

    /**
     * Wraps the origin slot into DraggedImageData as the drag's local state and draws the shadow
     * from the image configuration. Flags of 0 leave out DRAG_FLAG_GLOBAL, so only this app's
     * views receive the drag.
     */
    private fun startDragAndDrop(
        view: View,
        data: ClipData,
        userImagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
    ) {
        val draggedImageData =
            DraggedImageData(
                userImagePageElement,
                pageIndex,
                positionIndex
            )

        val imageConfig = userImagePageElement.imageConfig!!

        ViewCompat.startDragAndDrop(
            view,
            data,
            ImageDragShadowBuilder(view, imageConfig, appCenterSdk),
            draggedImageData,
            0
        )
    }

    /**
     * Active only in isOverviewMode: the first tap selects the image slot and a tap on the already
     * selected slot opens the crop editor.
     */
    override fun initEditImageOnClickListener(
        viewHeight: Int,
        imageView: View,
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
    ) {
        if (projectEditorViewModel.isOverviewMode) {
            imageView.setOnClickListener {
                if (projectEditorViewModel.isImageSelected(
                        pageIndex,
                        positionIndex
                    )
                ) {
                    editImage(imagePageElement, pageIndex, positionIndex)
                } else {
                    selectImage(
                        imagePageElement,
                        pageIndex,
                        positionIndex,
                        viewHeight
                    )
                }
            }
        }
    }

    /**
     * Asks the view model to select the slot, passing how far the list may scroll to bring the
     * item into view. Example: an 1800 px list and a 1200 px item give 600.
     */
    private fun selectImage(
        userImagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
        viewHeight: Int,
    ) {
        val targetScrollDistance = pageRecyclerView.height - viewHeight

        projectEditorViewModel.selectImageOnPage(
            userImagePageElement,
            pageIndex,
            positionIndex,
            targetScrollDistance
        )
    }

    /**
     * In isOverviewMode a tap opens EditTextFragment for this text element. It stops silently when
     * no page config or editable rectangle is available, and the fragment reports back through
     * onTextChanged.
     */
    override fun initEditTextOnClickListener(
        view: View,
        textPageElement: TextPageElement,
        pageIndex: Int,
        positionIndex: Int,
        isOnLeftPage: Boolean,
    ) {
        if (projectEditorViewModel.isOverviewMode) {
            view.setOnClickListener {
                val pageConfig = createPageConfig(pageIndex) ?: return@setOnClickListener

                val rect = pageConfig
                    .getVisibleRectForTextEditing(textPageElement) ?: return@setOnClickListener

                resetSheetAndPageSelection()

                // The negated rotation lets the editor show the text upright.
                val fragment = EditTextFragment
                    .newInstance(
                        pageConfig,
                        rect,
                        pageIndex,
                        positionIndex,
                        isOnLeftPage,
                        intArrayOf(),
                        -textPageElement.rotateAngle.toFloat(),
                        textPageElement.pageElementId,
                    )

                // Uses the base fragment's back stack name, unlike the preview transaction, which
                // uses this class's TAG.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(ProjectEditorFragment.TAG)
                    .commit()
            }
        }
    }

    /**
     * Resets pinch zoom only when the list is actually zoomed.
     */
    private fun resetZoomState() {
        if (pinchZoomItemTouchListener.isZoomed) {
            pinchZoomItemTouchListener.reset()
        }
    }

    /**
     * Lets the zoom listener adjust to the opened sheet, but only in isOverviewMode and when some
     * sheet is open.
     */
    private fun resetZoomState(it: ActiveBottomSheet) {
        if (projectEditorViewModel.isOverviewMode && it != ActiveBottomSheet.NONE) {
            pinchZoomItemTouchListener.resetZoomState(it)
        }
    }

    /**
     * Clears the open sheet, the selected page and the selected position, ready for leaving this
     * screen.
     */
    private fun resetSheetAndPageSelection() {
        projectEditorViewModel.activeBottomSheet.value = ActiveBottomSheet.NONE
        projectEditorViewModel.selectedPageIndex.value = null
        projectEditorViewModel.selectedPositionIndex.value = 0
    }

    /**
     * Selects an image on the page in the focus zone. The current position index is kept when that
     * page has enough image elements, otherwise it falls back to the first element, and the shared
     * fallback element is used when the page has none. Position 0 is a cover page holder only when
     * the book has a cover.
     */
    override fun selectFirstImageInFocusZone() {
        findItemPositionInFocusZone()?.let { position ->
            pageRecyclerView.findViewHolderForAdapterPosition(position)?.let {
                val height = it.itemView.height

                val pageElement: UserImagePageElement
                var selectedPositionIndex = projectEditorViewModel.selectedPositionIndex.value ?: 0

                if (projectEditorViewModel.hasCover && position == 0) {
                    val coverPageViewHolder =
                        it as BookEditorAdapter.CoverPageViewHolder

                    val elements = coverPageViewHolder.imagePageElements

                    pageElement = if (elements.isEmpty()) {
                        fallbackUserImagePageElement
                    } else {
                        // Example: with 3 elements and a selected index of 5, the index falls back
                        // to 0 and that value is stored back.
                        val i = if (elements.size > selectedPositionIndex) selectedPositionIndex else 0
                        elements[i].also { selectedPositionIndex = i }
                    }
                } else {
                    val viewHolder =
                        it as BookEditorAdapter.InnerPageViewHolder

                    val elements = viewHolder.imagePageElements

                    pageElement = if (elements.isEmpty()) {
                        fallbackUserImagePageElement
                    } else {
                        val i = if (elements.size > selectedPositionIndex) selectedPositionIndex else 0
                        elements[i].also { selectedPositionIndex = i }
                    }
                }

                selectImage(pageElement, position, selectedPositionIndex, height)
            }
        }
    }

    /**
     * Selects the page in the focus zone and passes the scroll distance that would fit it into the
     * list's height.
     */
    private fun selectFirstPageInFocusZone() {
        findItemPositionInFocusZone()?.let { position ->
            pageRecyclerView.findViewHolderForAdapterPosition(position)?.let {
                val targetScrollDistance = pageRecyclerView.height - it.itemView.height

                projectEditorViewModel.selectPage(position, targetScrollDistance)
            }
        }
    }

    /**
     * Returns the first visible adapter position whose item top lies within half the item's height
     * of the list top. Example: an 800 px item at y = -300 qualifies, while one at y = -450 does
     * not.
     */
    private fun findItemPositionInFocusZone(): Int? {
        if (pageRecyclerView.adapter == null) {
            return null
        }

        val start = pagesLayoutManager.findFirstVisibleItemPosition()
        val end = pagesLayoutManager.findLastVisibleItemPosition()

        for (position in start until end) {
            val viewHolder = pageRecyclerView.findViewHolderForAdapterPosition(position)

            if (viewHolder != null) {
                val viewHeight = viewHolder.itemView.height

                val y = viewHolder.itemView.y

                if (y < (viewHeight / 2.0f) && y > -viewHeight / 2.0f) {
                    return position
                }
            }
        }
        return null
    }

    /**
     * Sets the speed for the auto-scroll loop, starting it when needed; a speed of 0 clears
     * everything queued on the shared handler and thereby ends the loop.
     */
    private fun scrollRecyclerViewWithSpeed(speed: Float) {
        scrollSpeed = speed
        val handler = scrollHandler

        if (speed == 0f) {
            handler.removeCallbacksAndMessages(null)
            return
        }

        // The empty message 499 serves as a running marker: while one is queued, a new call only
        // updates scrollSpeed instead of starting a second loop.
        val messageId = 499
        // Only post the scroll runnable if it isn't already running.
        if (!handler.hasMessages(messageId)) {
            val refreshSpeedFrequency = 100L
            // Marks the scroll runnable as running
            handler.sendEmptyMessageDelayed(messageId, refreshSpeedFrequency)

            val scrollRecyclerView = object : Runnable {
                val maxPixelsToScrollWithinOneSpeedRefreshCycle = 500

                override fun run() {
                    // Cubing keeps the sign and makes speed rise slowly near the region edge.
                    // Example: 0.5 scrolls 62 px per 100 ms cycle, while 1 scrolls 500 px.
                    val scrollY =
                        (scrollSpeed * scrollSpeed * scrollSpeed * maxPixelsToScrollWithinOneSpeedRefreshCycle).toInt()
                    // A linear interpolator over exactly one cycle's duration keeps consecutive
                    // scrolls joined at a steady pace.
                    pageRecyclerView.smoothScrollBy(
                        0,
                        scrollY,
                        Interpolator { it },
                        refreshSpeedFrequency.toInt()
                    )
                    handler.postDelayed(this, refreshSpeedFrequency)
                    // Keeps the running marker alive
                    handler.sendEmptyMessageDelayed(
                        messageId,
                        refreshSpeedFrequency
                    )
                }
            }
            handler.post(scrollRecyclerView)
        }
    }

    /**
     * Falls back to the view model's selected page when no index is given. The smooth snap waits
     * 100 ms and reads the nullable field, so it does nothing if the view is gone by then.
     */
    private fun scrollToSelectedPage(pageIndex: Int? = null) {
        val selectedPageIndex = pageIndex ?: projectEditorViewModel.selectedPageIndex.value

        selectedPageIndex?.let {
            scrollHandler.postDelayed({
                _pageRecyclerView?.smoothSnapToPosition(it)
            }, SCROLL_TO_SELECTED_PAGE_DELAY)
        }
    }

    /**
     * Scrolls to the last adapter item, which is always the trailing item appended by
     * addSpaceOrAddRemoveItem.
     */
    private fun scrollToBottom() {
        pageRecyclerView.post {
            val context = pageRecyclerView.context

            val linearSmoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Returns milliseconds per pixel. Example: at 400 dpi, 50 / 400 = 0.125 ms, so
                    // 1000 px take about 125 ms.
                    return SCROLL_TO_BOTTOM_SPEED_MILLIS_PER_INCH / displayMetrics.densityDpi
                }
            }

            pageRecyclerView.adapter?.let {
                linearSmoothScroller.targetPosition = it.itemCount - 1

                pageRecyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
            }
        }
    }

    /**
     * Opens the crop screen only for slots with an image, passing the page's masks, its dpi and
     * its minimum image dpi. The result arrives in onActivityResult with REQUEST_CODE_EDIT_IMAGE.
     */
    private fun editImage(
        userImagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
    ) {
        if (userImagePageElement.imageConfig == null) {
            return
        }

        val pageConfig = createPageConfig(pageIndex) as BookPageConfig

        UCropUtils.startUcrop(
            this,
            REQUEST_CODE_EDIT_IMAGE,
            userImagePageElement,
            pageIndex,
            positionIndex,
            pageConfig.getMaskDrawablesOf(userImagePageElement),
            pageConfig.dpi,
            pageConfig.minimumImageDpi.toFloat(),
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled crops and results without data leave the project unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        // The crop result carries the new image matrix plus the page and element indices, both
        // read with 0 as the default.
        val serializableExtra = data.getSerializableExtra("com.yalantis.ucrop.ImageMatrix")
        val imageMatrix = serializableExtra as Matrix

        if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
            val pageIndex = data.getIntExtra(
                "com.yalantis.ucrop.PageIndex",
                0
            )
            val positionIndex = data.getIntExtra(
                "com.yalantis.ucrop.ElementIndex",
                0
            )

            projectEditorViewModel.updateImageEntryMatrix(
                imageMatrix,
                pageIndex,
                positionIndex
            )

            // All items are republished after the matrix update so the cropped image shows.
            setupEditorLayout()
        }
    }

    /**
     * Setting dragEventStarted on ACTION_DRAG_STARTED lets logTouchEvent log touches only while a
     * drag is active.
     */
    private fun logDragEvent(dragEvent: DragEvent) {
        when {
            dragEvent.action == DragEvent.ACTION_DRAG_STARTED -> {
                dragEventStarted = true
                logDragMessage("DragAndDropState " + "DragEvent.ACTION_DRAG_STARTED")
            }
            dragEvent.action == DragEvent.ACTION_DROP -> logDragMessage("DragAndDropState " + "DragEvent.ACTION_DROP")
            else -> {
                val dragAction = when (dragEvent.action) {
                    DragEvent.ACTION_DRAG_LOCATION -> "DragEvent.ACTION_DRAG_LOCATION"
                    DragEvent.ACTION_DRAG_ENDED -> "DragEvent.ACTION_DRAG_ENDED"
                    DragEvent.ACTION_DRAG_ENTERED -> "DragEvent.ACTION_DRAG_ENTERED"
                    DragEvent.ACTION_DRAG_EXITED -> "DragEvent.ACTION_DRAG_EXITED"
                    else -> "Unknown DRAG_ACTION (${dragEvent.action})"
                }

                logDragMessage("DragAndDropState $dragAction")
            }
        }
    }

    /**
     * Touch events are logged only while a drag has started, so ordinary taps leave no trace.
     */
    private fun logTouchEvent(motionEvent: MotionEvent) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> if (dragEventStarted) {
                logDragMessage("DragAndDropState " + "MotionEvent.ACTION_DOWN")
            }
            MotionEvent.ACTION_UP -> if (dragEventStarted) {
                logDragMessage("DragAndDropState " + "MotionEvent.ACTION_UP")
            }
            MotionEvent.ACTION_CANCEL -> if (dragEventStarted) {
                logDragMessage("DragAndDropState " + "MotionEvent.ACTION_CANCEL")
            }
            else -> {
                val dragAction = when (motionEvent.action) {
                    MotionEvent.ACTION_MOVE -> "MotionEvent.ACTION_MOVE"
                    MotionEvent.ACTION_POINTER_DOWN -> "MotionEvent.ACTION_POINTER_DOWN"
                    MotionEvent.ACTION_POINTER_UP -> "MotionEvent.ACTION_POINTER_UP"
                    else -> "Unknown TOUCH_ACTION (${motionEvent.action})"
                }

                if (dragEventStarted) {
                    logDragMessage("DragAndDropState $dragAction")
                }
            }
        }
    }

    private var previousLogMessage: String = ""

    /**
     * Logs only in dev mode and skips a message equal to the previous one, so the stream of
     * repeated ACTION_DRAG_LOCATION or ACTION_MOVE events collapses into a single line.
     */
    private fun logDragMessage(message: String) {
        if (isDevModeEnabled && previousLogMessage != message) {
            previousLogMessage = message
            appLogger.logMessage(tagName, message)
        }
    }

    companion object {
        private const val REQUEST_CODE_EDIT_IMAGE = 1
        /**
         * Every drag listener on this screen filters on this type, keeping foreign drags away from
         * the swap and delete targets.
         */
        private const val SWAP_PHOTO_MIME_TYPE =
            "application/ifo-swap-photo-mime-type"
        private val TAG: String? = BookEditorFragment::class.qualifiedName
        private const val SCROLL_TO_SELECTED_PAGE_DELAY = 100L
        private const val DELAY_TUTORIAL_LONG_PRESS = 500L
        private const val DELAY_TUTORIAL_OPEN_PAGE_EDIT_MODE = 500L
        private const val SCROLL_TO_BOTTOM_SPEED_MILLIS_PER_INCH = 50f

        /**
         * Stores the project and the new-project flag in the arguments bundle under the keys the
         * base editor fragment reads them from.
         */
        fun newInstance(metaProject: MetaProject?, isNewProject: Boolean): BookEditorFragment {
            return BookEditorFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("arg_meta_project", metaProject)
                        putBoolean("arg_new_project", isNewProject)
                    }
                }
        }
    }
}
