/*
 * Callback contract for drag-to-reorder of pages: a start with the dragged holder and index, each
 * move, then a stop.
 */
package com.obvibex.photoservice.editor.multipageutils

import androidx.recyclerview.widget.RecyclerView

interface ReorderPagesOnStartDragListener {

    fun onDragStart(viewHolder: RecyclerView.ViewHolder?, draggedIndex: Int)

    fun onDragMove(oldAdapterPosition: Int, newAdapterPosition: Int)

    fun onDragStop()
}
