/*
 * Shows the project's images as a grid in an editor bottom sheet, with a filter popup and a button
 * that opens the image picker. The editor view model's image list is passed to this sheet's own
 * view model as an ImagesLoaded action. Each resulting state goes through handleViewState, which
 * updates the adapter, the empty-list message, the list padding and the scroll position. The peek
 * height is recomputed from the row count whenever the editor publishes a new maximum collapsed
 * height. onViewCreated must run its setup steps in order, because later steps read views and the
 * adapter that earlier steps assign.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.photoservice.core.android.ui.widget.ListPopupWindowUtils
import com.obvibex.photoservice.editor.EditorTrackingViewEvent
import com.obvibex.photoservice.editor.ProjectEditorFragment
import com.obvibex.photoservice.editor.bottomsheet.ActiveBottomSheet
import com.obvibex.photoservice.editor.bottomsheet.BottomSheetFragment
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.extensions.layoutmanager.isPositionCompletelyVisible
import com.obvibex.photoservice.imagepicker.ImagePickerActivity
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.view.GridSpacingItemDecoration
import com.obvibex.photoservices.roomforproducts.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.min
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Starts hidden and is collapsed or hidden by the editor's activeBottomSheet value, not by the
 * user opening it directly.
 */
@AndroidEntryPoint
class ImagesBottomSheetFragment :
    Hilt_ImagesBottomSheetFragment(
        R.layout.fragment_images_bottom_sheet,
        R.layout.bottom_sheet_header_left_images,
        0
    ) {

    companion object {
        val TAG: String = ImagesBottomSheetFragment::class.simpleName!!

        /**
         * The project is stored under the "META_PROJECT_EXTRA" argument key, so any reader of the
         * arguments must use the same key.
         */
        fun newInstance(metaProject: MetaProject): ImagesBottomSheetFragment {
            return ImagesBottomSheetFragment().apply {
                this.arguments = bundleOf(
                    "META_PROJECT_EXTRA" to metaProject
                )
            }
        }

        /**
         * Used both when launching the picker and when matching the result in onActivityResult.
         */
        const val IMAGE_PICKER_REQUEST_CODE = 1222
    }

    override fun getActiveBottomSheet(): ActiveBottomSheet = ActiveBottomSheet.IMAGES
    override fun getDefaultState(): Int = BottomSheetBehavior.STATE_HIDDEN

    private val viewModel: ImagesBottomSheetViewModel by viewModels()
    private lateinit var imagesAdapter: ProjectImagesAdapter
    /**
     * The filter order here is the order shown in the popup, and position lookups in the click
     * listener depend on it.
     */
    private val filtersAdapter = ImageListFiltersAdapter(
        listOf(
            ImageListFilter.SHOW_ALL_IMAGES,
            ImageListFilter.SHOW_UNUSED_IMAGES,
            ImageListFilter.SHOW_USED_IMAGES
        )
    )

    /**
     * These view references are nullable so onDestroyView can drop them. Code that can run after
     * the view is gone uses ?. or the require getters.
     */
    private var emptyListTextView: TextView? = null
    private var imagesRecyclerView: RecyclerView? = null
    private var bottomSheetContainer: View? = null

    /**
     * The container is looked up first because setupImagesRecyclerView reads it through
     * requireBottomSheetContainer. The adapter is created before the recycler view that attaches
     * it. Observation starts last so that handleViewState finds every view already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetContainer = view.findViewById(R.id.gallery_bottom_sheet_layout)

        setupImagesAdapter()
        setupImagesRecyclerView()
        setupClickListeners()
        setupFilters()
        observeViewModel()
    }

    override fun onDestroyView() {
        bottomSheetContainer = null
        emptyListTextView = null
        imagesRecyclerView = null
        super.onDestroyView()
    }

    /**
     * imagesAdapter is lateinit and is assigned in onViewCreated, which runs before onResume.
     */
    override fun onResume() {
        super.onResume()

        // refresh the Glide image signature to invalidate cached images
        imagesAdapter.setGlideImageSignature(System.currentTimeMillis())
    }


    private val requireBottomSheetContainer: View
        get() = requireNotNull(bottomSheetContainer)

    private val requireImagesRecyclerView: RecyclerView
        get() = requireNotNull(imagesRecyclerView)

    private fun observeViewModel() {
        // Each new maximum height triggers a peek-height update. It runs immediately if the root
        // is laid out with no pending layout, otherwise once on the next layout pass.
        projectEditorViewModel.maxCollapsedBottomSheetHeight.observe(viewLifecycleOwner) {

            val doOnLayout = {
                setBottomSheetPeekHeight()
            }

            if (ViewCompat.isLaidOut(requireView()) && !requireView().isLayoutRequested) {
                doOnLayout.invoke()
            } else {
                requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so it fires only once per emission instead
                        // of on every later layout.
                        view.removeOnLayoutChangeListener(this)
                        doOnLayout.invoke()
                    }
                })
            }
        }

        // Null image lists are ignored, so the sheet's state keeps its previous images until a
        // non-null list arrives.
        projectEditorViewModel.allProjectImagesLiveData.observe(viewLifecycleOwner) { images ->
            images?.let { viewModel.dispatch(ImagesBottomSheetAction.ImagesLoaded(it)) }
        }

        // Selecting this sheet collapses it; selecting any other sheet hides it. The state checks
        // avoid setting a state the sheet already has.
        projectEditorViewModel.activeBottomSheet.observe(viewLifecycleOwner) { activeSheet ->
            if (activeSheet == ActiveBottomSheet.IMAGES) {
                if (!isBottomSheetCollapsed()) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } else if (!isBottomSheetHidden()) {
                bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        viewModel.observe(viewLifecycleOwner, state = ::handleViewState)
    }

    /**
     * Runs for every state emission. Data is applied first so that the padding and scroll steps
     * below work on the new item set.
     */
    private fun handleViewState(state: ImagesBottomSheetState) {
        filtersAdapter.activeFilter = state.activeFilter
        imagesAdapter.setData(state.filteredImages)

        updateEmptyListMessage(state)

        // An expanded sheet does not change its peek height, so the list is asked to relayout for
        // the new item count.
        if (bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
            imagesRecyclerView?.requestLayout()
        }



        // Padding and scrolling need real measured sizes, so they use the same
        // lay-out-now-or-after-next-layout pattern as observeViewModel.
        val onLayout = {
            // Update bottom padding of the images list
            updateBottomPadding(requireBottomSheetContainer, requireImagesRecyclerView)

            // scroll to the selected image if it isn't completely visible
            scrollToSelectedPosition()
        }

        val viewToLayout = requireView()
        if (ViewCompat.isLaidOut(viewToLayout) && !viewToLayout.isLayoutRequested) {
            onLayout.invoke()
        } else {
            // update after layout
            viewToLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    onLayout.invoke()
                }
            })
        }
    }

    /**
     * The "all used" message wins if both flags are set. Without either flag the text is hidden
     * and cleared.
     */
    private fun updateEmptyListMessage(state: ImagesBottomSheetState) {
        val textview = emptyListTextView ?: return

        when {
            state.isNoUnusedImagesMessageVisible -> {
                textview.setVisibility(View.VISIBLE)
                textview.setText(getString(R.string.editor_photoGalleryFilter_allPhotosUsed_message))
            }
            state.isNoUsedImagesMessageVisible -> {
                textview.setVisibility(View.VISIBLE)
                textview.setText(getString(R.string.editor_photoGalleryFilter_noPhotosUsed_message))
            }
            else -> {
                textview.setVisibility(View.GONE)
                textview.setText("")
            }
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<View>(R.id.add_images_button).setOnClickListener {
            openImageGallery()
        }
    }

    private fun openImageGallery() {
        // Only images used at least once are passed to the picker, each reduced to its file id and
        // usage count.
        val images = projectEditorViewModel.allProjectImagesLiveData.value as ArrayList<ProjectImageItem>
        val imagesUsage = images.filter { it.usageCount > 0 }.map {
            ImageUsageCount(it.image.localeFileId, it.usageCount)
        }

        val projectId = projectEditorViewModel.metaProject.id
        val intent = ImagePickerActivity.createIntent(
            requireContext(),
            projectId,
            null,
            ArrayList(imagesUsage)
        )

        // The launch goes through the activity with this fragment as target, so the result is
        // delivered to this fragment's onActivityResult with the same request code.
        requireActivity().startActivityFromFragment(
            this@ImagesBottomSheetFragment,
            intent,
            IMAGE_PICKER_REQUEST_CODE
        )
    }

    private fun setupFilters() {
        val filterButton = requireView().findViewById<View>(R.id.filter_button)
        val listPopup = ListPopupWindow(requireContext())

        // The popup width is measured from the adapter's item views, so the widest filter label
        // decides the popup width.
        val filterListWidth = ListPopupWindowUtils.measureListAdapterContentWidth(
            requireContext(),
            filtersAdapter
        )

        val background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.background_list_popup_window
        )

        listPopup.anchorView = filterButton
        listPopup.isModal = true
        listPopup.setBackgroundDrawable(background)
        listPopup.setContentWidth(filterListWidth)
        listPopup.setAdapter(filtersAdapter)
        // The chosen filter goes to the view model. The active-filter highlight only changes when
        // the new state sets filtersAdapter.activeFilter.
        listPopup.setOnItemClickListener { _, _, position, _ ->
            val filter = filtersAdapter.getItem(position)
            viewModel.dispatch(ImagesBottomSheetAction.FilterSelected(filter))
            listPopup.dismiss()
        }

        filterButton.setOnClickListener { listPopup.show() }
    }

    private fun setupImagesAdapter() {
        imagesAdapter = ProjectImagesAdapter(
            glideImageSignature = System.currentTimeMillis(),
            imageFailedLoadingCallback = object : ProjectEditorFragment.ImageFailedLoadingCallback {
                // An image whose file cannot be found is removed from the project.
                override fun imageNotFound(projectImage: Image) {
                    projectEditorViewModel.removeProjectImage(projectImage)
                }
            },
            imageClickedCallback = object : ProjectEditorFragment.ImageClickedCallback {
                // Clicking an image places it in the selected page element and collapses the
                // sheet.
                override fun imageClicked(projectImage: Image) {
                    projectEditorViewModel.putImageToSelectedImagePageElement(projectImage)
                    collapseBottomSheet()
                }
            })
    }

    private fun setupImagesRecyclerView() {
        emptyListTextView = requireView().findViewById(R.id.empty_list_message)
        imagesRecyclerView = requireView().findViewById(R.id.image_gallery_recycler_view)

        imagesRecyclerView?.run {
            adapter = imagesAdapter
            setHasFixedSize(true)
            // The span count comes from the editor view model, the same value the height
            // calculations divide by.
            layoutManager = GridLayoutManager(context, projectEditorViewModel.galleryBottomSheetSpanCount)
            addItemDecoration(GridSpacingItemDecoration(4.dpToPx, false))
            // With no item animator, setData changes appear at once, without change animations.
            itemAnimator = null
            addTabInnerPaddingController(
                TabInnerPaddingController(
                    rootView = requireView(),
                    bottomSheetContainer = requireBottomSheetContainer,
                    tabRecyclerView = this
                )
            )
        }
    }

    /**
     * Runs only while this tab is selected. The result is stored in collapsedHeight and published
     * so the editor can use it.
     */
    override fun setBottomSheetPeekHeight() {
        if (!isTabSelected()) {
            return
        }

        // max height includes the toolbar
        val maxHeight = toolbarHeight + bottomSheetMaxHeightCollapsed

        // peek height fits all rows plus header and toolbar, capped at the max height
        val amountOfRows = computeRowCount()
        val expectedHeight = computeCollapsedHeightByRow(amountOfRows) + toolbarHeight.toInt()
        // For example, expectedHeight 900 with maxHeight 700.0 gives a peek height of 700; a
        // shorter list keeps its own height.
        collapsedHeight = min(expectedHeight, maxHeight.toInt())

        bottomSheet?.setPeekHeight(collapsedHeight, true)

        publishCollapsedHeight()
    }

    /**
     * Rows are treated as square cells, so the row height is screen width divided by span count.
     * For example, 1080 px over 4 spans gives 270 px, and 3 rows give 810 px plus header and top
     * line.
     */
    private fun computeCollapsedHeightByRow(amountOfRows: Int): Int {
        // get screen width
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // take top line and header height into account
        val headerPadding = requireView().findViewById<View>(R.id.bottom_sheet_header_layout)?.height ?: 0
        val topLine = requireView().findViewById<View>(R.id.bottom_sheet_top_line)?.height ?: 0
        val spanWidth = displayMetrics.widthPixels / projectEditorViewModel.galleryBottomSheetSpanCount

        // expected height equals total height of each row + header and top line height
        return amountOfRows * spanWidth + headerPadding + topLine
    }

    private fun computeRowCount(): Int {
        // This is ceiling division. For example, 7 items in 3 spans gives 6/3+1 = 3 rows. With 0
        // items, -1/3 truncates to 0, so an empty list still counts as one row.
        return ((imagesAdapter.itemCount - 1) / projectEditorViewModel.galleryBottomSheetSpanCount) + 1
    }

    private fun scrollToSelectedPosition() {
        if (!isTabSelected()) {
            return
        }

        val selectedPosition = imagesAdapter.selectedPosition
        val layoutManager = imagesRecyclerView?.layoutManager as GridLayoutManager

        // A negative selected position means nothing is selected, so no scroll happens.
        if (!layoutManager.isPositionCompletelyVisible(selectedPosition) && selectedPosition >= 0) {
            // Posting defers the scroll until after the current layout pass finishes.
            imagesRecyclerView?.post { imagesRecyclerView?.scrollToPosition(selectedPosition) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            // The tracking event fires for every picker return, including a cancel. Images are
            // republished only on RESULT_OK.
            projectEditorViewModel.dispatch(EditorTrackingViewEvent.TrackEditScreenEvent)

            if (resultCode == Activity.RESULT_OK) {
                projectEditorViewModel.publishAllProjectImages()
            }
        }
    }
}
