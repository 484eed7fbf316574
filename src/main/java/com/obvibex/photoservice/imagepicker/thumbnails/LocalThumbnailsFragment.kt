/*
 * Shows one local photo bucket as a grid of thumbnails, with header rows spanning the full width,
 * and lets the user toggle single images or select or deselect the whole bucket. Selection state
 * lives in the activity-scoped ImagePickerViewModel: taps go to it, and its LiveData streams drive
 * the list, the continue button, the select-all button and the progress and import dialogs.
 * onViewCreated reads the bucket id, source and project from the arguments set by create before it
 * wires anything. The continue button passes the project to the view model, which answers with
 * import-dialog, editor or auto-fill events.
 */
package com.obvibex.photoservice.imagepicker.thumbnails

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obvibex.photoservice.book.BookAutoFillFragment
import com.obvibex.photoservice.core.android.extensions.livedata.observeEvent
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.imagepicker.ContinueButtonHelper
import com.obvibex.photoservice.imagepicker.ImagePickerConfiguration
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel
import com.obvibex.photoservice.imagepicker.MoveToEditor
import com.obvibex.photoservice.imagepicker.Source
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.obvibex.photoservice.ui.ImageImportProgress
import com.obvibex.photoservice.util.ProgressDialogFragment
import com.obvibex.photoservice.error.SimpleError
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.FragmentThumbnailsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocalThumbnailsFragment : Hilt_LocalThumbnailsFragment(R.layout.fragment_thumbnails) {
    /**
     * activityViewModels returns the host activity's instance, so the selection survives this
     * fragment's view being recreated.
     */
    private val imagePickerViewModel: ImagePickerViewModel by activityViewModels()
    private val binding by viewBinding(FragmentThumbnailsBinding::bind)

    /**
     * Replaced from the arguments in onViewCreated, and getAllThumbnailsInBucket reads it, so the
     * bucket lookups only see the right source after that assignment.
     */
    private var source = Source.CURATED

    /**
     * Check if all thumbnails are checked; false for an empty list
     */
    private fun checkIfAllAreChecked(thumbnails: List<ThumbnailItem>): Boolean {
        return thumbnails.isNotEmpty() && thumbnails.all { it.isChecked }
    }

    /**
     * Thumbnails placed on the current project cannot be unchecked;
     * returns true if any checked thumbnail is not used on the project
     */
    private fun checkIfAnyAreUncheckable(thumbnails: List<ThumbnailItem>): Boolean {
        // Its result decides whether "deselect all" stays enabled; for example, checked items with
        // counters 2 and 0 give true, while counters 2 and 1 give false.
        return thumbnails.any { thumb ->
            thumb.isChecked && thumb.usedInProjectCounter <= 0
        }
    }

    /**
     * Gives null when no fragment has the tag or the tagged fragment is of another type, so the
     * helpers below quietly do nothing then.
     */
    private fun getImageImportDialogFragment() =
        childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG) as? ImageImportDialogFragment

    private fun hideImportDialog() {
        getImageImportDialogFragment()?.let {
            // commitAllowingStateLoss lets LiveData callbacks that arrive after the state is saved
            // still remove the dialog, at the risk of the change being lost on restore.
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun showImportDialog() {
        // LiveData replays its last value to new observers, so without this check a recreated view
        // could add a second import dialog.
        if (getImageImportDialogFragment() == null) {
            val fragment = ImageImportDialogFragment()
            childFragmentManager.beginTransaction()
                .add(fragment, ImageImportDialogFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun updateImportDialog(progress: ImageImportProgress) {
        getImageImportDialogFragment()?.setProgress(progress)
    }

    private fun updateImportDialog(error: SimpleError) {
        getImageImportDialogFragment()?.setError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNotNull and the casts below throw if the fragment was built without create,
        // because all three arguments are mandatory.
        val project = requireNotNull(requireArguments().getParcelable<MetaProject>(ARG_META_PROJECT))
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        toolbar.setTitle(R.string.IfoImagePickerAssetsViewController_pickPhotos)

        val thumbnailBucketId = requireNotNull(requireArguments().getString(ARG_THUMBNAIL_BUCKET_ID))
        source = requireNotNull(requireArguments().getSerializable(ARG_SOURCE)) as Source
        imagePickerViewModel.trackAlbumOpened(project, source)

        // item type 1 spans the full row and is never toggled
        val selectAllListener = View.OnClickListener {
            // Only unchecked non-header items are passed, so each toggle moves an item to checked
            // and already checked items are left alone; deselect-all mirrors this with the checked
            // ones.
            toggleThumbnails(getAllThumbnailsInBucket(thumbnailBucketId)
                .filter { it.itemType != 1 && !it.isChecked })
            imagePickerViewModel.trackImageSelectionEvent(project.productId, true)
        }
        val deselectAllListener = View.OnClickListener {
            toggleThumbnails(getAllThumbnailsInBucket(thumbnailBucketId)
                .filter { it.itemType != 1 && it.isChecked })
            imagePickerViewModel.trackImageSelectionEvent(project.productId, false)
        }
        val selectButton = binding.selectAllButton
        selectButton.setOnClickListener(selectAllListener)

        // Taps in the adapter go through the same toggle path as the bulk buttons.
        val adapter = ThumbnailsAdapter(requireContext()) { toggleThumbnails(it) }
        val list = binding.list
        list.adapter = adapter
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager = list.layoutManager as GridLayoutManager
        // Header rows (type 1) take all spanCount columns, for example 4 of 4, and image cells
        // (types 2 and 3) take one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    1 -> layoutManager.spanCount
                    2, 3 -> 1
                    else -> -1
                }
            }
        }
        imagePickerViewModel.getThumbnailsWithHeadersForLocalBucket(thumbnailBucketId, source)
            .observe(
                viewLifecycleOwner
            ) { thumbnailItems ->
                val msgView = binding.messageWithRetry.message
                // On a null or empty result only the message shows; setItems is not called, so the
                // adapter keeps what it had.
                if (thumbnailItems.isNullOrEmpty()) {
                    msgView.visibility = View.VISIBLE
                    msgView.text = getString(R.string.noAssetsLibraryImagesMessage)
                } else {
                    msgView.visibility = View.GONE
                    adapter.setItems(thumbnailItems)
                }
            }
        val continueButton = binding.continueButton
        val config = ImagePickerConfiguration.from(project.projectType)
        val continueButtonHelper = ContinueButtonHelper(
            requireContext(), continueButton, config.minImagesToContinue
        )
        // The label is derived from the bucket's full item list, not from the count, because the
        // count covers the whole selection while the button refers only to this bucket.
        imagePickerViewModel.selectedThumbnailCount
            .observe(viewLifecycleOwner) { selectedThumbnailCount ->
                continueButtonHelper.updateState(selectedThumbnailCount)
                //update select-all button
                val thumbnails = getAllThumbnailsInBucket(thumbnailBucketId)
                if (checkIfAllAreChecked(thumbnails)) {
                    selectButton.setText(R.string.deselect_all_button)
                    selectButton.setOnClickListener(deselectAllListener)
                    // When every checked item has a usedInProjectCounter above zero, nothing could
                    // be deselected, so the button is disabled.
                    selectButton.isEnabled = checkIfAnyAreUncheckable(thumbnails)
                } else {
                    selectButton.setText(R.string.select_all_button)
                    selectButton.setOnClickListener(selectAllListener)
                    selectButton.isEnabled = true
                }
            }
        imagePickerViewModel.moveToEditorEvent.observeEvent(
            viewLifecycleOwner
        ) { moveDate: MoveToEditor ->
            navigateToEditor(
                activity,
                moveDate
            )
        }
        imagePickerViewModel.moveToAutoFillEvent.observeEvent(
            viewLifecycleOwner
        ) { moveToAutoFillEvent ->
            val autoFillFragment = moveToAutoFillEvent.autoFillFragment
                ?: return@observeEvent
            moveToFragment(autoFillFragment, true, BookAutoFillFragment.TAG, false)
        }
        // A non-null string is the progress text to show; null closes the progress dialog.
        imagePickerViewModel.showLoadingDialogEvent
            .observe(viewLifecycleOwner) { string: String? ->
                if (string != null) {
                    showDialog(
                        ProgressDialogFragment.create(false, string),
                        ProgressDialogFragment.TAG
                    )
                } else {
                    hideDialog(ProgressDialogFragment.TAG)
                }
            }
        imagePickerViewModel.showImportDialogEvent
            .observe(viewLifecycleOwner) {
                // The Boolean stream opens or closes the import dialog; the two streams below only
                // reach the dialog while it is attached.
                if (it) showImportDialog() else hideImportDialog()
            }
        imagePickerViewModel.updateImportDialogEvent
            .observe(viewLifecycleOwner) { progress: ImageImportProgress ->
                updateImportDialog(progress)
            }
        imagePickerViewModel.updateImportDialogErrorEvent
            .observe(viewLifecycleOwner) { error: SimpleError ->
                updateImportDialog(error)
            }
        continueButton.setOnClickListener { imagePickerViewModel.importSelectedThumbnailsOrNavigateToAutoFill(project) }
        // On a fresh start the button begins at zero selected; after recreation the
        // selectedThumbnailCount observer restores its state instead.
        if (savedInstanceState == null) {
            continueButtonHelper.updateState(0)
        }
    }

    /**
     * Because of type erasure the cast checks nothing per element; a wrong element type would only
     * fail where it is read as ThumbnailItem.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getAllThumbnailsInBucket(bucketId: String): List<ThumbnailItem> =
        imagePickerViewModel.getThumbnailsForLocalBucket(bucketId, source) as List<ThumbnailItem>

    private fun toggleThumbnails(thumbnails: List<ThumbnailItem>) {
        // Any item that is not a LocalThumbnailItem, such as a header, is dropped before it
        // reaches the view model.
        imagePickerViewModel.toggleLocalThumbnailsSelectedState(thumbnails.filterIsInstance<LocalThumbnailItem>())
    }

    companion object {
        const val TAG = "ThumbnailsFragment"
        private const val ARG_THUMBNAIL_BUCKET_ID = "thumbnailBucketId"
        private const val ARG_SOURCE = "source"
        private const val ARG_META_PROJECT = "metaProject"

        /**
         * The keys must match those read in onViewCreated; source goes in as a Serializable and
         * metaProject as a Parcelable, as getSerializable and getParcelable expect.
         */
        @JvmStatic
        fun create(
            thumbnailBucketId: String,
            metaProject: MetaProject,
            source: Source
        ): LocalThumbnailsFragment {
            val fragment = LocalThumbnailsFragment()
            fragment.arguments = bundleOf(
                ARG_SOURCE to source,
                ARG_THUMBNAIL_BUCKET_ID to thumbnailBucketId,
                ARG_META_PROJECT to metaProject
            )
            return fragment
        }
    }
}
