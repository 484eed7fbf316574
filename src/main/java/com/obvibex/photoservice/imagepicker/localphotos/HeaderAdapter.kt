/*
 * Supplies a single header row with fixed text that can be hidden and shown again. A visibility
 * flag sets the item count to 1 or 0, and each toggle refreshes the whole dataset.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.imagepicker.localphotos.HeaderAdapter.HeaderViewHolder
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.ItemImagePickerHeaderBinding

internal class HeaderAdapter(
    private val text: String,
    private var isVisible: Boolean = true,
) : RecyclerView.Adapter<HeaderViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun hideHeader() {
        isVisible = false
        // A full refresh is used because the count flips between 1 and 0; it also runs, and
        // rebinds, when the flag already had that value.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showHeader() {
        isVisible = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderViewHolder {
        return ItemImagePickerHeaderBinding
            .inflate(parent.layoutInflater, parent, false)
            .let(::HeaderViewHolder)
    }

    override fun onBindViewHolder(
        holder: HeaderViewHolder,
        position: Int
    ) {
        holder.bind(text)
    }

    override fun getItemCount() = if (isVisible) 1 else 0
    /**
     * The layout resource id is the view type for the single row, whatever the position.
     */
    override fun getItemViewType(position: Int) = R.layout.item_image_picker_header

    /**
     * Lists the one view type this adapter produces; asking for position 0 works even while the
     * header is hidden, since the type ignores position.
     */
    val itemViewTypes: List<Int> get() = listOf(getItemViewType(0))

    class HeaderViewHolder(
        private val binding: ItemImagePickerHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String) {
            binding.header.text = text
        }
    }
}
