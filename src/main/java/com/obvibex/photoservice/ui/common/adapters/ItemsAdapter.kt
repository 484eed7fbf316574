/*
 * RecyclerView adapter where each item is a list of child rows, shown as one row view per row
 * inside the item's ViewGroup root. bind replaces all data and refreshes the whole list.
 * onBindViewHolder reuses or reinflates the row views, then hands each one to the subclass's
 * bindChildRow with the item's and the row's ItemOrder.
 */
package com.obvibex.photoservice.ui.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.models.items.ItemOrder

abstract class ItemsAdapter<ChildRow>(
	var context: Context,
	private val childLayoutResId: Int,
	private val childRowLayoutResId: Int
): RecyclerView.Adapter<ItemsAdapter.ItemsViewHolder>() {
	class ItemsViewHolder(root: View): RecyclerView.ViewHolder(root)

	/**
	 * The outer list holds adapter items; each inner list holds one item's child rows.
	 */
	private val itemsOfItems: MutableList<List<ChildRow>> = mutableListOf()

	fun bind(newItems: List<List<ChildRow>>) {
		itemsOfItems.clear()
		itemsOfItems.addAll(newItems)

		/**
		 * The full refresh rebinds every visible item after the data is replaced.
		 */
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int =
		itemsOfItems.count()

	override fun getItemId(position: Int) =
		position.toLong()

	override fun getItemViewType(position: Int) = 1

	override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
		val childRows = getItem(position)
		val root = holder.itemView as ViewGroup
		val existingChildRows = root.children.toList()
		// For example, a holder with 3 child views bound to 2 rows clears them and inflates 2 new
		// ones.
		val forceRedraw = (existingChildRows.count() != childRows.count())
		if (forceRedraw) {
			root.removeAllViews()
		}

		val layoutInflater = LayoutInflater.from(root.context)
		// Existing row views are reused when the row count is unchanged
		val childRowViews = childRows.indices.map { index ->
			if (!forceRedraw) {
				// Each reused view is detached before it is added again, because addView throws
				// for a view that still has a parent.
				existingChildRows[index].also {
					(it.parent as ViewGroup).removeView(it)
				}
			} else {
				layoutInflater.inflate(childRowLayoutResId, root, false)
			}
		}

		val childRowCount = childRowViews.count()
		childRowViews.forEachIndexed { rowIndex, rowView ->
			bindChildRow(
				childRowView = rowView,
				childRow = childRows[rowIndex],
				childOrder = getChildPosition(position),
				childRowOrder = ItemOrder.from(
					position = rowIndex,
					total = childRowCount
				)
			)

			root.addView(rowView)
		}
	}

	abstract fun bindChildRow(
		childRowView: View,
		childRow: ChildRow,
		childOrder: ItemOrder,
		childRowOrder: ItemOrder
	)

	/**
	 * By default an item is ordered among all adapter items.
	 */
	open fun getChildPosition(position: Int): ItemOrder =
		ItemOrder.from(
			position = position,
			total = itemCount
		)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder =
		LayoutInflater.from(parent.context).inflate(childLayoutResId, parent, false).let {
			ItemsViewHolder(it)
		}

	private fun getItem(position: Int) = itemsOfItems[position]
}
