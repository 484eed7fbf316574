/*
 * Shows the project's layouts in a grid inside a bottom sheet and lets the user choose which page
 * side a layout targets and whether it applies to one page or all of them. Choices made with the
 * radio groups are written into view-model LiveData and followed by publishEditorItems and
 * publishLayouts, while observers of that LiveData write the state back into the radio buttons, so
 * the two sides mirror each other. New layout lists arrive through layoutsLiveData, which
 * refreshes the grid's span count and then recomputes the peek height from the number of rows.
 * onViewCreated sets up all the lateinit views and the adapter, so every public method here must
 * run after it.
 */
package com.obvibex.photoservice.editor.bottomsheet.layouts

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.photoservice.editor.BottomSheetPageSelectionConfiguration
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.BottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.view.GridSpacingItemDecoration
import com.obvibex.photoservices.roomforproducts.R
import kotlin.math.max
import kotlin.math.min

/**
 * Hands the base class the body layout and the two header layouts; tab state, collapsing and the
 * peek-height plumbing come from BottomSheetFragment.
 */
class LayoutsBottomSheetFragment : BottomSheetFragment(R.layout.fragment_layouts_bottom_sheet, R.layout.bottom_sheet_header_left_layout, R.layout.bottom_sheet_header_right_layout) {

    companion object {
        val TAG: String? = LayoutsBottomSheetFragment::class.qualifiedName

        /**
         * The project is stored under the "META_PROJECT_EXTRA" key, so any code that reads it must
         * use the same key.
         */
        fun newInstance(metaProject: MetaProject) : LayoutsBottomSheetFragment {
            val fragment = LayoutsBottomSheetFragment()
            fragment.arguments = bundleOf("META_PROJECT_EXTRA" to metaProject)
            return fragment
        }
    }

    /**
     * Both public fields are assigned in onViewCreated, and reading them before that throws.
     */
    lateinit var layoutsAdapter: LayoutsAdapter
    lateinit var allProjectLayoutsRecyclerView: RecyclerView

    private lateinit var oneOrAllSelectionRadioGroup: RadioGroup
    private lateinit var doublePageSideSelectionRadioGroup: RadioGroup
    private lateinit var selectOneRadioButton: RadioButton
    private lateinit var selectAllRadioButton: RadioButton
    private lateinit var leftSelectPageSideRadioButton: RadioButton
    private lateinit var rightSelectPageSideRadioButton: RadioButton
    private lateinit var middleSelectPageSideRadioButton: RadioButton

    override fun getActiveBottomSheet() = ActiveBottomSheet.LAYOUTS

    override fun getDefaultState() = BottomSheetBehavior.STATE_HIDDEN

    /**
     * Writes only when the value differs, so calling this repeatedly does not dispatch redundant
     * updates to bottomSheetAffectAll observers.
     */
    private fun applyAll(shouldApplyAll: Boolean) {
        if (projectEditorViewModel.bottomSheetAffectAll.value != shouldApplyAll) {
            projectEditorViewModel.bottomSheetAffectAll.value = shouldApplyAll
        }
    }

    /**
     * A header or top line that is missing, or not laid out yet, counts as 0 px, so calling this
     * before layout yields a smaller height.
     */
    private fun computeCollapsedHeightByRow(amountOfRows: Int): Int {
        val headerBarHeight = view?.findViewById<View>(R.id.bottom_sheet_header_layout)?.height
            ?: 0
        val topLineHeight = view?.findViewById<View>(R.id.bottom_sheet_top_line)?.height ?: 0
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return projectEditorViewModel.computeCollapsedLayoutBottomSheetHeightByRow(
            headerBarHeight + topLineHeight, amountOfRows,
            displayMetrics
        )
    }

