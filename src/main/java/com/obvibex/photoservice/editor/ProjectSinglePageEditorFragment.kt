/*
 * Keeps a single editor page visible between the warning banner and the active bottom sheet by
 * adjusting the outer frame's padding. The observers set up in setupEditorResizing share local
 * state: the last sheet, whether the user switched directly from one open sheet to another, and
 * whether the sheet is being dragged. Top padding follows the banner. Bottom padding follows the
 * sheet height directly, or animates to the new collapsed height during a sheet switch.
 */
package com.obvibex.photoservice.editor

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservices.roomforproducts.R
import kotlin.math.min

abstract class ProjectSinglePageEditorFragment<T : ProjectEditorViewModel> :
    ProjectEditorFragment<T>() {

    private fun setupEditorResizing() {
        val parentFrame =
            requireView().findViewById<FrameLayout>(R.id.fragment_project_editor_outer_frame)
        // Captured once so banner and sheet sizes are added to the original padding instead of
        // accumulating.
        val initialParentFramePaddingTop = parentFrame.paddingTop
        val initialParentFramePaddingBottom = parentFrame.paddingBottom

        projectEditorViewModel.isWarningBannerVisible.observe(viewLifecycleOwner) { isVisible ->
            warningBanner?.post {
                if (isVisible) {
                    val warningBannerHeight = warningBanner?.height ?: 0
                    parentFrame.setPadding(
                        parentFrame.paddingLeft,
                        warningBannerHeight + initialParentFramePaddingTop,
                        parentFrame.paddingRight,
                        parentFrame.paddingBottom,
                    )
                } else {
                    parentFrame.setPadding(
                        parentFrame.paddingLeft,
                        initialParentFramePaddingTop,
                        parentFrame.paddingRight,
                        parentFrame.paddingBottom,
                    )
                }
            }
        }

        var isDragging = false
        var isChangingToNewSheet = false
        var previousSheet = ActiveBottomSheet.NONE

        // True only when switching straight between two open sheets, and it stays true until the
        // next sheet change.
        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) { activeSheet ->
            isChangingToNewSheet =
                previousSheet != ActiveBottomSheet.NONE &&
                    activeSheet != ActiveBottomSheet.NONE
            previousSheet = activeSheet
        }

        projectEditorViewModel.activeBottomSheetState.observe(viewLifecycleOwner) { activeSheetState ->
            isDragging = activeSheetState == BottomSheetBehavior.STATE_DRAGGING
        }

        projectEditorViewModel.activeBottomSheetHeight.observe(viewLifecycleOwner) { sheetHeight ->
            val collapsedSheetHeight =
                projectEditorViewModel.activeBottomSheetCollapsedHeight.value ?: 0
            val initialBottomPadding = initialParentFramePaddingBottom
            // The frame grows only up to the collapsed size: with 24 initial padding and a 300
            // collapsed height, a sheet height of 800 gives 324 and a sheet height of 150 gives
            // 174.
            val minimumPadding = min(
                collapsedSheetHeight + initialBottomPadding,
                initialBottomPadding + sheetHeight,
            )

            // During a sheet switch the animation below owns the padding, unless the user is
            // dragging.
            if (!isChangingToNewSheet || isDragging) {
                parentFrame.setPadding(
                    parentFrame.paddingLeft,
                    parentFrame.paddingTop,
                    parentFrame.paddingRight,
                    minimumPadding,
                )
            }
        }

        projectEditorViewModel.activeBottomSheetCollapsedHeight.observe(viewLifecycleOwner) { sheetHeight ->
            if (isChangingToNewSheet) {
                // Animates over RESIZE_DURATION_MS from the current padding, so a switch resizes
                // smoothly instead of jumping.
                val endBottomPadding = sheetHeight + initialParentFramePaddingBottom

                val paddingAnimator = ValueAnimator.ofInt(
                    parentFrame.paddingBottom,
                    endBottomPadding,
                )
                paddingAnimator.duration = RESIZE_DURATION_MS
                paddingAnimator.addUpdateListener {
                    parentFrame.setPadding(
                        parentFrame.paddingLeft,
                        parentFrame.paddingTop,
                        parentFrame.paddingRight,
                        paddingAnimator.animatedValue as Int,
                    )
                }
                paddingAnimator.start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        projectEditorViewModel.selectedUserImagePageElement.observe(viewLifecycleOwner) {
            projectEditorViewModel.publishAllProjectImages()
        }

        // Runs after the base onViewCreated, so requireView and viewLifecycleOwner are ready for
        // the observers.
        setupEditorResizing()
        setupPageFrame()
    }

    abstract fun setupPageFrame()

    companion object {
        private const val RESIZE_DURATION_MS = 150L
    }
}
