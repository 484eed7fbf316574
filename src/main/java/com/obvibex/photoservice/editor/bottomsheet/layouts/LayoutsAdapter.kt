/*
 * Shows layout choices in a RecyclerView, filtered by which page is selected. setData replaces the
 * whole list and redraws it. Each bound row shows the item's icon and selection border, and a tap
 * runs the item's own listener and then the adapter-wide callback. getSelectedPosition scans the
 * current list for the first selected item.
 */
package com.obvibex.photoservice.editor.bottomsheet.layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservices.roomforproducts.R

class LayoutsAdapter(
    private val layoutClickedCallback: View.OnClickListener
) : RecyclerView.Adapter<LayoutsAdapter.LayoutViewHolder>() {

    private val layoutItems: MutableList<LayoutItem> = mutableListOf()

    /**
     * Returns the index of the first selected item, or -1 when none is selected or the list is
     * empty.
     */
    fun getSelectedPosition(): Int {
        layoutItems.forEachIndexed { position, layoutItem ->
            if (layoutItem.isSelected) {
                return position
            }
        }
        return -1
    }

    fun setData(
        layoutItems: List<LayoutItem>,
        pageSelectionState: PageSelectionType,
        showCoverOnly: Boolean
    ) {
        var appliedLayouts = layoutItems
        // With NONE every item passes unfiltered; otherwise appliedLayouts starts empty and
        // receives only matching items.
        if (pageSelectionState != PageSelectionType.NONE) {
            appliedLayouts = mutableListOf()
            layoutItems.forEach { layout ->
                val isDoublePageSelected = pageSelectionState == PageSelectionType.DOUBLE
                val isLeftPageSelected = pageSelectionState == PageSelectionType.LEFT
                val isRightPageSelected = pageSelectionState == PageSelectionType.RIGHT

                // Non-cover double designs need a DOUBLE selection, with showCoverOnly false.
                val isAppliedToDouble =
                    layout.design is DoublePageDesign &&
                        !layout.design.isCover &&
                        isDoublePageSelected &&
                        !showCoverOnly
                // Single designs fit a LEFT or RIGHT selection but are never shown in cover-only
                // mode.
                val isAppliedToSingle =
                    layout.design is SinglePageDesign &&
                        (isLeftPageSelected || isRightPageSelected) &&
                        !showCoverOnly
                // Cover designs appear only in cover-only mode with a DOUBLE selection. For
                // example, DOUBLE with showCoverOnly true keeps the covers and drops every other
                // design.
                val isAppliedToCover =
                    layout.design is DoublePageDesign &&
                        layout.design.isCover &&
                        showCoverOnly &&
                        isDoublePageSelected

                if (isAppliedToDouble || isAppliedToSingle || isAppliedToCover) {
                    appliedLayouts.add(layout)
                }
            }
        }
        // The adapter keeps its own list, and notifyDataSetChanged redraws every row because no
        // diff is computed.
        this.layoutItems.clear()
        this.layoutItems.addAll(appliedLayouts)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_design, parent, false)
        return LayoutViewHolder(view)
    }

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        val layoutItem = layoutItems[position]
        holder.bind(layoutItem, layoutClickedCallback)
    }

    override fun getItemCount() = layoutItems.size

    class LayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val iconView: ImageView = itemView.findViewById(R.id.design_icon_view)
        private val selectionFrame: FrameLayout =
            itemView.findViewById(R.id.design_border_selector)

        fun bind(
            layoutItem: LayoutItem,
            layoutClickedCallback: View.OnClickListener
        ) {
            iconView.setImageResource(layoutItem.drawableResource)
            selectionFrame.isSelected = layoutItem.isSelected
            // The item's own listener runs first, then the adapter-wide callback, and both receive
            // the tapped view.
            itemView.setOnClickListener { view ->
                layoutItem.onClickListener.onClick(view)
                layoutClickedCallback.onClick(view)
            }
        }
    }
}
