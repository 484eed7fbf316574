/*
 * Shows one page of a project in an editor frame. It builds a ProjectPageManager from the view
 * model's page config and attaches click, drag-and-drop, low-res badge and selection overlays to
 * each user image, plus click handling to each editable text. LiveData observers set up in
 * onViewCreated keep overlay highlights, the layouts-sheet highlight and swapped images in step
 * with the view model. setupPageFrame assigns editorLayout before it calls setupEditorLayout,
 * which reads that lateinit field.
 */
package com.obvibex.photoservice.editor

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.util.DesignUtil
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import com.obvibex.photoservices.roomforproducts.R

abstract class BasicProjectSinglePageEditorFragment<T : BasicProjectEditorViewModel> :
    BasicProjectEditorFragment<T>() {

    lateinit var projectEditorPageFrame: FrameLayout
    lateinit var editorLayout: EditorLayout
    /**
     * Null until setupEditorLayout runs, so observers reach it through safe calls and do nothing
     * with events that arrive earlier.
     */
    private var projectPageManager: ProjectPageManager? = null
    /**
     * Holds the overlay of each user image in image order; stays null until setupEditorLayout, so
     * the selection observer returns early before then.
     */
    private var selectionFrames: MutableList<View>? = null
    var pageSelectionView : View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        projectEditorPageFrame = view.findViewById(R.id.fragment_project_editor_frame)
        projectEditorPageFrame.visibility = View.VISIBLE

        // Any non-null selection makes the view model publish all project images.
        projectEditorViewModel.selectedUserImagePageElement.observe(viewLifecycleOwner) { element ->
            if (element != null) {
                projectEditorViewModel.publishAllProjectImages()
            }
        }

        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) {
            pageSelectionView?.isSelected = it == ActiveBottomSheet.LAYOUTS
        }

        projectEditorViewModel.insertedImage.observe(viewLifecycleOwner) { image ->
            val pageElement = projectEditorViewModel.selectedUserImagePageElement.value
            // Needs both a newly inserted image and a selected element; otherwise there is nothing
            // to replace.
            if (image == null || pageElement == null) return@observe
            // Finds the view of the selected element so the manager can swap the inserted image
            // into it.
            val view = projectPageManager?.getViewForPageElementId<View>(pageElement.pageElementId) as ImageView?
            projectPageManager?.changeImage(pageElement, view)
        }

        // Redraws overlay highlights whenever the selected element changes.
        projectEditorViewModel.selectedUserImagePageElement.observe(viewLifecycleOwner) {
            val frames = selectionFrames ?: return@observe
            val selectedPositionIndex = projectEditorViewModel.selectedPositionIndex.value
            // When both the element and the index are null, the frames keep their current state.
            if (it == null && selectedPositionIndex == null) return@observe
            if (it == null) {
                frames.forEachIndexed { _, frame ->
                    frame.isSelected = false
                }
            } else {
                // Only the frame at the stored index is marked; for example, index 2 highlights
                // the third overlay.
                frames.forEachIndexed { index, frame ->
                    frame.isSelected = selectedPositionIndex != null && index == selectedPositionIndex
                }
            }
        }

        initProjectObserver()
    }

    override fun selectFirstImageInFocusZone() {
        // Only page 0 exists in this editor, so selection always targets page index 0.
        val pageConfig = createPageConfig(0) ?: return
        val selectedPositionIndex = projectEditorViewModel.selectedPositionIndex.value
        // Keeps the stored index only when it falls inside images. With 3 images, 1 is kept, while
        // 5 or null falls back to 0. For null the check is size > -1, which passes, so takeIf
        // yields null and the elvis gives 0.
        val imageIndex = selectedPositionIndex.takeIf {
            pageConfig.images.size > (selectedPositionIndex ?: -1)
        } ?: 0
        selectImage(pageConfig.images[imageIndex] as UserImagePageElement, 0, imageIndex, 0)
    }

    override fun setupEditorLayout() {
        editorLayout.background = null
        val projectPageManager = ProjectPageManager(
            context,
            appLogger,
            injector.devPreferences,
            projectEditorViewModel.createPageConfig()
        )
        this.projectPageManager = projectPageManager

        projectPageManager.setupEditorElementViews(editorLayout)

        // Starts a new list on each setup, so overlays from an earlier setup are no longer
        // updated.
        selectionFrames = mutableListOf()

        val foldConfig = createPageConfig()

        foldConfig?.images?.forEachIndexed { imageIndex, pageElement ->

            val pageElementReadFromManager =
                projectPageManager.getPageElementById(pageElement.pageElementId) as ImagePageElement

            // Only user image elements get handlers and an overlay; other image elements stay
            // non-interactive.
            if (pageElementReadFromManager is UserImagePageElement) {

                val imageView =
                    projectPageManager.getViewForPageElementId<View>(pageElement.pageElementId)

                initEditImageOnClickListener(0, imageView, pageElementReadFromManager, 0, imageIndex)
                initDragAndDropImage(editorLayout, projectPageManager, pageElementReadFromManager, 0, imageIndex)
                initLowResBadge(editorLayout, projectPageManager, pageElementReadFromManager)

                val overlayView = projectPageManager.inflateUiOverlayView(
                    pageElementReadFromManager.pageElementId
                )

                DesignUtil.setForeground(
                    overlayView,
                    R.drawable.selector_photo_selected_area
                )

                editorLayout.addView(overlayView)
                // Starts the overlay in the selection state the view model already holds for this
                // position.
                overlayView.isSelected = projectEditorViewModel.isImageSelected(0, imageIndex)

                selectionFrames?.add(overlayView)
            }
        }

        foldConfig?.texts?.forEachIndexed { textIndex, pageElement ->
            if (pageElement.isEditable) {
                val view = projectPageManager.getViewForPageElementId<View>(pageElement.pageElementId)

                initEditTextOnClickListener(
                    view,
                    pageElement,
                    0,
                    textIndex
                )
            }
        }
    }

    abstract fun initProjectObserver()

    /**
     * Must run before setupEditorLayout can work, because it assigns editorLayout and then
     * triggers the page build itself.
     */
    fun setupPageFrame(editorLayoutResourceId: Int = R.id.view_item_single_page_editor_layout) {
        editorLayout = projectEditorPageFrame.findViewById(editorLayoutResourceId)
        projectEditorPageFrame.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.fragment_project_editor_outer_frame)?.visibility = View.VISIBLE
        // Same frame id as projectEditorPageFrame; it is highlighted while the layouts bottom
        // sheet is active.
        pageSelectionView = view?.findViewById(R.id.fragment_project_editor_frame)
        pageSelectionView?.visibility = View.VISIBLE
        setupEditorLayout()
    }


}
