/*
 * Shows a date-section header in the image picker list as a checkable label and reports taps on
 * the whole row through the callback. The currently bound header is kept in a field so that the
 * tap and selection state follow whichever item was bound last.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import androidx.recyclerview.widget.RecyclerView

import com.obvibex.photoservices.roomforproducts.databinding.ViewItemImageselectionHeaderBinding

class HeaderViewHolder(
    private val binding: ViewItemImageselectionHeaderBinding,
    private val onHeaderSelected: (GooglePhotoListItem.Header) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var header: GooglePhotoListItem.Header? = null

    fun bind(header: GooglePhotoListItem.Header) {
        this.header = header
        with(binding) {
            date.text = header.label
            date.isClickable = false
            // The lambda reads the header field when the tap happens, not at bind time, so after
            // replaceHolder the callback gets the newer header without a new listener.
            root.setOnClickListener { onHeaderSelected(requireNotNull(this@HeaderViewHolder.header)) }
            setSelected(header.selected)
        }
    }

    /**
     * Updates only the stored header and its checked state, leaving the label and listener as set
     * by bind.
     */
    fun replaceHolder(header: GooglePhotoListItem.Header){
        this.header = header
        setSelected(header.selected)
    }

    private fun setSelected(selected: Boolean) {
        binding.date.isChecked = selected
    }
}
