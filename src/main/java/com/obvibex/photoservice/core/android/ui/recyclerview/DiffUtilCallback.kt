/*
 * Adapts DiffUtil.Callback to two fixed lists by turning positions into items. Item identity and
 * change payloads are left to subclasses, while content equality uses equals, so data classes
 * compare field by field.
 */
package com.obvibex.photoservice.core.android.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil

abstract class DiffUtilCallback<T: Any>(
    val oldList: List<T>,
    val newList: List<T>) : DiffUtil.Callback() {
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun getChangePayload(oldItem: T, newItem: T): Any?

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    /**
     * When a subclass reports two items as the same but equals differs, DiffUtil then asks
     * getChangePayload for a partial-update payload.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        getChangePayload(oldList[oldItemPosition], newList[newItemPosition])
}
