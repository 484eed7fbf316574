/*
 * Base fragment for an editor bottom sheet: it inflates the content and header layouts given by a
 * subclass into one shared sheet layout, sets up a BottomSheetBehavior, and keeps the UI and the
 * shared ProjectEditorViewModel in step through behavior callbacks. onCreate resolves the view
 * model from the MetaProject argument, so it must run before any tab check. onViewCreated builds
 * the behavior and registers the chevron and properties callbacks, and a subclass may register a
 * padding callback later through addTabInnerPaddingController. Most callbacks act only while this
 * fragment's tab is the view model's activeBottomSheet value, or, for published properties, while
 * no tab is. onDestroyView unregisters every callback and drops all view-bound references.
 */
package com.obvibex.photoservice.editor.bottomsheet

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.obvibex.photoservice.core.android.AndroidVersion
import com.obvibex.photoservice.editor.ProjectEditorViewModel
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil
import com.obvibex.photoservices.roomforproducts.R
import kotlin.math.max

/**
 * A resource id of 0 in any of these layout slots means nothing is inflated into that slot.
 */
abstract class BottomSheetFragment(
    val contentLayoutRes: Int,
    val leftHeaderLayoutRes: Int,
    val rightHeaderLayoutRes: Int,
) : Fragment(R.layout.bottom_sheet_base) {

    companion object {
        /**
         * Argument key for the MetaProject. onCreate needs it and throws if it is absent.
         */
        const val META_PROJECT_EXTRA = "META_PROJECT_EXTRA"
        /**
         * Bundle key for the last settled sheet state, which onViewCreated restores.
         */
        private const val SAVED_STATE_SHEET_STATE = "SAVED_STATE_SHEET_STATE"
    }

    /**
     * Assigned in onCreate; isTabSelected and isNoTabSelected throw if they are called before
     * that.
     */
    lateinit var projectEditorViewModel: ProjectEditorViewModel

    private var tabInnerPaddingController: TabInnerPaddingController? = null
    private var chevronStateController: BottomSheetChevronStateController? = null
    private var sheetPropertiesController: SheetPropertiesController? = null
    /**
     * This is null before onViewCreated and after onDestroyView, so the state helpers return false
     * during those periods.
     */
    var bottomSheet: BottomSheetBehavior<LinearLayout>? = null
    /**
     * This is read as the peek height in onViewCreated and as the visible collapsed height in the
     * padding math; it starts at 0.
     */
    var collapsedHeight = 0
    var toolbarHeight = 0f
    var bottomSheetMaxHeightCollapsed = 0f

    /**
     * This replaces whatever the container holds. The back stack entry is named after the class,
     * so popping it restores the previous content.
     */
    fun init(containerViewId: Int, fragmentManager: FragmentManager, tag: String?, addToBackStack: Boolean = true) {
        val ft = fragmentManager.beginTransaction()
            .replace(
                containerViewId, this,
                tag,
            )
        if (addToBackStack) ft.addToBackStack(javaClass.canonicalName)
        ft.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metaProject = requireArguments().getParcelable<MetaProject>(META_PROJECT_EXTRA)!!
        projectEditorViewModel = EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject)
    }

    /**
     * Callbacks are removed before the behavior reference is cleared, so the behavior stops
     * calling into controllers that hold views from the destroyed hierarchy.
     */
    override fun onDestroyView() {
        (listOf(chevronStateController, tabInnerPaddingController, sheetPropertiesController).filterNotNull())
            .forEach { bottomSheet?.removeBottomSheetCallback(it) }
        chevronStateController = null
        tabInnerPaddingController = null
        sheetPropertiesController = null
        bottomSheet = null
        super.onDestroyView()
    }

    /**
     * The state is saved only while the chevron controller exists, that is, while the view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        chevronStateController?.let { outState.putInt(SAVED_STATE_SHEET_STATE, it.currentState) }
    }

    abstract fun getActiveBottomSheet(): ActiveBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarHeight = resources.getDimension(R.dimen.editor_toolbar_height)
        bottomSheetMaxHeightCollapsed = resources.getDimension(R.dimen.editor_bottom_sheet_max_height_collapsed)

        bottomSheet = BottomSheetBehavior
            .from(view.findViewById<LinearLayout>(R.id.bottom_sheet_layout))

        if (contentLayoutRes != 0)
            layoutInflater.inflate(contentLayoutRes, view.findViewById<FrameLayout>(R.id.content_frame))
        if (leftHeaderLayoutRes != 0)
            layoutInflater.inflate(leftHeaderLayoutRes, view.findViewById<FrameLayout>(R.id.left_bottom_sheet_header_layout))
        if (rightHeaderLayoutRes != 0)
            layoutInflater.inflate(rightHeaderLayoutRes, view.findViewById<FrameLayout>(R.id.right_bottom_sheet_header_layout))

        // A restored state wins over getDefaultState, so a sheet left expanded comes back expanded
        // after recreation.
        val initState = savedInstanceState?.getInt(SAVED_STATE_SHEET_STATE, getDefaultState()) ?: getDefaultState()
        bottomSheet?.apply {
            // isHideable is set before state, so an initial STATE_HIDDEN is accepted.
            isHideable = true
            state = initState
            skipCollapsed = false
            isFitToContents = true
            // collapsedHeight is read once here. A later change reaches the behavior only if
            // peekHeight is set again.
            peekHeight = collapsedHeight
        }

        val bottomSheetDragIndicator = view.findViewById<ImageView>(R.id.bottom_sheet_drag_indicator)
        // This is the initial tap action. The chevron controller replaces it each time the sheet
        // settles collapsed or expanded.
        bottomSheetDragIndicator.setOnClickListener {
            bottomSheet?.state = STATE_EXPANDED
        }

        // The controller receives initState so that its first transition compares against the real
        // starting state.
        chevronStateController = BottomSheetChevronStateController(bottomSheetDragIndicator, bottomSheet, initState)
            .also { bottomSheet?.addBottomSheetCallback(it) }

        sheetPropertiesController = SheetPropertiesController(view)
            .also { bottomSheet?.addBottomSheetCallback(it) }
    }

    /**
     * The reference is kept so that onDestroyView can unregister the callback. If called before
     * onViewCreated, the callback is stored but never attached.
     */
    fun addTabInnerPaddingController(callback: TabInnerPaddingController) {
        tabInnerPaddingController = callback
        bottomSheet?.addBottomSheetCallback(callback)
    }

    /**
     * updateBottomPadding calls this before it computes padding from collapsedHeight.
     */
    abstract fun setBottomSheetPeekHeight()

    fun updateBottomPadding(recyclerViewContainer: View, recyclerView: RecyclerView) {
        if (!isTabSelected()) return
        setBottomSheetPeekHeight()
        // While collapsed, the padding equals the view height minus collapsedHeight, for example
        // 1800 - 600 = 1200. In any other state it is 0. A negative value, when the view is
        // shorter than the peek, leaves the padding untouched.
        val bottomPadding = if (bottomSheet?.state == STATE_COLLAPSED) requireView().height - collapsedHeight else 0
        if (bottomPadding >= 0) {
            recyclerViewContainer.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottomPadding)
        }
    }

    /**
     * Sheets start hidden unless a subclass overrides this.
     */
    open fun getDefaultState() = STATE_HIDDEN

    fun collapseBottomSheet() {
        // Posting defers the check until after the work already queued on the view. It does
        // nothing once the view is gone.
        view?.post {
            if (bottomSheet?.state == STATE_EXPANDED) {
                bottomSheet?.state = STATE_COLLAPSED
            }
        }
    }

    fun isBottomSheetCollapsed() = bottomSheet?.state == STATE_COLLAPSED

    fun isBottomSheetHidden() = bottomSheet?.state == STATE_HIDDEN

    fun isNoTabSelected(): Boolean {
        return projectEditorViewModel.activeBottomSheet.value == ActiveBottomSheet.NONE
    }

    fun isTabSelected(): Boolean {
        return projectEditorViewModel.activeBottomSheet.value == getActiveBottomSheet()
    }

    /**
     * Adjusts the container's bottom padding: root height minus collapsedHeight while collapsed, 0
     * while expanded, and interpolated while sliding. Left, top and right padding are copied from
     * the RecyclerView.
     */
    inner class TabInnerPaddingController(
        private val rootView: View,
        private val bottomSheetContainer: View,
        private val tabRecyclerView: RecyclerView,
        private val onTabCollapsed: () -> Unit = {}
    ) : BottomSheetCallback() {
        // onTabCollapsed runs after the sheet settles either expanded or collapsed.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (!isTabSelected()) return
            val bottomPadding =
                if (newState == STATE_COLLAPSED) rootView.height - collapsedHeight
                else 0
            if (bottomPadding < 0) return
            when (newState) {
                STATE_EXPANDED -> {
                    bottomSheetContainer.setPadding(tabRecyclerView.paddingLeft, tabRecyclerView.paddingTop, tabRecyclerView.paddingRight, bottomPadding)
                    onTabCollapsed()
                }
                STATE_COLLAPSED -> {
                    bottomSheetContainer.setPadding(tabRecyclerView.paddingLeft, tabRecyclerView.paddingTop, tabRecyclerView.paddingRight, bottomPadding)
                    onTabCollapsed()
                }
                // Hiding the sheet clears the tab selection in the view model.
                STATE_HIDDEN -> {
                    if (isTabSelected()) {
                        projectEditorViewModel.activeBottomSheet.value = ActiveBottomSheet.NONE
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (!isTabSelected()) return
            val initialPadding = rootView.height - collapsedHeight
            if (initialPadding < 0) return
            // With initialPadding 1200 and slideOffset 0.25, the padding is 1200 - 300 = 900, and
            // at offset 1 it is 0. Offsets at or below 0, between collapsed and hidden, keep the
            // full 1200.
            val bottomPadding = if (slideOffset <= 0) initialPadding else (initialPadding - (initialPadding * slideOffset)).toInt()
            bottomSheetContainer.setPadding(tabRecyclerView.paddingLeft, tabRecyclerView.paddingTop, tabRecyclerView.paddingRight, bottomPadding)
        }
    }

    /**
     * A nested class rather than an inner one, so it works only through the indicator and behavior
     * it is given. It swaps the chevron image and the tap action to match each settled state.
     */
    class BottomSheetChevronStateController(
        private val bottomSheetDragIndicator: ImageView,
        private val bottomSheet: BottomSheetBehavior<LinearLayout>?,
        initState: Int,
    ) : BottomSheetCallback() {
        /**
         * onSaveInstanceState reads this. Dragging and settling states leave it unchanged, because
         * only the four matched states update previousState.
         */
        var currentState = initState
        private var previousState = initState

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                STATE_COLLAPSED -> {
                    bottomSheetDragIndicator.setOnClickListener { this.bottomSheet?.state = STATE_EXPANDED }
                    // The chevron animates only on a real expanded-to-collapsed change. Collapsing
                    // from hidden keeps the top chevron that the hidden branch already set.
                    if (previousState == STATE_EXPANDED) {
                        bottomSheetDragIndicator.setImageResource(R.drawable.animated_chevron_top)
                        // The image is set on every version, but the animation is started only on
                        // Android 7 and later.
                        if (AndroidVersion.isAtLeast7()) (bottomSheetDragIndicator.drawable as AnimatedVectorDrawable).start()
                    }
                    previousState = STATE_COLLAPSED
                }
                STATE_EXPANDED -> {
                    bottomSheetDragIndicator.setOnClickListener { this.bottomSheet?.state = STATE_COLLAPSED }
                    if (previousState != STATE_EXPANDED) {
                        bottomSheetDragIndicator.setImageResource(R.drawable.animated_chevron_bottom)
                        if (AndroidVersion.isAtLeast7()) (bottomSheetDragIndicator.drawable as AnimatedVectorDrawable).start()
                    }
                    previousState = STATE_EXPANDED
                }
                STATE_HIDDEN -> {
                    // The image is reset without animation, so the sheet reappears showing the top
                    // chevron.
                    bottomSheetDragIndicator.setImageResource(R.drawable.animated_chevron_top)
                    previousState = STATE_HIDDEN
                }
                STATE_HALF_EXPANDED -> previousState = STATE_HALF_EXPANDED
            }
            currentState = previousState
        }
    }

    /**
     * Publishes the sheet state and visible height into the view model only while this tab or no
     * tab is selected, so an inactive sheet cannot overwrite another sheet's values.
     */
    inner class SheetPropertiesController(private val rootView: View) : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (isTabSelected() || isNoTabSelected()) {
                projectEditorViewModel.activeBottomSheetState.value = newState
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (isTabSelected() || isNoTabSelected()) {
                // Height is the root height minus the sheet's top minus the toolbar, clamped at 0.
                // For example, 2000 - 1400 - 150 = 450.
                val height = max(0, rootView.height - bottomSheet.y.toInt() - toolbarHeight.toInt())
                projectEditorViewModel.activeBottomSheetHeight.value = height
            }
        }
    }

    /**
     * Published without the toolbar, matching the height measure used in onSlide. For example, 600
     * - 150 = 450.
     */
    fun publishCollapsedHeight() {
        projectEditorViewModel.activeBottomSheetCollapsedHeight.value = collapsedHeight - toolbarHeight.toInt()
    }
}
