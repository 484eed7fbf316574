/*
 * Drives the look of a continue button from the number of selected images. Each updateState call
 * compares the count with the minimum given at construction, then either enables the button with
 * the active drawable and a label carrying the pluralized count, or disables it with the inactive
 * drawable and a label built from the count and the minimum. Both paths end by showing the button
 * through DesignUtil's animation. Drawables and the base label are loaded once, when the helper is
 * built.
 */
package com.obvibex.photoservice.imagepicker

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Button
import androidx.core.content.ContextCompat
import com.obvibex.photoservice.util.DesignUtil
import com.obvibex.photoservices.roomforproducts.R

internal class ContinueButtonHelper(
    private val context: Context,
    private val continueButton: Button,
    private val minimumImagesCount: Int
) {

    /**
     * Construction fails with an error if either drawable resource resolves to null.
     */
    private val activeButtonDrawable: Drawable =
        ContextCompat.getDrawable(context, R.drawable.button) ?: error("Required value was null.")
    private val inactiveButtonDrawable: Drawable =
        ContextCompat.getDrawable(context, R.drawable.button_inactive) ?: error("Required value was null.")
    private val continueButtonLabel = context.getString(R.string.IfoContinue)

    private fun setActiveState(thumbnailSize: Int) {
        val buttonLabel = getActiveButtonLabel(thumbnailSize)

        with(continueButton) {
            isEnabled = true
            text = buttonLabel
            background = activeButtonDrawable
        }
    }

    private fun setInactiveState(thumbnailSize: Int) {
        val buttonLabel = getInactiveButtonLabel(thumbnailSize)

        with(continueButton) {
            isEnabled = false
            background = inactiveButtonDrawable
            text = buttonLabel
        }
    }

    fun updateState(thumbnailSize: Int) {
        when {
            // With a minimum of 1, a count of 0 disables the button and a count of 1 or more
            // enables it.
            thumbnailSize < minimumImagesCount -> setInactiveState(thumbnailSize)
            else -> setActiveState(thumbnailSize)
        }

        DesignUtil.showButtonWithAnimation(continueButton)
    }

    private fun getActiveButtonLabel(thumbnailSize: Int): String = "$continueButtonLabel (${photoCountOf(thumbnailSize)})"

    private fun getInactiveButtonLabel(thumbnailSize: Int): String = context.getString(
        R.string.image_selection_min_number_photos_to_continue,
        thumbnailSize,
        minimumImagesCount
    )

    private fun photoCountOf(thumbnailSize: Int): String {
        return context.resources.getQuantityString(
            R.plurals.photo_count,
            thumbnailSize,
            thumbnailSize
        )
    }
}
