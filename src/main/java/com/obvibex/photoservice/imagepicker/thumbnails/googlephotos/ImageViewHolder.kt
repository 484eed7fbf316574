/*
 * Shows one picker thumbnail. Glide loads the thumbnail URL into the image view, a badge appears
 * when the image is used in a project, and a selection overlay follows the item's selected flag.
 * Taps report the bound image, which is kept in a field that replaceImage can swap.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obvibex.photoservices.roomforproducts.databinding.ViewItemImageBinding

class ImageViewHolder(
    private val binding: ViewItemImageBinding,
    private val onImageSelected: (GooglePhotoListItem.Image) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    var image: GooglePhotoListItem.Image? = null

    fun bind(image: GooglePhotoListItem.Image) {
        this.image = image

        with(binding) {
            with(binding.image) {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(image.thumbnailUrl)
                    .into(this)
            }

            // Reads the field at tap time, so a later replaceImage changes which image is
            // reported.
            root.setOnClickListener { onImageSelected(requireNotNull(this@ImageViewHolder.image)) }
            // The badge text is set even when the badge is hidden.
            imageUsedInProjectCountBadgeText.isVisible = image.usage.used
            imageUsedInProjectCountBadgeText.setText(image.usage.label)

            setSelected(image.selected)
        }
    }

    /**
     * Skips the Glide load and badge, refreshing only the stored image and overlay.
     */
    fun replaceImage(image: GooglePhotoListItem.Image){
        this.image = image
        setSelected(image.selected)
    }

    private fun setSelected(selected: Boolean) {
        with(binding) {
            overlay.isVisible = selected
            checkLayout.isVisible = selected
        }
    }
}
