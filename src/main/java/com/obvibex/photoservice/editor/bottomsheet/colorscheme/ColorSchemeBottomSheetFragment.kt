/*
 * Shows the project editor's color schemes as a grid in a bottom sheet, driven by the shared
 * projectEditorViewModel. onViewCreated binds the RecyclerView and radio groups, then observes
 * LiveData. New scheme lists fill the adapter and, once the view is laid out, update padding and
 * scroll. activeBottomSheet moves this sheet between collapsed and hidden, and
 * bottomSheetAffectAll drives the one/all radio buttons. The peek height comes from the grid's row
 * count, capped by the toolbar plus a maximum, and the first value computed also seeds the view
 * model's shared maximum collapsed height, which this fragment applies as its minimum height.
 */
package com.obvibex.photoservice.editor.bottomsheet.colorscheme

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.BottomSheetFragment
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.view.GridSpacingItemDecoration
import com.obvibex.photoservices.roomforproducts.R
import kotlin.math.max

class ColorSchemeBottomSheetFragment : BottomSheetFragment(
    R.layout.fragment_layouts_bottom_sheet,
    R.layout.bottom_sheet_header_left_layout,
    R.layout.bottom_sheet_header_right_layout
) {
    /**
     * Internal rather than private, so other code in the module can reach the grid directly.
     */
    internal lateinit var allProjectImagesRecyclerView: RecyclerView

    private lateinit var colorSchemeAdapter: ColorSchemeAdapter

    private lateinit var doublePageSideSelectionRadioGroup: RadioGroup
    private lateinit var leftSelectPageSideRadioButton: RadioButton
    private lateinit var rightSelectPageSideRadioButton: RadioButton
    private lateinit var middleSelectPageSideRadioButton: RadioButton

    private lateinit var oneOrAllSelectionRadioGroup: RadioGroup
    private lateinit var selectOneRadioButton: RadioButton
    private lateinit var selectAllRadioButton: RadioButton

    private var showPageSideSelection: Boolean = false

    override fun getActiveBottomSheet(): ActiveBottomSheet = ActiveBottomSheet.COLORS

    /**
     * The sheet starts hidden and only collapses once the activeBottomSheet observer sees COLORS.
     */
    override fun getDefaultState(): Int = BottomSheetBehavior.STATE_HIDDEN

    /**
     * Writes only on a real change, because setting a LiveData value notifies observers even when
     * the value is equal, and that would re-run the radio-button observer and any other
     * subscribers.
     */
    private fun applyAll(shouldApplyAll: Boolean) {
        if (projectEditorViewModel.bottomSheetAffectAll.value != shouldApplyAll) {
            projectEditorViewModel.bottomSheetAffectAll.value = shouldApplyAll
        }
    }

    /**
     * Header and drag-line heights fall back to 0 when the view or a child is missing, or before
     * layout when height is still 0. If there is no activity, the DisplayMetrics keep their
     * default fields. The view model turns the chrome height, row count and metrics into pixels.
     */
    private fun computeCollapsedHeightByRow(amountOfRows: Int): Int {
        val headerHeight = view?.findViewById<View>(R.id.bottom_sheet_header_layout)?.height ?: 0
        val dragLineHeight = view?.findViewById<View>(R.id.bottom_sheet_top_line)?.height ?: 0

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        return projectEditorViewModel.computeCollapsedColorBottomSheetHeightByRow(
            headerHeight + dragLineHeight, amountOfRows, displayMetrics
        )
    }

    /**
     * Peek height is rows plus toolbar, clamped to toolbar plus bottomSheetMaxHeightCollapsed. For
     * example, 300 px of rows with a 100 px toolbar and a 350 px cap gives min(400, 450) = 400.
     */
    override fun setBottomSheetPeekHeight() {
        if (!isTabSelected()) {
            return
        }

        val computeCollapsedHeightByRow = computeCollapsedHeightByRow(computeRowCount())

        val collapsedHeight = computeCollapsedHeightByRow + toolbarHeight.toInt()
        val maxCollapsedHeight =
            (toolbarHeight + bottomSheetMaxHeightCollapsed).toInt()

        val peekHeight: Int = kotlin.math.min(collapsedHeight, maxCollapsedHeight)

        this.collapsedHeight = peekHeight

        bottomSheet?.setPeekHeight(peekHeight, true)
        publishCollapsedHeight()

        // Seeds the shared maximum only once, while it is still null, as the peek height plus two
        // more rows, under the same cap. Its observer in onViewCreated then sets the view's
        // minimum height.
        if (projectEditorViewModel.maxCollapsedBottomSheetHeight.value == null) {
            val newCollapsedHeight =
                kotlin.math.min(collapsedHeight + computeCollapsedHeightByRow(2), maxCollapsedHeight)

            projectEditorViewModel.maxCollapsedBottomSheetHeight.value = newCollapsedHeight
        }
    }

    internal fun scrollToSelectedPosition() {
        if (isTabSelected()) {
            // A negative selectedPosition is clamped to 0, so the grid scrolls to the top. The
            // post defers scrolling until queued layout work has run.
            val selectedPosition = max(0, colorSchemeAdapter.selectedPosition)
            allProjectImagesRecyclerView.post { allProjectImagesRecyclerView.scrollToPosition(selectedPosition) }
        }
    }

    fun showOneOrAllSelection() {
        if (isNoTabSelected() || isTabSelected()) {
            oneOrAllSelectionRadioGroup.visibility = View.GONE
        }
    }

    /**
     * Hides the double-page side radio group and clears the view model's image selection.
     */
    fun showPageSideSelection() {
        if (isNoTabSelected() || isTabSelected()) {
            showPageSideSelection = true
            doublePageSideSelectionRadioGroup.visibility = View.GONE
            projectEditorViewModel.deselectImage()
        }
    }

    /**
     * Ceiling division of item count by span count. With 10 items and 4 spans, (10 - 1) / 4 = 2,
     * plus 1 gives 3 rows. With 0 items, -1 / 4 truncates to 0 in Kotlin, so an empty grid still
     * counts as one row.
     */
    private fun computeRowCount(): Int {
        val remainder = (colorSchemeAdapter.itemCount - 1) / projectEditorViewModel.colorSchemeBottomSheetSpanCount
        return remainder + 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allProjectImagesRecyclerView = view.findViewById(R.id.layouts_recycler_view)
        val bottomSheetLayout = view.findViewById<View>(R.id.layouts_bottom_sheet_layout)
        // Tapping any scheme collapses the sheet and asks the view model to republish the schemes,
        // which feeds back through colorSchemeLiveData.
        val itemClickListener = View.OnClickListener {
            collapseBottomSheet()
            projectEditorViewModel.publishColorSchemes()
        }

        colorSchemeAdapter = ColorSchemeAdapter(itemClickListener)
        allProjectImagesRecyclerView.adapter = colorSchemeAdapter

        allProjectImagesRecyclerView.setHasFixedSize(true)

        // The span count comes from the same view model value that computeRowCount divides by, so
        // the row math matches the grid.
        allProjectImagesRecyclerView.layoutManager =
            GridLayoutManager(context, projectEditorViewModel.colorSchemeBottomSheetSpanCount)
        allProjectImagesRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(4.dpToPx, false)
        )

        doublePageSideSelectionRadioGroup = view.findViewById(R.id.double_page_select_page_side_radio_group)
        leftSelectPageSideRadioButton = view.findViewById(R.id.left_select_page_side_radio_button)
        rightSelectPageSideRadioButton = view.findViewById(R.id.right_select_page_side_radio_button)
        middleSelectPageSideRadioButton = view.findViewById(R.id.middle_select_page_side_radio_button)

        // Middle is checked by default, before any page selection is known.
        middleSelectPageSideRadioButton.isChecked = true

        applyAll(isTabSelected())

        oneOrAllSelectionRadioGroup = view.findViewById(R.id.layout_select_one_or_all_radio_group)
        selectOneRadioButton = view.findViewById(R.id.left_select_one_or_all_radio_button)
        selectAllRadioButton = view.findViewById(R.id.right_select_one_or_all_radio_button)

        projectEditorViewModel.maxCollapsedBottomSheetHeight.observe(viewLifecycleOwner, Observer { maxCollapsedHeight ->
            if (maxCollapsedHeight != null) {
                view.minimumHeight = maxCollapsedHeight
            }
        })

        // The callback passed in switches to affect-all mode and then refreshes the page selection
        // state in the view model.
        addTabInnerPaddingController(TabInnerPaddingController(view, bottomSheetLayout, allProjectImagesRecyclerView) {
            applyAll(true)
            projectEditorViewModel.updateBottomSheetPageSelectionState()
        })

        // Color scheme Live Data subscription
        projectEditorViewModel
            .colorSchemeLiveData
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    colorSchemeAdapter.setData(it)

                    // Padding depends on measured sizes, so it is applied now only if a layout has
                    // finished with none pending. Otherwise it waits for the next layout pass.
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                        updateBottomPadding(bottomSheetLayout, allProjectImagesRecyclerView)
                        scrollToSelectedPosition()

                    } else {
                        view.doOnNextLayout {
                            updateBottomPadding(bottomSheetLayout, allProjectImagesRecyclerView)
                            scrollToSelectedPosition()
                        }
                    }
                }
            })

        // Switches state only when it differs. Opening COLORS also clears the image selection and
        // turns on affect-all mode, while any other sheet hides this one and turns affect-all mode
        // off.
        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner, Observer {
            if (it == ActiveBottomSheet.COLORS) {
                if (!isBottomSheetCollapsed()) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                    projectEditorViewModel.deselectImage()
                    applyAll(true)
                }

            } else {
                if (!isBottomSheetHidden()) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                    applyAll(false)
                }
            }
        })

        projectEditorViewModel.bottomSheetAffectAll.observe(viewLifecycleOwner, Observer {
            // Comparing with false and true means a null value leaves both buttons unchecked.
            selectOneRadioButton.isChecked = it == false
            selectAllRadioButton.isChecked = it == true
        })

        // Each page change republishes the schemes, which reaches the adapter through the
        // colorSchemeLiveData observer.
        projectEditorViewModel.selectedPageIndex.observe(viewLifecycleOwner, Observer {
            projectEditorViewModel.publishColorSchemes()
        })
    }

    private fun updateSelection(newSelectedPageIndex: Int?) {
        if (newSelectedPageIndex == null || newSelectedPageIndex != 1) {
            if (newSelectedPageIndex == null || newSelectedPageIndex != projectEditorViewModel.pageCount - 1) {
                doublePageSideSelectionRadioGroup.visibility = View.VISIBLE

            } else {
                doublePageSideSelectionRadioGroup.check(R.id.left_select_page_side_radio_button)
                doublePageSideSelectionRadioGroup.visibility = View.GONE
            }
        } else {
            doublePageSideSelectionRadioGroup.check(R.id.right_select_page_side_radio_button)
            doublePageSideSelectionRadioGroup.visibility = View.GONE
        }
    }

    companion object {
        val TAG = ColorSchemeBottomSheetFragment::class.qualifiedName

        /**
         * Passes the project in the arguments Bundle under the key "META_PROJECT_EXTRA", so it
         * survives fragment re-creation. The caller must use this factory for the arguments to be
         * present.
         */
        fun newInstance(metaProject: MetaProject): ColorSchemeBottomSheetFragment {
            return ColorSchemeBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("META_PROJECT_EXTRA", metaProject)
                }
            }
        }
    }
}
