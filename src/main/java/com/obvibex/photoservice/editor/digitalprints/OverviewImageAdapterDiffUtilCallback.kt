/*
 * Tells ListAdapter how to diff ImageItem lists. Rows match by copiedFilePath and compare by
 * data-class equality, and an isSelected change yields a CHECKED_STATE_CHANGED payload for a
 * partial rebind.
 */
package com.obvibex.photoservice.editor.digitalprints

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

object OverviewImageAdapterDiffUtilCallback : DiffUtil.ItemCallback<ImageItem>() {

    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) =
        oldItem.copiedFilePath == newItem.copiedFilePath

    override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem == newItem

    /**
     * Null when isSelected is unchanged, so any other content change falls back to a full rebind.
     */
    override fun getChangePayload(oldItem: ImageItem, newItem: ImageItem) = Bundle().apply {
        if (oldItem.isSelected != newItem.isSelected) {
            putBoolean(PayloadKeys.CHECKED_STATE_CHANGED.name, true)
        }
    }.takeIf { !it.isEmpty }
}
