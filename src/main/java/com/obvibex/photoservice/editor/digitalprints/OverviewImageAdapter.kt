/*
 * Shows a list of ImageItem rows, each with a Glide-loaded thumbnail, copy-count and size labels
 * and a checkbox. Checkbox toggles go to the constructor's listener as the item's copiedFilePath
 * plus the new checked value. Submitted lists are diffed by OverviewImageAdapterDiffUtilCallback.
 * When only isSelected changed, the payload path rebinds just the checkbox and leaves the image
 * and labels alone.
 */
package com.obvibex.photoservice.editor.digitalprints

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.databinding.ItemOverviewImageBinding

class OverviewImageAdapter(
    private val checkedStateChangeListener: (String, Boolean) -> Unit
) : ListAdapter<ImageItem, OverviewImageAdapter.ImageItemViewHolder>(OverviewImageAdapterDiffUtilCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemViewHolder {
        val binding = ItemOverviewImageBinding.inflate(parent.layoutInflater, parent, false)
        return ImageItemViewHolder(binding, checkedStateChangeListener)
    }

    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: ImageItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind: the super call forwards to the two-argument
        // onBindViewHolder above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Only the first payload is read. It is the Bundle built by getChangePayload, which
        // returns null instead of an empty Bundle, so a payload here always holds a key.
        val payloadBundle = payloads.first() as Bundle
        if (payloadBundle.containsKey(PayloadKeys.CHECKED_STATE_CHANGED.name)) {
            val item = getItem(position)
            holder.bindCheckState(item)
        }
    }

    class ImageItemViewHolder(
        private val binding: ItemOverviewImageBinding,
        private val checkedStateChangeListener: (String, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun bindImage(item: ImageItem) {
            // The placeholder drawable shows until the file at copiedFilePath loads, and also
            // while a recycled holder waits for its new image.
            Glide.with(binding.image)
                .load(item.copiedFilePath)
                .placeholder(R.drawable.placeholder_overview_image)
                .into(binding.image)
        }

        private fun bindLabels(item: ImageItem) {
            with(binding.root.context) {
                val copiesLabel = getString(R.string.overview_copy_count, item.copies)
                val sizeLabel = getString(R.string.overview_size, item.size)
                binding.copies.text = copiesLabel
                binding.sizes.text = sizeLabel
            }
        }

        fun bind(item: ImageItem) {
            bindImage(item)
            bindLabels(item)
            bindCheckState(item)
        }

        fun bindCheckState(item: ImageItem) {
            // The listener is detached before isChecked is set, so restoring a recycled holder's
            // state does not report a toggle the user never made. It is then reattached with this
            // item's path.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = item.isSelected
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                checkedStateChangeListener.invoke(item.copiedFilePath, isChecked)
            }
        }
    }
}
