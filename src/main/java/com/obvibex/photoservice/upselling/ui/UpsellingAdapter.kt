/*
 * Shows header rows and finish rows in a RecyclerView and passes finish taps to the listener.
 * setItems diffs the current list against the new one with UpsellingAdapterDiffUtilCallback, sends
 * the changes to the adapter, then stores the new list. When only a finish's selection changed,
 * the payload overload updates the radio state in place instead of rebinding the whole row.
 * FinishViewHolder keeps its latest item, so a tap after such an in-place update reports the
 * newest item.
 */
package com.obvibex.photoservice.upselling.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservices.roomforproducts.databinding.ItemUpsellingFinishBinding
import com.obvibex.photoservices.roomforproducts.databinding.ItemUpsellingHeaderBinding

private const val VIEW_TYPE_HEADER = 0

private const val VIEW_TYPE_FINISH = 1

class UpsellingAdapter(val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only in setItems; items exposes the same list without a setter.
     */
    private var itemList: List<UpsellingItem> = emptyList()
    val items: List<UpsellingItem>
        get() {
            return itemList
        }

    /**
     * The returned keys must match the branches in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int) =
        when (itemList[position]) {
            is UpsellingItem.UpsellingHeaderItem -> VIEW_TYPE_HEADER
            is UpsellingItem.UpsellingFinishItem -> VIEW_TYPE_FINISH
        }

    /**
     * The casts rely on the holder having been created from getItemViewType for this same
     * position, so a header holder is always paired with a header item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val headerItem = itemList[position] as UpsellingItem.UpsellingHeaderItem
                holder.bind(headerItem)
            }
            is FinishViewHolder -> {
                val finishItem = itemList[position] as UpsellingItem.UpsellingFinishItem
                holder.bind(finishItem, listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemUpsellingHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_FINISH -> {
                val binding = ItemUpsellingFinishBinding.inflate(inflater, parent, false)
                FinishViewHolder(binding)
            }
            else -> {
                // Reached only for a view type that getItemViewType never returns.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setItems(value: List<UpsellingItem>) {
        // The diff must be computed while itemList still holds the old list, because the callback
        // compares the old and new lists; the field is swapped only after the change notifications
        // have been dispatched.
        DiffUtil.calculateDiff(UpsellingAdapterDiffUtilCallback(itemList, value))
            .dispatchUpdatesTo(this)
        itemList = value
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads arrive only when the diff callback returned a Bundle, which it does only for
        // finish rows whose selection changed; every other case falls through to a full bind.
        if (payloads.isNotEmpty() && holder is FinishViewHolder) {
            // Partial update: only the selection state of the finish item changed
            val bundle = payloads.map { it as Bundle }
                .firstOrNull { it.containsKey(UpsellingAdapterDiffUtilCallback.NEW_ITEM) }
                ?: return
            val newItem = bundle.getParcelable<UpsellingItem.UpsellingFinishItem>(
                UpsellingAdapterDiffUtilCallback.NEW_ITEM
            )
            holder.replaceItem(newItem
                ?: throw IllegalArgumentException("Required value was null."))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    interface Listener {
        fun onFinishSelected(item: UpsellingItem.UpsellingFinishItem)
    }

    inner class HeaderViewHolder(
        private val binding: ItemUpsellingHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UpsellingItem.UpsellingHeaderItem) {
            with(binding) {
                // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
                // scaled a second time as sp.
                val textSizeRes = if (item.isLargeHeader) {
                    R.dimen.text_larger
                } else {
                    R.dimen.text_medium
                }
                val textSize = header.context.resources.getDimension(textSizeRes)
                header.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                header.setText(item.nameResId)
            }
        }
    }

    inner class FinishViewHolder(
        private val binding: ItemUpsellingFinishBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by both bind and replaceItem; the click listener reads this field when tapped
         * instead of capturing the bind argument, so it reports the item from the latest partial
         * update.
         */
        var item: UpsellingItem.UpsellingFinishItem? = null
        fun bind(item: UpsellingItem.UpsellingFinishItem, listener: Listener) {
            this.item = item
            with(binding) {
                name.setText(item.finishNameResId)
                description.setText(item.descriptionResId)
                image.setImageResource(item.drawableResId)
                setSelected(item.selected)
                root.setOnClickListener {
                    listener.onFinishSelected(
                        this@FinishViewHolder.item ?: throw IllegalArgumentException(
                            "Required value was null."
                        )
                    )
                }
            }
        }

        /**
         * Only the selection visuals change here; the name, description and image stay as the last
         * full bind left them.
         */
        fun replaceItem(item: UpsellingItem.UpsellingFinishItem) {
            this.item = item
            setSelected(item.selected)
        }

        /**
         * The row's selected state and the radio button are always set together, so they cannot
         * disagree.
         */
        private fun setSelected(selected: Boolean) {
            binding.root.isSelected = selected
            binding.radioButton.isChecked = selected
        }
    }
}
