/*
 * Drives the vertically scrolling page list of a multi-page editor from the shared view model.
 * onViewCreated binds the list and lets the subclass configure it through setupRecyclerView. It
 * then observes the view model, so sheet changes toggle snapping, image-element selection scrolls
 * to the selected page, and the collapsed sheet height extends the list's bottom padding. Page
 * positions assume every page has the same height.
 */
package com.obvibex.photoservice.editor

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservices.roomforproducts.R

abstract class ProjectMultiPageEditorFragment<T : ProjectEditorViewModel> :
    ProjectEditorFragment<T>() {

    private var _pageRecyclerView: RecyclerView? = null
    /**
     * Throws outside the window between onViewCreated and onDestroyView, because the backing field
     * is null there.
     */
    val pageRecyclerView: RecyclerView get() = requireNotNull(_pageRecyclerView)

    private var snapHelper: SnapHelper? = LinearSnapHelper()

    /**
     * Checks only positions that have an attached view holder, and uses that holder's height as
     * the height of every page. With height 1000 and offset 400 the point is 1400, which falls in
     * (500, 1500], so the result is 0. With offset 600 the point is 1600, so item 1 matches, since
     * its range is (1500, 2500].
     */
    open fun findItemPositionInFocusZone(): Int {
        // Returns index of the item currently present in the focus zone.
        // If the item position could not be found, returns -1.
        val scrollOffset = pageRecyclerView.computeVerticalScrollOffset()
        for (i in 0 until (pageRecyclerView.adapter?.itemCount ?: 0)) {
            val holder =
                pageRecyclerView.findViewHolderForAdapterPosition(i) ?: continue

            val itemTopPos = holder.itemView.height * i
            val itemBottomPos = itemTopPos + holder.itemView.height

            // The item is in focus when (scrollOffset + height) lies between
            // the centre of this item and the centre of the next one.
            var itemCenterPos = holder.itemView.height / 2f

            val top = (scrollOffset + holder.itemView.height).toFloat()
            if (top > itemTopPos + itemCenterPos && top <= itemBottomPos + itemCenterPos) {
                return i
            }

        }
        return -1
    }

    override fun onDestroyView() {
        _pageRecyclerView = null
        snapHelper = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _pageRecyclerView = view.findViewById<RecyclerView>(R.id.fragment_project_editor_list)
            .apply {
                visibility = View.VISIBLE
            }
        snapHelper = LinearSnapHelper()
        // Called once the list and snap helper are set, so the subclass can already use
        // pageRecyclerView.
        setupRecyclerView()

        pageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (projectEditorViewModel.activeBottomSheet.value == ActiveBottomSheet.IMAGES) {
                            selectFirstImageInFocusZone()
                        }
                    }
                }
            }
        })

        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) {
            if (!isSnappingEnabled || pageRecyclerView.layoutManager == null) {
                return@observe
            }

            val shouldEnableSnapping =
                it == ActiveBottomSheet.IMAGES && pageRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

            // Snapping is attached only when the images sheet is open on an idle list; in every
            // other case it is detached.
            if (shouldEnableSnapping) {
                snapHelper?.attachToRecyclerView(pageRecyclerView)
            } else {
                snapHelper?.attachToRecyclerView(null)
            }
        }

        projectEditorViewModel.selectedUserImagePageElement.observe(viewLifecycleOwner) {
            // Deferred with post. Editor items are republished on every change, including a null
            // element.
            pageRecyclerView.post {
                if (it != null) {
                    scrollToSelectedPage()
                    projectEditorViewModel.publishAllProjectImages()
                }
                projectEditorViewModel.publishEditorItems()
            }
        }

        // Captured once so sheet heights add to the original padding: 16 plus 300 gives 316, and a
        // later 200 gives 216, not 516.
        val paddingBottom = pageRecyclerView.paddingBottom
        projectEditorViewModel.maxCollapsedBottomSheetHeight.observe(
            viewLifecycleOwner,
        ) {
            if (it != null) {
                pageRecyclerView.setPadding(
                    pageRecyclerView.paddingLeft,
                    pageRecyclerView.paddingTop,
                    pageRecyclerView.paddingRight,
                    paddingBottom + it,
                )
            }
        }
    }

    open fun scrollToSelectedPage() {
        val selectedPageIndex = projectEditorViewModel.selectedPageIndex.value ?: return
        val maxCollapsedHeight = projectEditorViewModel.maxCollapsedBottomSheetHeight.value ?: 0
        // Each page spans the list height minus the collapsed bottom sheet height.
        val target =
            (pageRecyclerView.height - maxCollapsedHeight) * selectedPageIndex - pageRecyclerView.computeVerticalScrollOffset()
        // With list height 2000, collapsed height 400 and page 3, the page top is 4800; at offset
        // 4000 the list scrolls by 800.
        if (target != 0) pageRecyclerView.smoothScrollBy(0, target)
    }

    /**
     * Checked on each sheet change; false leaves snapping in whatever state it already had.
     */
    open var isSnappingEnabled: Boolean = true

    abstract fun setupRecyclerView()
}