    /**
     * A negative selected position, such as when nothing is selected, is clamped to 0, and the
     * scroll is posted so it runs after pending layout passes.
     */
    fun scrollToSelectedPosition() {
        if (isTabSelected()) {
            val selectedPosition = max(0, layoutsAdapter.getSelectedPosition())
            allProjectLayoutsRecyclerView.post { allProjectLayoutsRecyclerView.scrollToPosition(selectedPosition) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allProjectLayoutsRecyclerView = view.findViewById(R.id.layouts_recycler_view)

        val layoutsBottomSheetLayout = view.findViewById<View>(R.id.layouts_bottom_sheet_layout)

        // The item callback collapses the sheet and then republishes layouts, so the list reflects
        // the new choice.
        layoutsAdapter = LayoutsAdapter(
            {
                collapseBottomSheet()
                projectEditorViewModel.publishLayouts()
            })
        allProjectLayoutsRecyclerView.adapter = layoutsAdapter
        allProjectLayoutsRecyclerView.setHasFixedSize(false)
        // The initial span count comes from the view model, and the layoutsLiveData observer
        // reapplies it whenever layouts are republished.
        val layoutManager = GridLayoutManager(context, projectEditorViewModel.layoutBottomSheetSpanCount)
        allProjectLayoutsRecyclerView.layoutManager = layoutManager

        allProjectLayoutsRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                5.dpToPx,
                false))

        doublePageSideSelectionRadioGroup = view.findViewById(R.id.double_page_select_page_side_radio_group)
        leftSelectPageSideRadioButton = view.findViewById(R.id.left_select_page_side_radio_button)
        rightSelectPageSideRadioButton = view.findViewById(R.id.right_select_page_side_radio_button)
        middleSelectPageSideRadioButton = view.findViewById(R.id.middle_select_page_side_radio_button)
        // The default is checked before the listener is attached, so it does not publish anything.
        middleSelectPageSideRadioButton.isChecked = true

        // Single-side layouts use 5 columns and double-page layouts use 3; the grid picks up the
        // new span count only when layoutsLiveData next emits.
        doublePageSideSelectionRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.left_select_page_side_radio_button -> {
                    projectEditorViewModel.layoutBottomSheetSpanCount = 5
                    projectEditorViewModel.bottomSheetPageSelectionState.value = PageSelectionType.LEFT
                }
                R.id.right_select_page_side_radio_button -> {
                    projectEditorViewModel.layoutBottomSheetSpanCount = 5
                    projectEditorViewModel.bottomSheetPageSelectionState.value = PageSelectionType.RIGHT
                }
                R.id.middle_select_page_side_radio_button -> {
                    projectEditorViewModel.layoutBottomSheetSpanCount = 3
                    projectEditorViewModel.bottomSheetPageSelectionState.value = PageSelectionType.DOUBLE
                }
            }
            projectEditorViewModel.publishEditorItems()
            projectEditorViewModel.publishLayouts()
        }

        oneOrAllSelectionRadioGroup = view.findViewById(R.id.layout_select_one_or_all_radio_group)
        selectOneRadioButton = view.findViewById(R.id.left_select_one_or_all_radio_button)
        selectAllRadioButton = view.findViewById(R.id.right_select_one_or_all_radio_button)
        // The default is set before the listener exists, so no applyAll or publish happens here.
        selectOneRadioButton.isChecked = true

        oneOrAllSelectionRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.left_select_one_or_all_radio_button -> applyAll(false)
                R.id.right_select_one_or_all_radio_button -> applyAll(true)
            }
            // Reasserting LAYOUTS only while this tab is selected keeps a one/all change from
            // reopening the sheet from another tab.
            if (isTabSelected()) {
                projectEditorViewModel.activeBottomSheet.value = ActiveBottomSheet.LAYOUTS
            }
            projectEditorViewModel.publishEditorItems()
            projectEditorViewModel.publishLayouts()
        }

        addTabInnerPaddingController(
            TabInnerPaddingController(
                view,
                layoutsBottomSheetLayout,
                allProjectLayoutsRecyclerView
            ) {
                // Whenever the padding controller fires while this tab is active, the sheet falls
                // back to single-page mode.
                if (isTabSelected()) {
                    applyAll(false)
                }
            }
        )

        projectEditorViewModel.maxCollapsedBottomSheetHeight.observe(viewLifecycleOwner, {
            // Posted so the peek height is computed after the views have measured.
            view.post { setBottomSheetPeekHeight() }
        })
        projectEditorViewModel.layoutsLiveData.observe(viewLifecycleOwner, { layouts ->
            layoutManager.spanCount = projectEditorViewModel.layoutBottomSheetSpanCount
            // requestLayout and the posted peek-height and scroll work follow setData so heights
            // reflect the new rows.
            layoutsAdapter.setData(layouts, PageSelectionType.NONE, false)
            layoutsBottomSheetLayout.requestLayout()
            view.post {
                setBottomSheetPeekHeight()
                scrollToSelectedPosition()
            }
        })

        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner, { activeBottomSheet ->
            if (activeBottomSheet == ActiveBottomSheet.LAYOUTS) {
                // Page-side states are refreshed only when the sheet moves into the collapsed
                // state, not when it is already collapsed.
                if (!isBottomSheetCollapsed()) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                    updatePageSideSelectionStatesForLayouts()
                }
            } else {
                if (!isBottomSheetHidden()) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })

        projectEditorViewModel.bottomSheetPageSelectionState.observe(viewLifecycleOwner, { state ->
            if (state != PageSelectionType.NONE) {
                leftSelectPageSideRadioButton.isChecked = state == PageSelectionType.LEFT
                rightSelectPageSideRadioButton.isChecked = state == PageSelectionType.RIGHT
                middleSelectPageSideRadioButton.isChecked = state == PageSelectionType.DOUBLE
            }
        })

        projectEditorViewModel.bottomSheetAffectAll.observe(viewLifecycleOwner, {
            // A null value leaves both buttons unchecked.
            selectOneRadioButton.isChecked = it == false
            selectAllRadioButton.isChecked = it == true
        })

        projectEditorViewModel.selectedPageIndex.observe(viewLifecycleOwner,
            {
                // Layouts are republished for any non-null index even when this tab is not
                // selected; page sides are updated only while it is.
                if (isTabSelected()) {
                    updatePageSideSelectionStatesForLayouts()
                }
                if (it != null) {
                    // refresh layouts every time PageIndex changed
                    projectEditorViewModel.publishLayouts()
                }
            })
    }

    override fun setBottomSheetPeekHeight() {
        if (!isTabSelected()) {
            return
        }
        // Example: with a 56 toolbar, rows needing 300 and a maximum collapsed height of 250,
        // min(56 + 300, 56 + 250) gives a peek height of 306.
        val maxPeekHeight = toolbarHeight + bottomSheetMaxHeightCollapsed
        val computeCollapsedHeightByRow = computeCollapsedHeightByRow(computeRowCount())
        collapsedHeight = min(toolbarHeight.toInt() + computeCollapsedHeightByRow, maxPeekHeight.toInt())
        bottomSheet?.setPeekHeight(collapsedHeight, true)
        publishCollapsedHeight()
    }

    /**
     * Ceiling division: 7 items with span 3 gives 6 / 3 + 1 = 3 rows, while an empty adapter gives
     * -1 / 3 + 1 = 1 row, because integer division truncates toward zero.
     */
    private fun computeRowCount(): Int =
        (layoutsAdapter.itemCount - 1) / (projectEditorViewModel.layoutBottomSheetSpanCount) + 1

    /**
     * Does nothing when no page is selected; otherwise it only reconfigures the page-side group.
     */
    private fun updateOneOrAllSelectionRadioGroupVisibility() {
        projectEditorViewModel.selectedPageIndex.value?.let {
            updatePageSideSelectionStates(it)
        }
    }

    /**
     * Single-page mode is forced first, then the side buttons are set for the current page before
     * the view model updates its own side selection.
     */
    private fun updatePageSideSelectionStatesForLayouts() {
        applyAll(false)
        val previousActive = projectEditorViewModel.selectedPageIndex.value
        updatePageSideSelectionStates(previousActive)
        projectEditorViewModel.updateLayoutPageSideSelection()
    }

    private fun updatePageSideSelectionStates(selectPageIndex: Int?) {
        val visible = projectEditorViewModel.isPageLayout
        // For non-page layouts the group is hidden and its checked state is left untouched.
        doublePageSideSelectionRadioGroup.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val bookInfo = projectEditorViewModel.getBookInfo()
            val pageCount = projectEditorViewModel.pageCount
            val pageSideSelectionConfig = BottomSheetPageSelectionConfiguration.getDefaultBottomSheetPageSelectionConfiguration(
                bookInfo,
                selectPageIndex,
                pageCount
            )
            // The default side is checked only when the configuration supplies a button id, and
            // checking it runs the group listener.
            pageSideSelectionConfig.selectedSide.buttonResId?.apply {
                doublePageSideSelectionRadioGroup.check(this)
            }
            // Children are enabled by position: index 0 uses the left flag, 1 the double flag and
            // 2 the right flag, so the group's child order must match.
            doublePageSideSelectionRadioGroup[0].isEnabled = pageSideSelectionConfig.isLeftPageEnabled
            doublePageSideSelectionRadioGroup[1].isEnabled =
                pageSideSelectionConfig.isDoublePageEnabled
            doublePageSideSelectionRadioGroup[2].isEnabled =
                pageSideSelectionConfig.isRightPageEnabled
        }
    }

    fun showOneOrAllSelection() {
        // Outside page layouts the mode is reset to a single page with no tab check; in page
        // layouts this only proceeds when this tab or no tab is selected.
        if (!projectEditorViewModel.isPageLayout) {
            projectEditorViewModel.bottomSheetAffectAll.value =
                false // apply changes to single page by default
            updateOneOrAllSelectionRadioGroupVisibility()
        } else {
            if (!isNoTabSelected() && !isTabSelected()) {
                return
            }
            projectEditorViewModel.publishLayouts()
            projectEditorViewModel.bottomSheetAffectAll.value =
                false // apply changes to single page by default
            updateOneOrAllSelectionRadioGroupVisibility()
        }
    }

    fun showPageSideSelection() {
        // Same tab guard as showOneOrAllSelection, so another open tab is left alone; the group is
        // made visible without checking isPageLayout.
        if (!isNoTabSelected() && !isTabSelected()) {
            return
        }
        doublePageSideSelectionRadioGroup.visibility = View.VISIBLE
        projectEditorViewModel.updateLayoutPageSideSelection()
    }
}
