/*
 * Shows a paged grid of Google Photos thumbnails that the user picks images from, and hands the
 * picks to the picker shared across the activity. A fragment-scoped view model sends paging data
 * through a StateFlow that the adapter consumes. Taps go back to that view model, which answers
 * with selection diffs that are pushed into the activity-scoped ImagePickerViewModel. That shared
 * model then drives the continue button, the import dialog and navigation. The adapter's load
 * states choose between a spinner, an inline message, an inline retry and a snackbar, and
 * onViewCreated sets up the views before it starts observing.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.obvibex.photoservice.book.BookAutoFillFragment
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.android.extensions.livedata.observeEvent
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount
import com.obvibex.photoservice.error.SimpleError
import com.obvibex.photoservice.error.SimpleErrorFactory
import com.obvibex.photoservice.imagepicker.ContinueButtonHelper
import com.obvibex.photoservice.imagepicker.ImagePickerConfiguration
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.obvibex.photoservice.ui.ImageImportProgress
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.FragmentThumbnailsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class GooglePhotosThumbnailsFragment :
    Hilt_GooglePhotosThumbnailsFragment(R.layout.fragment_thumbnails) {

    private val binding by viewBinding(FragmentThumbnailsBinding::bind)

    /**
     * Scoped to this fragment, while imagePickerViewModel is shared with the host activity and so
     * with the other picker screens.
     */
    private val viewModel by viewModels<GooglePhotosThumbnailsViewModel>()
    private val imagePickerViewModel: ImagePickerViewModel by activityViewModels()

    /**
     * Holds the continue button view, so it is nulled in onDestroyView and read with ?. by
     * observers.
     */
    private var continueButtonHelper: ContinueButtonHelper? = null

    @Inject
    lateinit var simpleErrorFactory: SimpleErrorFactory

    /**
     * Kept so a new append error replaces the previous snackbar and so the snackbar can be
     * dismissed when the view goes away.
     */
    private var snackbar: Snackbar? = null

    /**
     * Lazy and owned by the fragment, so it survives view recreation. The click lambda passes both
     * the tapped item and the current item list to the view model.
     */
    internal val thumbnailsAdapter: GooglePhotosThumbnailsAdapter by lazy {
        GooglePhotosThumbnailsAdapter { selected: GooglePhotoListItem, items: List<GooglePhotoListItem> ->
            viewModel.dispatch(GooglePhotosThumbnailsViewEvent.ItemSelected(selected, items))
        }
    }
    /**
     * Created once so the same listener object goes to both addLoadStateListener and
     * removeLoadStateListener.
     */
    private val pagingLoadSateListener: (CombinedLoadStates) -> Unit = ::onLoadStateChanged

    /**
     * isFirstPage is true for refresh failures shown inline ("all" strings) and false for append
     * failures shown in a snackbar ("some" strings). Network errors get a text without a code, and
     * every other error formats error.code into the string.
     */
    private fun getErrorMessage(error: SimpleError, isFirstPage: Boolean): String {
        return when (error) {
            is SimpleError.NetworkError -> if (isFirstPage) {
                getString(R.string.imageImport_failure_google_noInternet_all)
            } else {
                getString(R.string.imageImport_failure_google_noInternet_some)
            }

            else -> if (isFirstPage) {
                getString(R.string.imageImport_failure_google_all, error.code)
            } else {
                getString(R.string.imageImport_failure_google_some, error.code)
            }
        }
    }

    private fun getImageImportDialogFragment(): ImageImportDialogFragment? {
        // Returns null when no dialog is attached or when the tag belongs to a fragment of another
        // type.
        return childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG) as? ImageImportDialogFragment
    }

    private fun hideErrorMessage() {
        binding.messageWithRetry.message.isVisible = false
        binding.messageWithRetry.actionRetry.isVisible = false
    }

    private fun hideImportDialog() {
        getImageImportDialogFragment()?.let {
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // state is saved, at the cost of the removal possibly not being restored.
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun observeSharedActions() {
        // observeEvent delivers each event once, so navigation does not repeat after the view is
        // recreated. Nothing happens when autoFillFragment is null.
        imagePickerViewModel.moveToAutoFillEvent.observeEvent(viewLifecycleOwner) {
            it.autoFillFragment?.let { autoFillFragment ->
                moveToFragment(
                    autoFillFragment,
                    true,
                    BookAutoFillFragment.TAG,
                    false
                )
            }
        }

        imagePickerViewModel.moveToEditorEvent.observeEvent(viewLifecycleOwner) {
            navigateToEditor(activity, it)
        }
    }

    private fun observeSharedState() {
        imagePickerViewModel.selectedThumbnailCount.observe(viewLifecycleOwner) {
            // Forwards the picker-wide selection count so this screen's view model can take it
            // into account.
            viewModel.dispatch(GooglePhotosThumbnailsViewEvent.SelectionCountChanged(it))
        }
        // A true value adds the import dialog and false removes it. The two updateImportDialog
        // overloads below are chosen by type: progress or error.
        imagePickerViewModel.showImportDialogEvent.observe(viewLifecycleOwner) {
            if (it) {
                showImportDialog()
            } else {
                hideImportDialog()
            }
        }
        imagePickerViewModel.updateImportDialogEvent.observe(viewLifecycleOwner) {
            updateImportDialog(it)
        }
        imagePickerViewModel.updateImportDialogErrorEvent.observe(viewLifecycleOwner) {
            updateImportDialog(it)
        }
    }

    private fun observeViewState(state: LiveData<GooglePhotosThumbnailsViewState>) {
        // distinctUntilChanged keeps the continue button from being updated again when other
        // fields of the state change but the selection does not.
        state
            .map { it.selected }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                continueButtonHelper?.updateState(it)
            }
    }

    /**
     * Refresh problems are checked before append problems. For example, refresh Loading with 0
     * items shows the spinner, refresh NotLoading with 0 items shows the empty message, and
     * refresh Error shows an inline retry even over a non-empty list. An append Error alone opens
     * a snackbar, and any other state hides the inline message but leaves an open snackbar alone.
     */
    private fun onLoadStateChanged(combinedLoadStates: CombinedLoadStates) {
        val refreshStates = combinedLoadStates.refresh
        val appendStates = combinedLoadStates.append

        // itemCount of the inner adapter leaves out the load-state footer.
        val isListEmpty = thumbnailsAdapter.itemCount == 0

        binding.progress.isVisible = refreshStates is LoadState.Loading && isListEmpty
        if (refreshStates is LoadState.NotLoading && isListEmpty) {
            showEmptyListMessage()
        } else if (refreshStates is LoadState.Error) {
            showErrorMessage(simpleErrorFactory.from(refreshStates.error))
        } else if (appendStates is LoadState.Error) {
            showSnackbar(simpleErrorFactory.from(appendStates.error))
        } else {
            hideErrorMessage()
        }
    }

    private fun setupContinueButton() {
        // Throws if the argument is missing. newInstance always puts it.
        val project: MetaProject = requireNotNull(requireArguments().getParcelable<MetaProject>(META_PROJECT_KEY))
        val configuration = ImagePickerConfiguration.from(project.projectType)
        continueButtonHelper = ContinueButtonHelper(
            requireContext(),
            binding.continueButton,
            configuration.minImagesToContinue
        )
        binding.continueButton.setOnClickListener {
            imagePickerViewModel.importSelectedThumbnailsOrNavigateToAutoFill(project)
        }
    }

    private fun setupList() {
        with(binding.list) {
            // withLoadStateFooter appends footer positions after the thumbnails, which is why
            // getSpanSize treats positions at or beyond thumbnailsAdapter.itemCount as the footer.
            adapter = thumbnailsAdapter.withLoadStateFooter(GooglePhotosLoadStateAdapter())

            setMeasuredListener {
                // do nothing
            }

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Assumes the layout gives the list a GridLayoutManager; the cast throws otherwise.
            val gridLayoutManager = layoutManager as GridLayoutManager
            // With spanCount 3, a header or footer takes all 3 cells, an image takes 1, and an
            // unknown view type gets DEFAULT_SPAN_COUNT, which is 1.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position >= thumbnailsAdapter.itemCount) {
                        // loader or error item
                        return gridLayoutManager.spanCount
                    }

                    return when (thumbnailsAdapter.getItemViewType(position)) {
                        R.layout.view_item_imageselection_header -> gridLayoutManager.spanCount
                        R.layout.view_item_image -> 1
                        else -> GridLayoutManager.DEFAULT_SPAN_COUNT
                    }
                }
            }
        }

        // Removed again in onDestroyView because the adapter outlives the view while the listener
        // writes to the binding.
        thumbnailsAdapter.addLoadStateListener(pagingLoadSateListener)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.setTitle(R.string.IfoImagePickerAssetsViewController_pickPhotos)
        // Select-all is not offered on this screen.
        binding.selectAllButton.isVisible = false
    }

    private fun showEmptyListMessage() {
        binding.messageWithRetry.message.setText(R.string.noAssetsLibraryImagesMessage)
        binding.messageWithRetry.message.isVisible = true
        binding.messageWithRetry.actionRetry.isVisible = false
    }

    private fun showErrorMessage(error: SimpleError) {
        binding.messageWithRetry.message.text = getErrorMessage(error, true)
        binding.messageWithRetry.message.isVisible = true
        // Rate-limited failures get no retry button. Other failures retry the failed load through
        // the paging adapter.
        if (error is SimpleError.TooManyRequestsServerError) {
            // Speed limit exceeded
            // don't show retry button
        } else {
            binding.messageWithRetry.actionRetry.isVisible = true
            binding.messageWithRetry.actionRetry.setOnClickListener {
                thumbnailsAdapter.retry()
            }
        }
    }

    private fun showImportDialog() {
        // The tag lookup keeps a repeated true value from stacking a second dialog.
        if (getImageImportDialogFragment() == null) {
            val dialog = ImageImportDialogFragment()
            childFragmentManager
                .beginTransaction()
                .add(dialog, ImageImportDialogFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun showSnackbar(error: SimpleError) {
        val errorMsg = getErrorMessage(error, false)
        // Only one snackbar is shown at a time. LENGTH_INDEFINITE keeps it up until it is
        // dismissed, replaced or its action is pressed.
        snackbar?.dismiss()
        snackbar = Snackbar.make(requireView(), errorMsg, Snackbar.LENGTH_INDEFINITE)
            .setTextMaxLines(SNACKBAR_MAX_TEXT_LINES)
            .setAnchorView(binding.continueButton)
            .setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
            .apply {
                // A rate-limit error gets only an acknowledging action, and every other error gets
                // a retry of the failed page.
                if (error is SimpleError.TooManyRequestsServerError) {
                    // Speed limit exceeded
                    // Don't show retry button
                    setAction(R.string.ok) {
                        // nothing to do
                    }
                } else {
                    setAction(R.string.general_action_tryAgain) {
                        thumbnailsAdapter.retry()
                    }
                }

                // The cast assumes the snackbar's parent is a CoordinatorLayout. The margins are
                // applied before show().
                val params = view.layoutParams as CoordinatorLayout.LayoutParams
                val spacing = resources.getDimensionPixelSize(R.dimen.spacing_medium_large)
                params.setMargins(spacing, spacing, spacing, spacing)
                view.layoutParams = params

                show()
            }
    }

    private fun updateGlobalSelection(imageDiff: GooglePhotosSelectionTracker.SelectionUpdate.ImageDiff) {
        // Applies the diff from this screen's view model to the activity-wide selection, removals
        // first and then additions.
        imagePickerViewModel.deselectGooglePhotosThumbnails(imageDiff.remove)
        imagePickerViewModel.selectGooglePhotosThumbnails(imageDiff.add)
    }

    private fun updateImportDialog(progress: ImageImportProgress) {
        getImageImportDialogFragment()?.setProgress(progress)
    }

    override fun onDestroyView() {
        // Everything that refers to the old view is released before super so the fragment-lived
        // adapter and the fields keep no views.
        continueButtonHelper = null
        snackbar?.dismiss()
        snackbar = null
        thumbnailsAdapter.removeLoadStateListener(pagingLoadSateListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The setups run first so that the adapter, its listener and continueButtonHelper exist
        // before any observed value arrives.
        setupToolbar()
        setupList()
        setupContinueButton()

        observeViewState(viewModel.state)
        observeListState(viewModel.listState)
        observeActions(viewModel.actions)

        observeSharedState()
        observeSharedActions()
    }

    private fun updateImportDialog(error: SimpleError) {
        getImageImportDialogFragment()?.setError(error)
    }

    private fun observeActions(actions: LiveData<Event<GooglePhotosThumbnailsViewAction>>) {
        // UpdateGlobalSelection is the only action handled here.
        actions.observeEvent(viewLifecycleOwner) {
            when (it) {
                is GooglePhotosThumbnailsViewAction.UpdateGlobalSelection -> {
                    updateGlobalSelection(it.imageDiff)
                }
            }
        }
    }

    private fun observeListState(state: StateFlow<GooglePhotosThumbnailsListViewState>) {
        // collectLatest cancels a pending submitData when newer paging data arrives. This runs in
        // the view's scope, not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow hands its current value to each new collector, so a recreated view gets
            // the latest paging data right away.
            state.collectLatest { listState ->
                thumbnailsAdapter.submitData(listState.pagingData)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String? = GooglePhotosThumbnailsFragment::class.simpleName

        const val ALBUM_ID_KEY = "album_id"

        const val IMAGE_USAGE_KEY = "imported_image_ids_with_used_counter_key"

        private const val META_PROJECT_KEY = "meta_project"

        private const val SNACKBAR_MAX_TEXT_LINES = 5

        /**
         * albumId may be null. The three values are stored under the keys above, and the meta
         * project is read back by setupContinueButton.
         */
        @JvmStatic
        fun newInstance(albumId: String?, metaProject: MetaProject, imageUsage: List<ImageUsageCount>): Fragment {
            return GooglePhotosThumbnailsFragment().apply {
                arguments = bundleOf(
                    ALBUM_ID_KEY to albumId,
                    META_PROJECT_KEY to metaProject,
                    IMAGE_USAGE_KEY to imageUsage
                )
            }
        }
    }
}
