/*
 * Tells DiffUtil when an old upsell row and a new one are the same row, and builds a
 * partial-update payload. Headers match by name resource id, finish rows match when both the
 * finish name and the cover flag agree, and rows of different classes never match.
 */
package com.obvibex.photoservice.upselling.ui

import android.os.Bundle

import com.obvibex.photoservice.core.android.ui.recyclerview.DiffUtilCallback

class UpsellingAdapterDiffUtilCallback(
    oldList: List<UpsellingItem>,
    newList: List<UpsellingItem>
) : DiffUtilCallback<UpsellingItem>(oldList, newList) {

    override fun areItemsTheSame(oldItem: UpsellingItem, newItem: UpsellingItem): Boolean {
        return if (oldItem::class == newItem::class) {
            if (oldItem is UpsellingItem.UpsellingHeaderItem && newItem is UpsellingItem.UpsellingHeaderItem)
                oldItem.nameResId == newItem.nameResId
            else if (oldItem is UpsellingItem.UpsellingFinishItem && newItem is UpsellingItem.UpsellingFinishItem)
                oldItem.finish.name == newItem.finish.name &&
                        oldItem.isCover == newItem.isCover
            else false
        } else {
            false
        }
    }

    /**
     * The Bundle carries the new item under NEW_ITEM only when a finish row's selected flag
     * flipped; an empty Bundle becomes null, so any other change gets no payload and a full
     * rebind.
     */
    override fun getChangePayload(oldItem: UpsellingItem, newItem: UpsellingItem): Any? {
        return Bundle().apply {
            if (
                oldItem is UpsellingItem.UpsellingFinishItem
                && newItem is UpsellingItem.UpsellingFinishItem
                && oldItem.selected != newItem.selected
            ) {
                putParcelable(NEW_ITEM, newItem)
            }
        }.let {
            if (it.isEmpty) null else it
        }
    }

    public companion object {
        const val NEW_ITEM = "NEW_ITEM"
    }
}
