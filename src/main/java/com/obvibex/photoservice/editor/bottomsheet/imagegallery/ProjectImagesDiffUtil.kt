/*
 * Compares old and new lists of project image items for RecyclerView's DiffUtil. Items are matched
 * by image hash, and only changed selection and usage-count values are sent as a payload.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

class ProjectImagesDiffUtil(
    private val oldItems: List<ProjectImageItem>,
    private val newItems: List<ProjectImageItem>
) : DiffUtil.Callback() {
    /**
     * Identity rests on the image hash alone, so an edited item counts as changed rather than
     * removed and re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].image.hash == newItems[newItemPosition].image.hash

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        val bundle = Bundle()
        if (old.isSelected != new.isSelected) bundle.putBoolean(IS_SELECTED, new.isSelected)
        if (old.usageCount != new.usageCount) bundle.putInt(USAGE_COUNT, new.usageCount)

        // An empty bundle becomes null, which means a full rebind. For example, a usageCount
        // change from 2 to 3 sends only USAGE_COUNT=3.
        return if (bundle.size() == 0) null else bundle
    }

    companion object {
        const val IS_SELECTED = "IS_SELECTED"
        const val USAGE_COUNT = "USAGE_COUNT"
    }
}
