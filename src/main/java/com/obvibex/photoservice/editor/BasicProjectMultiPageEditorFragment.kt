/*
 * Shows a project's pages in a vertical RecyclerView and keeps scrolling, snapping and padding in
 * step with the editor view model. onViewCreated finds the list, lets the subclass configure it,
 * and then registers observers. Changes to the active bottom sheet attach or detach a
 * LinearSnapHelper. A new selection scrolls to the selected page and republishes the items. The
 * collapsed sheet height is added to the bottom padding. When a scroll settles while the images
 * sheet is open, the first image in the focus zone is selected. Page positions are computed as
 * index times one page height.
 */
package com.obvibex.photoservice.editor

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import com.obvibex.photoservices.roomforproducts.R

abstract class BasicProjectMultiPageEditorFragment<T : BasicProjectEditorViewModel> : BasicProjectEditorFragment<T>() {

    /**
     * Set in onViewCreated; as a lateinit property, reading it before then throws.
     */
    lateinit var pageRecyclerView: RecyclerView

    private var snapHelper: SnapHelper = LinearSnapHelper()

    /**
     * Read only through the open isSnappingEnabled(). When it is false, the bottom-sheet observer
     * leaves the snap helper in whatever state it was already in.
     */
    private var isSnappingEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageRecyclerView = view.findViewById(R.id.fragment_project_editor_list)
        pageRecyclerView.visibility = View.VISIBLE
        // Runs after pageRecyclerView is assigned, so subclasses can use it during setup.
        setupRecyclerView()

        pageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Selection follows scrolling only once the list has stopped moving and the images
                // sheet is showing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && projectEditorViewModel.activeBottomSheet.value == ActiveBottomSheet.IMAGES) {
                    selectFirstImageInFocusZone()
                }
            }
        })

        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) { activeBottomSheet ->
            if (isSnappingEnabled()) {
                pageRecyclerView.layoutManager?.let {
                    val isImageBottomSheetActive = activeBottomSheet == ActiveBottomSheet.IMAGES
                    val isIdle = pageRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    // Snapping is on only while the images sheet is active and the list is idle.
                    // Any other state detaches the helper by passing null.
                    if (isImageBottomSheetActive && isIdle) {
                        snapHelper.attachToRecyclerView(pageRecyclerView)
                    } else {
                        snapHelper.attachToRecyclerView(null)
                    }
                }
            }
        }

        projectEditorViewModel.insertedImage.observe(viewLifecycleOwner) { insertedImage ->
            val selectedPage = projectEditorViewModel.selectedUserImagePageElement.value
            // An inserted image alone does not republish; a selected page must exist too.
            if (insertedImage != null && selectedPage != null) {
                projectEditorViewModel.publishEditorItems()
            }
        }

        projectEditorViewModel.selectedUserImagePageElement.observe(viewLifecycleOwner) { selectedElement ->
            pageRecyclerView.post {
                if (selectedElement != null) {
                    scrollToSelectedPage()
                    projectEditorViewModel.publishAllProjectImages()
                }
                projectEditorViewModel.publishEditorItems()
            }
        }

        // Captured once, so repeated height updates replace the extra padding instead of adding to
        // it.
        val initialPaddingBottom = pageRecyclerView.paddingBottom
        projectEditorViewModel.maxCollapsedBottomSheetHeight.observe(viewLifecycleOwner) {
            it?.let { maxCollapsedBottomSheetHeight ->
                pageRecyclerView.setPadding(
                    pageRecyclerView.paddingLeft,
                    pageRecyclerView.paddingTop,
                    pageRecyclerView.paddingRight,
                    maxCollapsedBottomSheetHeight + initialPaddingBottom
                )
            }
        }
    }

    // Returns the adapter position whose zone, shifted by half an item height, contains the scrolled bottom edge.
    open fun findItemPositionInFocusZone(): Int {
        // Stays -1 when there is no adapter or when no bound view holder falls in the zone.
        var itemPositionInFocusZone = -1
        val scrolledDistance: Int = pageRecyclerView.computeVerticalScrollOffset()
        pageRecyclerView.adapter?.let {
            for (adapterPosition in 0 until it.itemCount) {
                // Only positions that currently have a view holder are tested; off-screen pages
                // are skipped.
                pageRecyclerView.findViewHolderForAdapterPosition(adapterPosition)?.let {
                    val itemView = it.itemView
                    val itemHeight = itemView.height
                    // Example: itemHeight 1000 and offset 1600 give 2600. Position 1 spans 1500 to
                    // 2500, which misses. Position 2 spans 2500 to 3500, so 2 is returned.
                    val viewedZone = scrolledDistance + itemHeight.toFloat()
                    val upAreaOfZoneInPixels = adapterPosition * itemHeight
                    val downAreaOfZoneInPixels = upAreaOfZoneInPixels + itemHeight
                    val bottomBorder = downAreaOfZoneInPixels + itemHeight / 2f
                    val topBorder = upAreaOfZoneInPixels + itemHeight / 2f
                    if (viewedZone > topBorder && viewedZone <= bottomBorder) {
                        itemPositionInFocusZone = adapterPosition
                        return itemPositionInFocusZone
                    }
                }
            }
        }
        return itemPositionInFocusZone
    }

    open fun scrollToSelectedPage() {
        val selectedPageIndex = projectEditorViewModel.selectedPageIndex.value
        val maxCollapsedBottomSheetHeight = projectEditorViewModel.maxCollapsedBottomSheetHeight.value
        if (selectedPageIndex != null) {
            // Example: list height 2000, sheet 400 and index 3 give a target of 4800. With an
            // offset of 4000, the list scrolls by 800.
            val previewHeight = pageRecyclerView.height - (maxCollapsedBottomSheetHeight ?: 0)
            val firstDestinationParameter = selectedPageIndex * previewHeight
            val dy = firstDestinationParameter - pageRecyclerView.computeVerticalScrollOffset()
            if (dy != 0) {
                pageRecyclerView.smoothScrollBy(0, dy)
            }
        }
    }

    override fun selectImage(imagePageElement: UserImagePageElement, pageIndex: Int, positionIndex: Int, adapterItemHeight: Int) {
        // The space in the list that this item's height leaves unused is handed to the view model
        // with the selection.
        val paddingOfAdapterItem = pageRecyclerView.height - adapterItemHeight
        projectEditorViewModel.selectImageOnPage(imagePageElement, pageIndex, positionIndex, paddingOfAdapterItem)
    }

    abstract fun setupRecyclerView()

    /**
     * Open so subclasses can override the snapping rule or its storage.
     */
    open fun isSnappingEnabled() = isSnappingEnabled

    open fun setSnappingEnabled(isEnabled: Boolean) {
        isSnappingEnabled = isEnabled
    }
}
