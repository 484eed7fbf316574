/*
 * Shows a non-cancelable dialog that reports image import progress and, on failure, shows an error
 * message with an OK button. Callers push updates through setProgress and setError. Both merge the
 * update into one ImageImportState and redraw every view from it. The state is parcelled into the
 * saved instance bundle and restored in onCreate. The first render happens in the show listener,
 * once the dialog and its buttons exist.
 */
package com.obvibex.photoservice.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.commonresources.databinding.FragmentDialogImageImportBinding
import com.obvibex.photoservice.core.android.extensions.view.setPadding
import com.obvibex.photoservice.core.android.modifier.Padding
import com.obvibex.photoservice.error.SimpleError
import com.obvibex.photoservice.model.Provider

class ImageImportDialogFragment : DialogFragment() {

    companion object {
        @JvmField
        val TAG: String = ImageImportDialogFragment::class.simpleName!!

        private const val KEY_STATE = "KEY_STATE"
    }

    /**
     * Everything shown is drawn from this state. It is replaced as a whole, by onCreate and by the
     * two setters.
     */
    private var state = ImageImportState()

    private lateinit var alertDialog: AlertDialog
    private lateinit var binding: FragmentDialogImageImportBinding

    /**
     * Network and storage errors get their own texts. Any other error falls back to a generic
     * message formatted with its code.
     */
    private fun getErrorMessage(error: SimpleError): String =
        when (error) {
            is SimpleError.NetworkError -> getString(R.string.imageImport_failure_noInternet)
            is SimpleError.NoStorageSpaceError -> getString(R.string.imageImport_failure_import_noStorage)
            else -> getString(R.string.imageImport_failure_import, error.code)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = savedInstanceState?.getParcelable(KEY_STATE) ?: ImageImportState()
        // Back presses and outside touches don't dismiss the dialog. Its only button appears once
        // an error is set.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentDialogImageImportBinding.inflate(requireActivity().layoutInflater)

        alertDialog = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setTitle(R.string.photoPicker_importProgressDialog_title)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ -> onPositiveButtonClicked() }
            .create()
        // Rendering waits for show because getButton returns null until the AlertDialog has built
        // its views, and renderButtons needs the positive button.
        alertDialog.setOnShowListener {
            renderState()
        }
        return alertDialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_STATE, state)
    }

    /**
     * Closing the dialog comes from AlertDialog's default button handling, so the click needs no
     * work of its own.
     */
    private fun onPositiveButtonClicked() = Unit

    private fun renderState() {
        // Skips rendering once the fragment is detached, since getString and resources need an
        // attached context.
        if (!isAdded) return
        renderTitle(state)
        renderProviderIcon(state)
        renderProgress(state)
        renderErrorLabel(state)
        renderButtons(state)
        renderPadding(state)
    }

    private fun renderTitle(state: ImageImportState) {
        val titleResId = if (state.error != null) {
            R.string.imageImport_failure_title
        } else {
            R.string.photoPicker_importProgressDialog_title
        }
        dialog?.setTitle(titleResId)
    }

    private fun renderProviderIcon(state: ImageImportState) {
        // Without progress the icon keeps whatever the layout sets.
        val progress = state.progress ?: return

        @DrawableRes val iconResId = when (progress.provider) {
            Provider.LOCAL -> R.drawable.ic_photosource_device
            Provider.GOOGLE_PHOTOS -> R.drawable.ic_photosource_cloud_24dp
        }
        binding.sourceIcon.setImageResource(iconResId)
    }

    private fun renderProgress(state: ImageImportState) {
        val progress = state.progress ?: return
        val currentImageIndex = progress.currentImageIndex
        val totalImageCount = progress.totalImageCount
        // The total must be nonzero, and integer division truncates: index 2 of 5 gives 40, and
        // index 1 of 3 gives 33.
        val percentage = currentImageIndex * 100 / totalImageCount

        binding.progressBar.max = totalImageCount
        binding.progressBar.progress = currentImageIndex
        // The counter is one-based, so index 2 of 5 is formatted with 3 and 5.
        binding.counterLabel.text = getString(
            R.string.photoPicker_importProgressDialog_count,
            currentImageIndex + 1,
            totalImageCount
        )
        binding.percentageLabel.text = getString(
            R.string.photoPicker_importProgressDialog_percentage,
            percentage
        )
    }

    private fun renderErrorLabel(state: ImageImportState) {
        val error = state.error
        if (error != null) {
            binding.errorLabel.text = getErrorMessage(error)
            binding.errorLabel.visibility = View.VISIBLE
        } else {
            binding.errorLabel.text = ""
            binding.errorLabel.visibility = View.GONE
        }
    }

    private fun renderButtons(state: ImageImportState) {
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.visibility = if (state.error != null) View.VISIBLE else View.GONE
    }

    private fun renderPadding(state: ImageImportState) {
        val hasError = state.error != null
        val largePadding = resources.getDimensionPixelSize(R.dimen.spacing_larger)
        val smallPadding = resources.getDimensionPixelSize(R.dimen.spacing_small)

        // With an error the bottom padding drops to the small spacing, while the positive button
        // shows below the content. Otherwise all four sides use the large spacing.
        if (hasError) {
            binding.root.setPadding(
                Padding(
                    start = largePadding,
                    top = largePadding,
                    end = largePadding,
                    bottom = smallPadding,
                )
            )
        } else {
            binding.root.setPadding(
                largePadding,
                largePadding,
                largePadding,
                largePadding
            )
        }
    }

    fun setProgress(progress: ImageImportProgress) {
        if (!isAdded) return
        // copy keeps any existing error, so progress arriving after a failure doesn't clear the
        // error.
        state = state.copy(progress = progress)
        renderState()
    }

    fun setError(error: SimpleError) {
        if (!isAdded) return
        // copy keeps the last progress, so the failed image's counter and icon stay visible under
        // the error.
        state = state.copy(error = error)
        renderState()
    }
}
