/*
 * Shows the editor's image list with a selection summary row, and turns user taps into
 * EditorAction dispatches on the activity-scoped EditorViewModel. State flows one way: the
 * observed EditorState is rendered into the adapter and the selection row. Row toggles, select or
 * deselect all, delete and add images all go back out through dispatch. The adapter lives with the
 * fragment rather than the view, so onViewCreated attaches it and registers the scroll observer,
 * and onDestroyView detaches both. Deleting selected images goes through a confirmation dialog
 * that is built once and reused until the view is destroyed.
 */
package com.obvibex.photoservice.editor.digitalprints

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.databinding.FragmentOverviewBinding
import com.obvibex.photoservice.editor.business.EditorAction
import com.obvibex.photoservice.editor.business.EditorState
import com.obvibex.photoservice.editor.ui.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
internal class OverviewFragment : Hilt_OverviewFragment(R.layout.fragment_overview) {
    private val binding by viewBinding(FragmentOverviewBinding::bind)
    /**
     * Scoped to the activity, so the editor state survives this fragment's view being recreated.
     */
    internal val viewModel: EditorViewModel by activityViewModels()

    /**
     * Created on first use without locking, so it must only be touched from the main thread; it
     * outlives each view and is detached again in onDestroyView.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        OverviewImageAdapter { imagePath, selected ->
            val action = if (selected) {
                EditorAction.ImageSelected(imagePath)
            } else {
                EditorAction.ImageUnselected(imagePath)
            }
            viewModel.dispatch(action)
        }
    }

    // Scrolls back to the top when new items are inserted at the start of the list
    private val newItemsDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only inserts at the head trigger the scroll; items added further down leave the
            // scroll position unchanged.
            if (positionStart == 0) {
                binding.items.scrollToPosition(positionStart)
            }
        }
    }

    private var removeImageConfirmationDialog: AlertDialog? = null

    /**
     * show() is called here, so the first request both builds and displays the dialog; the
     * positive button dispatches deletion of every selected image.
     */
    private fun createRemoveConfirmationDialog(): AlertDialog {
        return AlertDialog.Builder(
            requireActivity(),
            R.style.AppCompatAlertDialogStyle_DigitalPrintsEditor
        )
            .setTitle(R.string.editor_removePhoto_title)
            .setMessage(R.string.editor_removePhoto_message)
            .setPositiveButton(R.string.general_remove) { dialog: DialogInterface?, witch: Int ->
                viewModel.dispatch(EditorAction.DeleteSelectedImagesClicked)
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, witch: Int ->
                dialog.dismiss()
            }
            .show()
    }

    private fun renderSelectionRow(state: EditorState) = with(binding) {
        // Example: three images with two selected pass 2 and 3 as the format arguments, the button
        // reads select all, and delete is enabled.
        val numberOfSelectedImages = state.images.count { it.isSelected }
        val numberOfImages = state.images.size
        val allImagesSelected = state.allImagesSelected()

        selectionText.text = getString(
            R.string.digital_prints_number_of_images_selected,
            numberOfSelectedImages,
            numberOfImages
        )

        selectButton.setText(
            if (allImagesSelected) R.string.deselect_all_button else R.string.select_all_button
        )
        // Listeners are replaced on every render so they capture the current allImagesSelected,
        // and a click toggles against the state last drawn.
        selectButton.setOnClickListener {
            viewModel.dispatch(
                if (allImagesSelected) EditorAction.DeselectAll else EditorAction.SelectAll
            )
        }

        deleteAll.isEnabled = numberOfSelectedImages > 0
        deleteAll.setOnClickListener {
            showRemoveImageConfirmationDialog()
        }
    }

    private fun renderState(state: EditorState) {
        adapter.submitList(state.images)
        renderSelectionRow(state)
    }

    private fun setupList() {
        binding.items.addItemDecoration(
            MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL).apply {
                dividerColor = MaterialColors.getColor(
                    requireContext(),
                    R.attr.colorOnSurface,
                    "colorOnSurface attribute is not set in the current theme"
                )
            }
        )
        binding.items.adapter = adapter
        adapter.registerAdapterDataObserver(newItemsDataObserver)
    }

    private fun showRemoveImageConfirmationDialog() {
        // show() returns Unit rather than null, so the elvis branch runs only when no dialog
        // exists yet; later taps reopen the same instance.
        removeImageConfirmationDialog?.show()
            ?: run { removeImageConfirmationDialog = createRemoveConfirmationDialog() }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so its observer, which reads binding, and its link to the
        // old RecyclerView are dropped here.
        adapter.unregisterAdapterDataObserver(newItemsDataObserver)
        binding.items.adapter = null
        // A dialog still showing is closed with the view, and the next view builds a fresh one on
        // demand.
        removeImageConfirmationDialog?.dismiss()
        removeImageConfirmationDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupAddImagesButton()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so renderState only runs while this view exists.
        viewModel.observe(viewLifecycleOwner, state = ::renderState)
    }

    private fun setupAddImagesButton() {
        binding.addImagesButton.setOnClickListener {
            viewModel.dispatch(EditorAction.AddImagesClicked)
        }
    }
}
